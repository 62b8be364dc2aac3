/*
 * Shows short centered messages through one reused Toast; later calls only change its text and
 * keep the first caller's Context.
 */
package com.lenovo.stv.payment.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {
	public static Toast toast;
	public static void showToast(Context conext, String msg) {
		if (toast == null) {
			toast = Toast.makeText(conext, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}else{
			toast.setText(msg);
		}
		toast.show();
	}
}
