/*
 * Reply holder with a numeric code and a message, read through plain getters.
 */
package com.lenovo.stv.payment.models;

public class AuthenData {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
