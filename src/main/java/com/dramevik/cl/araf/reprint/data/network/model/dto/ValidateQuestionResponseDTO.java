package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import base.BaseResponse;

import f6.b_2;

import vc.j_2;

@Keep
public class ValidateQuestionResponseDTO extends BaseResponse {

    @b_2( "status" )
    private String status;
    @b_2( "code" )
    private String code;
    @b_2( "message" )
    private String message;
    @b_2( "initVector" )
    private String initVector;

    /**
     * Each argument goes through j_2.n, in parameter order, before any assignment.
     */
    public ValidateQuestionResponseDTO(String status, String code, String message, String initVector) {
        j_2.n(status, "status");
        j_2.n(code, "code");
        j_2.n(message, "message");
        j_2.n(initVector, "initVector");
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
     * The setters repeat that step with the label "<set-?>".
     */
    public final void setCode(String str) {
        j_2.n(str, "<set-?>");
        this.code = str;
    }

    public final void setInitVector(String str) {
        j_2.n(str, "<set-?>");
        this.initVector = str;
    }

    public final void setMessage(String str) {
        j_2.n(str, "<set-?>");
        this.message = str;
    }

    public final void setStatus(String str) {
        j_2.n(str, "<set-?>");
        this.status = str;
    }

}
