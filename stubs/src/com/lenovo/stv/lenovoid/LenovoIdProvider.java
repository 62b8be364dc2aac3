// Stand-in for the device's Lenovo-ID account provider
// (content://com.lenovo.stv.lenovoid.provider/logindata), which the TV's account app owns: keeps
// the rows inserted into it, in memory, answers queries with all rows and deletes them all.
// Registered by the tests and the start (Robolectric.setupContentProvider).
package com.lenovo.stv.lenovoid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class LenovoIdProvider extends ContentProvider {
    public static final String AUTHORITY = "com.lenovo.stv.lenovoid.provider";
    private static final String[] COLUMNS = {"username", "tgt", "tgttime", "st", "sttime", "userid", "islogin", "rid", "stttl", "tgtttl"};
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (ContentValues row : rows) {
            Object[] values = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                values[i] = row.get(COLUMNS[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = rows.size();
        rows.clear();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
