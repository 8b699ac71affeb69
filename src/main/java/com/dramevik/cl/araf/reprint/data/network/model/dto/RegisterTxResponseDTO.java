/*
 * Holds status, code, message and initVector strings plus one hash string, which Gson fills from
 * the matching JSON keys. Every accessor is final and reads or writes a single field, so the class
 * adds no logic beyond the mapping.
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import base.BaseResponse;

@Keep
public class RegisterTxResponseDTO  extends BaseResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("initVector")
    private String initVector;

    /**
     * The hash is stored as received, and this class neither computes nor verifies it.
     */
    @SerializedName("hash")
    private String hash;

    /**
     * Construct a response object
     */
    public RegisterTxResponseDTO(String status, String code, String message, String initVector, String hash) {
        // Arguments are kept as passed, so a null in any position leaves that field null.
        this.status = status;
        this.code = code;
        this.message = message;
        this.initVector = initVector;
        this.hash = hash;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * Returns whatever string was parsed or set most recently.
     */
    public final String getHash() {
        return this.hash;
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

    public final void setHash(String hash) {
        this.hash = hash;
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
