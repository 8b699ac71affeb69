/*
 * Models a response that carries status, code, message and initVector plus a list of commune
 * detail entries under the JSON key "comuna". Gson fills the fields by those keys, and the
 * accessors read or write each field directly with no validation.
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import base.BaseResponse;

@Keep
public class CommuneResponseDTO extends BaseResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("initVector")
    private String initVector;

    /**
     * The JSON key "comuna" differs from the field name, so only the annotation links them. A
     * missing or null array leaves this list null rather than empty.
     */
    @SerializedName("comuna")
    private List<CommuneDetailResponseDTO> communes;

    /**
     * Construct a response object
     */
    public CommuneResponseDTO(String status, String code, String message, String initVector, List<CommuneDetailResponseDTO> communes) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.initVector = initVector;
        this.communes = communes;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * response.
     */
    public final List<CommuneDetailResponseDTO> getCommunes() {
        return this.communes;
    }

    public final String getInitVector() {
        return this.initVector;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCommunes(List<CommuneDetailResponseDTO> communes) {
        this.communes = communes;
    }

    public final void setInitVector(String initVector) {
        this.initVector = initVector;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
