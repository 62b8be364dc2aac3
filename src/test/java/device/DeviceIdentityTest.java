/*
 * Tests how the device identity code gathers its values. DeviceIdUtil keeps one device id both in
 * shared preferences and in a properties file reached through the static DeviceIdStore.instance.
 * AccountReader reads one account source per kind number, and DeviceInfo.create fills its fields
 * from whichever source answers. A test provider registered under a TV account authority answers
 * one fixed row, and kind 4 is fed by an XML file written at the reader's own uaInfoPath.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import account.store.AccountReader;
import device.id.DeviceIdStore;
import device.id.DeviceIdUtil;
import device.identity.DeviceInfo;

/** The stable device id, MAC formatting, the TV account sources and DeviceInfo. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The Changhong TV's account provider, as the TV would answer. */
    public static class ChanghongProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"devNum", "devToken", "devKey", "userToken", "devModel", "huanid"});
            c.addRow(new Object[]{"CH-2", "tok2", "key2", "user2", "CH55", "h2"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Returns null when the file holds no KEY_DEVICE_ID entry.
     */
    private static String fileDeviceId(File file) throws Exception {
        Properties ps = new Properties();
        FileInputStream in = new FileInputStream(file);
        ps.load(in);
        in.close();
        return ps.getProperty("KEY_DEVICE_ID");
    }

    @Test
    public void deviceIdIsKeptAcrossPrefsAndFileAndTheFileWins() throws Exception {
        // Clears the cached store so getDeviceId builds a new one for this context; the file is
        // deleted next, leaving the preferences as the only source.
        DeviceIdStore.instance = null;
        Environment.getExternalStorageDirectory().mkdirs();
        new File(new DeviceIdStore(context).getPropertyPath("KEY_DEVICE_ID")).delete();
        context.getSharedPreferences("DEVICE_ID", Context.MODE_PRIVATE).edit().putString("KEY_DEVICE_ID", "prefs-id-1").commit();

        assertEquals("prefs-id-1", DeviceIdUtil.getDeviceId(context));
        File file = new File(DeviceIdStore.instance.getPropertyPath("KEY_DEVICE_ID"));
        // Reading the id from preferences has also written it into the file.
        assertEquals("prefs-id-1", fileDeviceId(file));

        DeviceIdStore.instance.saveProperty("KEY_DEVICE_ID", "file-id-2");
        // With both set and different, the file's value is returned and copied back into
        // preferences.
        assertEquals("file-id-2", DeviceIdUtil.getDeviceId(context));
        assertEquals("file-id-2", context.getSharedPreferences("DEVICE_ID", Context.MODE_PRIVATE).getString("KEY_DEVICE_ID", ""));
    }

    @Test
    public void macBytesAreFormattedAsLowerCaseHexPairs() {
        // Each byte becomes two lowercase hex digits, so 0xff, a negative byte, prints as ff and
        // 0x0b keeps its leading zero; null gives an empty string.
        assertEquals("00:1a:ff:0b", DeviceIdUtil.formatMac(new byte[]{0, 0x1a, (byte) 0xff, 0x0b}));
        assertEquals("", DeviceIdUtil.formatMac(null));
    }

    @Test
    public void accountReaderReadsEachKindThatThisDeviceHas() throws Exception {
        // No provider is registered yet, so kinds 1 to 3 leave deviceNum null rather than failing.
        assertNull(new AccountReader(context, 1).data.deviceNum);
        assertNull(new AccountReader(context, 2).data.deviceNum);
        assertNull(new AccountReader(context, 3).data.deviceNum);

        Robolectric.setupContentProvider(ChanghongProvider.class, "com.changhong.dmt.itv.userloginmanager.userinfo");
        AccountReader changhong = new AccountReader(context, 2);
        assertEquals("CH-2", changhong.data.deviceNum);
        assertEquals("changhong", changhong.data.source);
    }

    @Test
    public void deviceInfoTakesTheFirstAccountFound() throws Exception {
        DeviceInfo none = DeviceInfo.create(context);
        // With no source, DeviceInfo uses empty strings where AccountReader leaves null.
        assertEquals("", none.deviceNum);
        assertEquals("", none.source);

        Robolectric.setupContentProvider(ChanghongProvider.class, "com.changhong.dmt.itv.userloginmanager.userinfo");
        DeviceInfo changhong = DeviceInfo.create(context);
        assertEquals("CH-2", changhong.deviceNum);
        // Column mapping: devModel goes to deviceModel, devToken to deviceToken and huanid to
        // huanId.
        assertEquals("CH55", changhong.deviceModel);
        assertEquals("tok2", changhong.deviceToken);
        assertEquals("h2", changhong.huanId);
    }

    @Test
    public void kind4AndDeviceInfoReadUaInfoXml() throws Exception {
        Environment.getExternalStorageDirectory().mkdirs();
        // A reader built before the file exists serves only to learn the path that kind 4 reads.
        File file = new File(new AccountReader(context, 4).uaInfoPath);
        Files.write(file.toPath(), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<UaInfo DeviceNum=\"UA-4\" Didtoken=\"tok4\" HuanId=\"h4\" HuanToken=\"user4\" ActiveKey=\"k4\"/>".getBytes("UTF-8"));

        AccountReader ua = new AccountReader(context, 4);
        assertEquals("UA-4", ua.data.deviceNum);
        assertEquals("tok4", ua.data.deviceToken);
        assertEquals("h4", ua.data.huanId);
        assertEquals("user4", ua.data.userToken);
        assertEquals("simulator", ua.data.source);

        DeviceInfo info = DeviceInfo.create(context);
        assertEquals("UA-4", info.deviceNum);
        // deviceModel comes out as huan_1 although the XML carries no model attribute.
        assertEquals("huan_1", info.deviceModel);
        assertEquals("tok4", info.deviceToken);
        assertEquals("h4", info.huanId);
        // Deleted so the no-source check in deviceInfoTakesTheFirstAccountFound cannot read it.
        file.delete();
    }
}
