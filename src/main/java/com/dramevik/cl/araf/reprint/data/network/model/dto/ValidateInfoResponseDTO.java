package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import base.BaseResponse;

import f6.b_2;

import vc.j_2;

@Keep
public class ValidateInfoResponseDTO extends BaseResponse {

    @b_2( "status" )
    private String status;
    @b_2( "code" )
    private String code;
    @b_2( "message" )
    private String message;
    @b_2( "initVector" )
    private String initVector;
    @b_2( "nombre_linea1_a_imprimir" )
    private String name;
    @b_2( "apellido_linea1_a_imprimir" )
    private String lastNameFirst;
    @b_2( "apellido_linea2_a_imprimir" )
    private String lastNameSecond;
    @b_2( "nacionalidad_ind" )
    private String nationality;
    /**
     * The expiry date is held as a raw string; nothing in this class parses it or checks its
     * format.
     */
    @b_2( "doc_vencimiento_fecha" )
    private String dateExpire;
    @b_2( "email" )
    private String email;
    /**
     * motherValidate is a String, not a boolean. Any comparison against it happens outside this
     * class.
     */
    @b_2( "show_name_mother" )
    private String motherValidate;

    /**
     * All eleven arguments are passed to j_2.n, each with its own name, before any field is
     * assigned. If a check stops construction, no field has been set.
     */
    public ValidateInfoResponseDTO(String status, String code, String message, String initVector, String name, String lastNameFirst, String lastNameSecond, String nationality, String dateExpire, String email, String motherValidate) {
        j_2.n(status, "status");
        j_2.n(code, "code");
        j_2.n(message, "message");
        j_2.n(initVector, "initVector");
        j_2.n(name, "name");
        j_2.n(lastNameFirst, "lastNameFirst");
        j_2.n(lastNameSecond, "lastNameSecond");
        j_2.n(nationality, "nationality");
        j_2.n(dateExpire, "dateExpire");
        j_2.n(email, "email");
        j_2.n(motherValidate, "motherValidate");
        this.status = status;
        this.code = code;
        this.message = message;
        this.initVector = initVector;
        this.name = name;
        this.lastNameFirst = lastNameFirst;
        this.lastNameSecond = lastNameSecond;
        this.nationality = nationality;
        this.dateExpire = dateExpire;
        this.email = email;
        this.motherValidate = motherValidate;
    }

    public final String getCode() {
        return code;
    }

    public final String getDateExpire() {
        return dateExpire;
    }

    public final String getEmail() {
        return email;
    }

    public final String getInitVector() {
        return initVector;
    }

    public final String getLastNameFirst() {
        return lastNameFirst;
    }

    public final String getLastNameSecond() {
        return lastNameSecond;
    }

    public final String getMessage() {
        return message;
    }

    public final String getMotherValidate() {
        return motherValidate;
    }

    public final String getName() {
        return name;
    }

    public final String getNationality() {
        return nationality;
    }

    public final String getStatus() {
        return status;
    }

    /**
     * Every setter passes its argument to j_2.n under the label "<set-?>" before assigning it.
     * This is the same step the constructor takes for each field.
     */
    public final void setCode(String str) {
        j_2.n(str, "<set-?>");
        this.code = str;
    }

    public final void setDateExpire(String str) {
        j_2.n(str, "<set-?>");
        this.dateExpire = str;
    }

    public final void setEmail(String str) {
        j_2.n(str, "<set-?>");
        this.email = str;
    }

    public final void setInitVector(String str) {
        j_2.n(str, "<set-?>");
        this.initVector = str;
    }

    public final void setLastNameFirst(String str) {
        j_2.n(str, "<set-?>");
        this.lastNameFirst = str;
    }

    public final void setLastNameSecond(String str) {
        j_2.n(str, "<set-?>");
        this.lastNameSecond = str;
    }

    public final void setMessage(String str) {
        j_2.n(str, "<set-?>");
        this.message = str;
    }

    public final void setMotherValidate(String str) {
        j_2.n(str, "<set-?>");
        this.motherValidate = str;
    }

    public final void setName(String str) {
        j_2.n(str, "<set-?>");
        this.name = str;
    }

    public final void setNationality(String str) {
        j_2.n(str, "<set-?>");
        this.nationality = str;
    }

    public final void setStatus(String str) {
        j_2.n(str, "<set-?>");
        this.status = str;
    }

}
