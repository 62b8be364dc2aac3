/*
 * Static helpers that read, write and clear login data held by a content provider at one fixed
 * URI, and that broadcast login and logout actions. Each getter queries every row and keeps the
 * last non-empty value of one column. A getter returns null, or the logged-out state 1, when the
 * cursor is null or empty or the read throws; a non-null cursor is closed in finally.
 * saveLenovoIdValues inserts the fields of a login reply on a background thread, writing the
 * username, userid and st columns that the getters read. logout deletes all rows and then
 * broadcasts the logout action.
 */
package com.lenovo.stv.payment.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lenovo.stv.payment.models.LoginData;

public class StvLIDTool {
    public static final String TAG = "StvLIDTool";
    public static final String LOGIN_ACTION = "com.lenovo.stv.lenovoid.login";
    public static final String LOGOUT_ACTION = "com.lenovo.stv.lenovoid.logout";

    /**
     * Example: rows with userid "a", "" and "b" give "b". An empty value never overwrites an
     * earlier one, and no rows gives null.
     */
    public static String getAccountId(final Context context) {
        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(Uri.parse("content://com.lenovo.stv.lenovoid.provider/logindata"),
                null, null, null, null);
        String accountId = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String id = cursor.getString(cursor.getColumnIndex("userid"));
                        if (!TextUtils.isEmpty(id)) {
                            accountId = id;
                        }
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            // a failed read leaves the id null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return accountId;
    }

    /**
     * Same scan as getAccountId, over the username column; the last non-empty name wins.
     */
    public static String getUserName(final Context context) {
        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(Uri.parse("content://com.lenovo.stv.lenovoid.provider/logindata"),
                null, null, null, null);
        String username = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String name = cursor.getString(cursor.getColumnIndex("username"));
                        if (!TextUtils.isEmpty(name)) {
                            username = name;
                        }
                        cursor.moveToNext();
                    }
                }

            }
        } catch (Exception e) {
            // a failed read leaves the name null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return username;
    }

    /**
     * Same scan over the st column, which saveLenovoIdValues fills from the reply's st field.
     */
    public static String getTicket(final Context context) {

        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(Uri.parse("content://com.lenovo.stv.lenovoid.provider/logindata"),
                null, null, null, null);
        String ticket = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String st = cursor.getString(cursor.getColumnIndex("st"));
                        if (!TextUtils.isEmpty(st))
                            ticket = st;
                        cursor.moveToNext();
                    }
                }

            }
        } catch (Exception e) {
            // a failed read leaves the ticket null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ticket;
    }

    /**
     * get the login state
     *
     * @param context
     * @return 1-logged out  2-logged in
     */
    public static int getLoginState(final Context context) {

        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(Uri.parse("content://com.lenovo.stv.lenovoid.provider/logindata"),
                null, null, null, null);
        // Starts as logged out (1). A single row with a non-empty username is enough to switch it
        // to 2, and later empty rows do not switch it back.
        int loginstate = 1;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String name = cursor.getString(cursor.getColumnIndex("username"));
                        if (!TextUtils.isEmpty(name)) {
                            loginstate = 2;
                        }
                        cursor.moveToNext();
                    }
                }

            }
        } catch (Exception e) {
            // a failed read counts as logged out
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return loginstate;
    }

    public static int clearLogindata(final Context context) {
        // A null selection deletes every row; the return value is the count the provider reports.
        int result = context.getContentResolver().delete(Uri.parse("content://com.lenovo.stv.lenovoid.provider/logindata"), null, null);
        return result;
    }

    public static int logout(final Context context) {
        int result = clearLogindata(context);
        // The logout broadcast goes out whatever the delete count, even 0.
        context.sendBroadcast(new Intent(LOGOUT_ACTION));
        return result;
    }

    public static void saveLenovoIdValues(final Context context, final Object data) {
        // Runs off the calling thread so that the provider insert does not block it. The method
        // returns before the insert happens and reports no result.
        new Thread(new Runnable() {
            @Override
            public void run() {

                ContentResolver cr = context.getContentResolver();
                Uri uri = Uri.parse("content://com.lenovo.stv.lenovoid.provider/logindata");
                if (data != null && data instanceof LoginData) {
                    ContentValues values = new ContentValues();
                    LoginData loginData = (LoginData) data;
                    // Nothing is written unless the reply has both a data block and user info.
                    if (loginData.getData() != null && loginData.getData().getUserInfo() != null) {
                        values.put("username", loginData.data.userInfo.userName);
                        values.put("tgt", loginData.data.tgt);
                        values.put("tgttime", Long.valueOf(loginData.data.tgtTime));
                        values.put("st", loginData.data.st);
                        values.put("sttime", Long.valueOf(loginData.data.stTime));
                        values.put("userid", loginData.data.accountId);
                        // islogin is written as 2, the same value getLoginState uses for logged
                        // in.
                        values.put("islogin", "2");
                        values.put("rid", "vod.tvaccount.example");
                        values.put("stttl", Long.valueOf(loginData.data.stTTL));
                        values.put("tgtttl", Long.valueOf(loginData.data.tgtTTL));
                        try {
                            cr.insert(uri, values);
                        } catch (Exception e) {
                            // a failed insert is dropped
                        }
                    }
                }

            }
        }).start();

    }

    public static void sendSynchAction(final Context mContext, final String action) {
        // A null or empty action does nothing. "login" and "logout" map to the two action
        // constants, and any other value still sends an intent with no action set.
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            if (action != null && action.equals("login")) {
                intent.setAction(LOGIN_ACTION);
            } else if (action != null && action.equals("logout")) {
                intent.setAction(LOGOUT_ACTION);
            }
            mContext.sendBroadcast(intent);
        }

    }
}
