/*
 * Reply holder with a numeric code and a status string; it has no logic.
 */
package com.lenovo.stv.payment.models;

public class CheckCode {
    public int code;
    public String status;
}
