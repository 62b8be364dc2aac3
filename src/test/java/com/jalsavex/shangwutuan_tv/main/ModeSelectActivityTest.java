/*
 * Tests of the mode choice screen, built directly from its intent with no server involved. The
 * highlight is shown through the visibility of the child and human views ending in _c, taken first
 * from the stored user_mode and then moved by the D-pad. A click stores the choice, 1 for human
 * and 2 for child, then opens MainActivity with its enter animation and finishes the screen.
 */
package com.jalsavex.shangwutuan_tv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.ModeSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.update.ConfigPrefs;

/** The mode choice screen, started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class ModeSelectActivityTest {

    @Test
    public void highlightsByPrefAndDpadAndStoresTheChoice() {
        // Clears the app's statics so ConfigPrefs starts fresh for this device.
        Screens.reset("mode-a3");
        // Mode 2 stored before the screen is built highlights the child option.
        ConfigPrefs.getInstance().editor.putInt("user_mode", 2).apply();
        ModeSelectActivity a = Robolectric.buildActivity(ModeSelectActivity.class).setup().get();
        View child = a.findViewById(R.id.act_mode_img_child_c);
        View human = a.findViewById(R.id.act_mode_img_human_c);
        assertEquals(View.VISIBLE, child.getVisibility());
        assertEquals(View.GONE, human.getVisibility());

        // onKeyUp is called directly; a left press moves the highlight to the human option.
        a.onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(View.GONE, child.getVisibility());
        assertEquals(View.VISIBLE, human.getVisibility());

        a.humanLayout.performClick();
        assertEquals(1, ConfigPrefs.getInstance().prefs.getInt("user_mode", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The enter animation passed when opening MainActivity.
        assertEquals(R.anim.translate_to_main, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void childClickStoresMode2() {
        Screens.reset("mode-a3c");
        ModeSelectActivity a = Robolectric.buildActivity(ModeSelectActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.act_mode_img_human_c).getVisibility()); // no choice yet
        a.childLayout.performClick();
        // The child option stores 2.
        assertEquals(2, ConfigPrefs.getInstance().prefs.getInt("user_mode", 0));
    }
}
