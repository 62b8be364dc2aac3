package com.jalsavex.shangwutuan_tv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import app.callback.LoadingDialog;
import app.update.UpdateManager;
import standin.Wait;

/** The update check at start, its dialog, the APK download and the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class UpdateFlowTest {

    /**
     * Kept so tearDown can take down the started screen.
     */
    private ActivityController<MainActivity> controller;

    private Dialog startAndWaitForDialog(String device) {
        // Out of touch mode key presses drive focus and clicks, as with a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV's remote
        controller = Screens.startMain(device);
        // The content view identifies the update dialog, as other dialogs also pass through
        // LoadingDialog.
        Wait.until(() -> LoadingDialog.instance != null && LoadingDialog.instance.dialog != null
                && LoadingDialog.instance.dialog.findViewById(R.id.view_up_data_content) != null);
        return LoadingDialog.instance.dialog;
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void newerVersionOkDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // Mounted external storage is set before the screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Dialog dialog = startAndWaitForDialog("upd-ok");
        MainActivity a = controller.get();
        // The device's package installer, which this app may ask to install.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addDataType("application/vnd.android.package-archive");
        // Registers an activity that takes ACTION_VIEW for the APK type, so the install intent can
        // resolve.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(installer, apk);
        // Makes canRequestPackageInstalls report true for the app.
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        assertTrue(dialog.isShowing());
        assertEquals("1. 新增学习计划\n2. 播放更流畅",
                ((TextView) dialog.findViewById(R.id.view_up_data_content)).getText().toString());

        // Granted before OK, so the download path sees the storage permissions already held.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // Both halves of the press are sent, as the remote sends them.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER)); // the remote's OK
        assertFalse(dialog.isShowing());
        // The download runs asynchronously; the installer starts only once it completes.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.jalsavex.shangwutuan.fileProvider", install.getData().getAuthority());
        // The read grant lets the installer open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(UpdateManager.instance.apkFile.length() > 0);
        assertTrue(UpdateManager.instance.apkFile.getPath().startsWith(a.getFilesDir().getPath())); // not on shared storage
    }

    @Test
    public void cancelClosesTheDialog() {
        Dialog dialog = startAndWaitForDialog("upd-cancel");
        dialog.findViewById(R.id.view_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyANewerVersionOpensTheDialog() {
        Dialog first = startAndWaitForDialog("upd-cmp");
        MainActivity a = controller.get();
        // Each of these versions leaves the first dialog in place; the version string is the
        // failure message.
        for (String same : new String[] {"1.0.0", "0.9.9", "1.0"}) {
            a.showAppUpdate(answer(same));
            assertSame(same, first, LoadingDialog.instance.dialog);
        }
        // A newer version replaces LoadingDialog's dialog with a new one.
        a.showAppUpdate(answer("1.1.0"));
        assertNotSame(first, LoadingDialog.instance.dialog);
    }

    @Test
    public void longerOrNonNumericVersionsAreComparedWithoutCrashing() {
        Dialog first = startAndWaitForDialog("upd-parts");
        MainActivity a = controller.get();
        // A version with a non-numeric suffix, or with an extra zero part, must neither throw nor
        // open a dialog.
        a.showAppUpdate(answer("1.0.0-beta"));
        a.showAppUpdate(answer("1.0.0.0"));
        assertSame(first, LoadingDialog.instance.dialog);
        // A nonzero fourth part counts as newer.
        a.showAppUpdate(answer("1.0.0.1"));
        assertNotSame(first, LoadingDialog.instance.dialog);
    }

    private static AppUpDateEntity answer(String version) {
        // Only the version and the remark are set; the remark gives the dialog some text.
        AppUpDateEntity e = new AppUpDateEntity();
        e.data = new AppUpDateEntity.DataBean();
        e.data.channel_version = version;
        e.data.channel_remark = "r";
        return e;
    }
}
