/*
 * Carries a response body of status, code, message, initVector and decision strings, mapped from
 * JSON by Gson through the @SerializedName keys. It differs from the attempt response only by the
 * decision field. Every accessor is final and reads or writes one field with no checks, so a null
 * stays null.
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import base.BaseResponse;

@Keep
public class AuthenticationResponseDTO extends BaseResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("initVector")
    private String initVector;


    /**
     * Decision is kept as raw text, and a key absent from the parsed JSON leaves its field null.
     */
    @SerializedName("decision")
    private String decision;

    /**
     * Stores the arguments as given, in the same order as the fields are declared.
     */
    public AuthenticationResponseDTO(String status, String code, String message, String initVector, String decision) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.initVector = initVector;
        this.decision = decision;
    }

    public final String getCode() {
        return code;
    }

    public final String getDecision() {
        return decision;
    }

    public final String getInitVector() {
        return initVector;
    }

    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDecision(String decision) {
        this.decision = decision;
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
