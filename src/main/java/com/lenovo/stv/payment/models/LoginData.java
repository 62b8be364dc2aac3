/*
 * Nested login reply holder with a top-level code, status and message, plus a Data block that
 * carries the UserInfo along with further string and long fields. Only some fields have getters,
 * and the rest are read directly.
 */
package com.lenovo.stv.payment.models;

public class LoginData {
    public int code;
    public String status;
    public String message;
    public Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data.accountId and UserInfo.accountID are separate fields with different capitalisation, and
     * nothing here keeps them equal.
     */
    public static class Data {
        public UserInfo userInfo;
        public String tgt;
        public long tgtTime;
        public String st;
        public long stTime;
        public String accountId;
        public long stTTL;
        public long tgtTTL;

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    public static class UserInfo {
        public String accountID;
        public String userName;

        public String getAccountID() {
            return accountID;
        }

        public String getUserName() {
            return userName;
        }
    }
}
