/*
 * Edit field for key-only input. It swallows every touch, uses Enter to focus the field and open
 * the soft keyboard, and hands focus back to its parent on Back or on one private input-method
 * command.
 */
package com.lenovo.tvcustom.view;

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
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // IME_ACTION_NEXT makes the keyboard's action key offer Next.
        this.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    //屏蔽触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true without calling super consumes every touch before any normal handling
        // runs.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        this.getBackground().invalidateSelf();
        // The parent must be a FrameLayout or the cast throws; returning true stops Back from
        // reaching the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((FrameLayout) this.getParent()).requestFocus();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            this.requestFocus();
            // Flags 0 asks the input method to show the keyboard with no extra options.
            inputMethodManager.showSoftInput(this, 0);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onPrivateIMECommand(String action, Bundle data) {

        // Moves focus out to the parent the same way Back does; action must not be null, since
        // equals is called on it.
        if (action.equals("com.lenovo.ime.closed.up")) {
            ((FrameLayout) this.getParent()).requestFocus();
            return true;
        }
        return super.onPrivateIMECommand(action, data);
    }
}
