/*
 * Mutable message holding one or two strings plus an int type that callers use to tell messages
 * apart.
 */
package com.jalsavex.lib_core.mvp.entity;

public class EventEntity {

    public String msg;
    public String msg2;
    public int type;

    /**
     * This constructor leaves msg2 null, so readers of getMsg2 must allow for a missing second
     * string.
     */
    public EventEntity(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public EventEntity(String msg, String msg2, int type) {
        this.msg = msg;
        this.msg2 = msg2;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg2() {
        return msg2;
    }

    public int getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public void setType(int type) {
        this.type = type;
    }
}
