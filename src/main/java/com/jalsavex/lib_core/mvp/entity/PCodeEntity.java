/*
 * Holder for two int codes, a message string and an untyped data payload that callers must cast
 * themselves.
 */
package com.jalsavex.lib_core.mvp.entity;

public class PCodeEntity {
    public int status_code;
    public int totalcount;
    public String message;
    public Object data;
}
