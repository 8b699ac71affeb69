/*
 * Holds the reply of a validation call: the status fields code, status and message, plus
 * initVector and the person fields (name, two surname lines, nationality, dateExpire, email,
 * motherValidate). Gson fills the private fields from the JSON keys named in each @SerializedName,
 * and callers read them through the getters or replace them through the setters. Only the
 * annotation strings have to match the server's keys, so a Java field can be renamed but its key
 * string cannot. The constructor and setters reject null, but Gson writes fields by reflection
 * without passing through them, so a parsed instance can still hold null wherever a key was
 * absent.
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto;

import androidx.annotation.Keep;

import base.BaseResponse;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class ValidateInfoResponseDTO extends BaseResponse {

    /**
     * status, code and message are kept as raw strings; nothing in this class parses, trims or
     * compares them.
     */
    @SerializedName( "status" )
    private String status;
    @SerializedName( "code" )
    private String code;
    @SerializedName( "message" )
    private String message;
    /**
     * initVector is stored exactly as received; this class neither decodes nor checks it.
     */
    @SerializedName( "initVector" )
    private String initVector;
    /**
     * The JSON keys for the person fields differ from the Java names, and the only link between
     * them is these annotation strings.
     */
    @SerializedName( "nombre_linea1_a_imprimir" )
    private String name;
    @SerializedName( "apellido_linea1_a_imprimir" )
    private String lastNameFirst;
    @SerializedName( "apellido_linea2_a_imprimir" )
    private String lastNameSecond;
    @SerializedName( "nacionalidad_ind" )
    private String nationality;
    @SerializedName( "doc_vencimiento_fecha" )
    private String dateExpire;
    @SerializedName( "email" )
    private String email;
    /**
     * Although it reads like a flag, this value arrives and is stored as a String, so callers must
     * compare text rather than a boolean.
     */
    @SerializedName( "show_name_mother" )
    private String motherValidate;

    /**
     * All eleven arguments are passed to Intrinsics.checkNotNullParameter, each with its own name, before any field is
     * assigned. If a check stops construction, no field has been set.
     */
    public ValidateInfoResponseDTO(String status, String code, String message, String initVector, String name, String lastNameFirst, String lastNameSecond, String nationality, String dateExpire, String email, String motherValidate) {
        // The checks follow parameter order, so when several arguments are null the error names
        // the first of them: status before code, code before message, and so on.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(initVector, "initVector");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lastNameFirst, "lastNameFirst");
        Intrinsics.checkNotNullParameter(lastNameSecond, "lastNameSecond");
        Intrinsics.checkNotNullParameter(nationality, "nationality");
        Intrinsics.checkNotNullParameter(dateExpire, "dateExpire");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(motherValidate, "motherValidate");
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

    /**
     * Getters return the stored value directly, with no null check of their own.
     */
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
     * Every setter passes its argument to Intrinsics.checkNotNullParameter under the label "<set-?>" before assigning it.
     * This is the same step the constructor takes for each field.
     */
    public final void setCode(String str) {
        // If the check throws, the assignment below is skipped and the field keeps its earlier
        // value.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.code = str;
    }

    public final void setDateExpire(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.dateExpire = str;
    }

    public final void setEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.email = str;
    }

    public final void setInitVector(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.initVector = str;
    }

    public final void setLastNameFirst(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.lastNameFirst = str;
    }

    public final void setLastNameSecond(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.lastNameSecond = str;
    }

    public final void setMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.message = str;
    }

    public final void setMotherValidate(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.motherValidate = str;
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setNationality(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.nationality = str;
    }

    public final void setStatus(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.status = str;
    }

}
