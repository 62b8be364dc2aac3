/*
 * Holder for a single QR code string; it has no logic.
 */
package com.lenovo.stv.payment.models;

public class LepayCmsData {
    public String qrCode;
}
