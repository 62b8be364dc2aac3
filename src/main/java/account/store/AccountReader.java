/*
 * Fills one AccountData from one of four sources chosen by deviceKind: 1 asks TvAccountProvider
 * through the ContentResolver, 2 queries a content provider, 3 copies entries from the
 * HuanProperties file, and 4 parses uainfo.xml on external storage with UaInfoHandler. Any other
 * kind leaves every field null. Each source that succeeds also writes its own label into source.
 * DeviceInfo builds a new reader for each kind in turn and checks deviceNum to decide whether to
 * fall through to the next.
 */
package account.store;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

import tv.account.provider.api.TvAccountProvider;

public class AccountReader {
	/**
	 * Always non-null once the constructor has run, because it is created before any branch.
	 */
	public AccountData data = null;
	public final String uaInfoPath = Environment.getExternalStorageDirectory()+File.separator+"uainfo.xml";
	
	public AccountReader(Context context, int deviceKind) {
		if (data == null) {
			data = new AccountData();
		}
		if (deviceKind == 1) {
			TvAccountProvider accountprovider = new TvAccountProvider();
			ContentResolver resolver = context.getContentResolver();
			// Provider exceptions are swallowed, so fields assigned before the failure keep their
			// values, later ones stay null, and source is set only if every call succeeds.
			try {
				data.deviceNum = accountprovider.getDeviceNum(resolver);
				accountprovider.getActiveKey(resolver);
				data.deviceToken = accountprovider.getDeviceToken(resolver);
				data.userToken = accountprovider.getUserToken(resolver);
				data.huanId = accountprovider.getHuanId(resolver);
				data.deviceModel = accountprovider.getDeviceModel(resolver);
				data.source = "TCL";	
			} catch (Exception e) {
				
			}
		}

		if (deviceKind == 2) {
			Cursor cursor = null;
			Uri uri = Uri.parse("content://com.changhong.dmt.itv.userloginmanager.userinfo/userinfo");
			ContentResolver resolver = context.getContentResolver();
	        // Sorting by devid descending makes moveToNext land on the row with the largest devid;
	        // only that row is read.
	        String order = "devid desc";
			cursor = resolver.query(uri, null, null, null, order);
			 // A null cursor or an empty result leaves every field null, which DeviceInfo treats
			 // as no device number.
			 if (cursor != null && cursor.moveToNext()) {
		            data.deviceNum = cursor.getString(cursor.getColumnIndex("devNum"));
		            data.deviceToken = cursor.getString(cursor.getColumnIndex("devToken"));
		            cursor.getString(cursor.getColumnIndex("devKey"));
		            data.userToken = cursor.getString(cursor.getColumnIndex("userToken"));
		            data.deviceModel = cursor.getString(cursor.getColumnIndex("devModel"));
		            data.huanId = cursor.getString(cursor.getColumnIndex("huanid"));
		            data.source = "changhong";
			 }
			 if(cursor != null) {
					cursor.close();
			}

		}

		if (deviceKind == 3) {
			// Each chained assignment copies a property into both the HuanProperties static and
			// the data; a missing key, or a file that failed to load, gives null.
			data.deviceNum = HuanProperties.deviceNum = HuanProperties.properties.getProperty("dnum");
			HuanProperties.activeKey = HuanProperties.properties.getProperty("activekey");
			data.deviceToken = HuanProperties.didToken = HuanProperties.properties.getProperty("didtoken");
			data.deviceModel = HuanProperties.deviceModel = HuanProperties.properties.getProperty("devicemodel");
			data.userToken = HuanProperties.userToken = HuanProperties.properties.getProperty("token");
			data.huanId = HuanProperties.huanId = HuanProperties.properties.getProperty("huanid");
			data.source = "TCL";
		}
		
		if (deviceKind == 4) {
			try {
				InputStream istream = null;
				File f = new File(uaInfoPath);
				// A missing file is skipped silently; parse errors are only printed, keeping
				// whatever the handler had written before the failure.
				if(f.exists()){
					istream = new FileInputStream(f);
					UaInfoHandler uaInfoHandler = new UaInfoHandler(data);
					try {
						Xml.parse(istream, Xml.Encoding.UTF_8, uaInfoHandler);
					} finally {
						istream.close();
					}
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (SAXException e1) {
				e1.printStackTrace();
			}
		}
	}
}
