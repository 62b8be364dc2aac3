/*
 * EditText driven only by keys and the input method. Both touch entry points return true without
 * handling the event, so touches are swallowed. Enter focuses the field and asks the
 * InputMethodManager to show the keyboard. Back, or the private IME command matching the given
 * action string, moves focus to the parent, which must be a FrameLayout or the cast throws. All
 * other keys fall through to EditText.
 */
package com.lenovo.leos.push;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class CEditText extends EditText {

	public InputMethodManager inputMethodManager;
	public CEditText(Context context) {
		super(context);
		inputMethodManager = (InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// IME_ACTION_NEXT makes the keyboard's action key offer "next" instead of "done".
		setImeOptions(EditorInfo.IME_ACTION_NEXT);
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		return true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The background is invalidated on every key release, before the key is inspected, so it
		// redraws whatever the key turns out to be.
		getBackground().invalidateSelf();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((FrameLayout) getParent()).requestFocus();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
			requestFocus();
			// Flag 0 requests the keyboard with no extra show options; the field is focused first
			// so the input method attaches to this view.
			inputMethodManager.showSoftInput(this, 0);
			return true;
		} else
			return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onPrivateIMECommand(String action, Bundle data) {
		if (action.equals("com.lenovo.ime.closed.up")) {
			((FrameLayout) getParent()).requestFocus();
			return true;
		} else
			return super.onPrivateIMECommand(action, data);
	}

}
