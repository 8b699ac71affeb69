/*
 * Holds status, code and message plus prefixToken and sessionBackKey strings, mapped by Gson from
 * keys with the same names. Unlike the other response models here, it has no initVector field, so
 * code that treats all of them alike cannot read one from this class.
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import base.BaseResponse;

@Keep
public class SessionKeyResponseDTO extends BaseResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    /**
     * Both token fields are plain strings, and this class checks neither their format nor their
     * length.
     */
    @SerializedName("prefixToken")
    private String prefixToken;

    @SerializedName("sessionBackKey")
    private String sessionBackKey;

    /**
     * Construct a response object
     */
    public SessionKeyResponseDTO(String status, String code, String message, String prefixToken, String sessionBackKey) {
        // The parameter order is status, code, message, prefixToken, sessionBackKey. All are
        // Strings, so a swapped pair compiles silently.
        this.status = status;
        this.code = code;
        this.message = message;
        this.prefixToken = prefixToken;
        this.sessionBackKey = sessionBackKey;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getPrefixToken() {
        return this.prefixToken;
    }

    public final String getSessionBackKey() {
        return this.sessionBackKey;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setPrefixToken(String prefixToken) {
        this.prefixToken = prefixToken;
    }

    public final void setSessionBackKey(String sessionBackKey) {
        this.sessionBackKey = sessionBackKey;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
