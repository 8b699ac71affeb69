/*
 * Models a response that carries status, code, message and initVector strings plus a list of
 * office details read from the JSON array "oficinas". Gson fills the fields by key, and the
 * accessors expose each field directly.
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import base.BaseResponse;

@Keep
public class OfficesResponseDTO extends BaseResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("initVector")
    private String initVector;

    /**
     * The key "oficinas" is not the field name, so the annotation alone links them. Renaming the
     * field is harmless, but editing the string changes which JSON key is read.
     */
    @SerializedName("oficinas")
    private List<OfficesDetailResponseDTO> offices;

    /**
     * Construct a response object
     */
    public OfficesResponseDTO(String status, String code, String message, String initVector, List<OfficesDetailResponseDTO> offices) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.initVector = initVector;
        this.offices = offices;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getInitVector() {
        return this.initVector;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Hands back the stored list reference, which is null when the key was absent, so check it
     * before iterating.
     */
    public final List<OfficesDetailResponseDTO> getOffices() {
        return this.offices;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setInitVector(String initVector) {
        this.initVector = initVector;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setOffices(List<OfficesDetailResponseDTO> offices) {
        this.offices = offices;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
