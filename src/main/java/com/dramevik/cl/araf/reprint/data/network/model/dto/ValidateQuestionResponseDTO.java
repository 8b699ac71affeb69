/*
 * Holds a four-string reply (status, code, message and initVector) that Gson fills from the keys
 * in each @SerializedName and callers read through the getters. The status fields and null rules
 * match ValidateInfoResponseDTO, but there are no person fields. The constructor and setters
 * reject null, while Gson's reflective field writes bypass them.
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import base.BaseResponse;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class ValidateQuestionResponseDTO extends BaseResponse {

    @SerializedName( "status" )
    private String status;
    @SerializedName( "code" )
    private String code;
    @SerializedName( "message" )
    private String message;
    @SerializedName( "initVector" )
    private String initVector;

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter, in parameter order, before any assignment.
     */
    public ValidateQuestionResponseDTO(String status, String code, String message, String initVector) {
        // Because the checks follow parameter order, a null status is reported ahead of any later
        // null argument.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(initVector, "initVector");
        this.status = status;
        this.code = code;
        this.message = message;
        this.initVector = initVector;
    }

    public final String getCode() {
        return code;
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

    /**
     * A rejected value leaves the current field untouched, because the check comes before the
     * assignment.
     */
    public final void setCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.code = str;
    }

    public final void setInitVector(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.initVector = str;
    }

    public final void setMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.message = str;
    }

    public final void setStatus(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.status = str;
    }

}
