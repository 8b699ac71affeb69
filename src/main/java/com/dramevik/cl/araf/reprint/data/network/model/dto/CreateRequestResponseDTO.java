/*
 * Models a response with the usual status, code, message and initVector strings plus seven more
 * strings under the keys infoc1 to infoc4 and c1 to c3. Gson maps each key to the field of the
 * same name. Every getter and setter touches only its own field, so the object performs no checks
 * or derivation of its own.
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import base.BaseResponse;

@Keep
public class CreateRequestResponseDTO  extends BaseResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("initVector")
    private String initVector;

    /**
     * The four infoc fields and the three c fields are opaque strings here, and nothing in this
     * class relates them to each other or checks their contents.
     */
    @SerializedName("infoc1")
    private String infoc1;

    @SerializedName("infoc2")
    private String infoc2;

    @SerializedName("infoc3")
    private String infoc3;
    @SerializedName("infoc4")
    private String infoc4;

    @SerializedName("c1")
    private String c1;

    @SerializedName("c2")
    private String c2;

    @SerializedName("c3")
    private String c3;


    /**
     * All eleven parameters are positional Strings, in the order status, code, message,
     * initVector, infoc1 to infoc4, then c1 to c3. Two swapped arguments therefore compile without
     * any error.
     */
    public CreateRequestResponseDTO(String status, String code, String message, String initVector, String infoc1, String infoc2, String infoc3, String infoc4, String c1, String c2, String c3) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.initVector = initVector;
        this.infoc1 = infoc1;
        this.infoc2 = infoc2;
        this.infoc3 = infoc3;
        this.infoc4 = infoc4;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
    }

    /**
     * Getters return the fields untouched, so a key missing from the parsed JSON yields null here.
     */
    public final String getC1() {
        return this.c1;
    }

    public final String getC2() {
        return this.c2;
    }

    public final String getC3() {
        return this.c3;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getInfoc1() {
        return this.infoc1;
    }

    public final String getInfoc2() {
        return this.infoc2;
    }

    public final String getInfoc3() {
        return this.infoc3;
    }

    public final String getInfoc4() {
        return this.infoc4;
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

    public final void setC1(String c1) {
        this.c1 = c1;
    }

    public final void setC2(String c2) {
        this.c2 = c2;
    }

    public final void setC3(String c3) {
        this.c3 = c3;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setInfoc1(String infoc1) {
        this.infoc1 = infoc1;
    }

    public final void setInfoc2(String infoc2) {
        this.infoc2 = infoc2;
    }

    public final void setInfoc3(String infoc3) {
        this.infoc3 = infoc3;
    }

    public final void setInfoc4(String infoc4) {
        this.infoc4 = infoc4;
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
