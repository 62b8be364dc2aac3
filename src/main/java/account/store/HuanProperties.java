/*
 * Loads /data/huan/huan.properties into a shared static Properties once, when the class is first
 * used. The other statics start null and are filled only by AccountReader's third branch.
 */
package account.store;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class HuanProperties {
	
	public static Properties properties ;
	public static String deviceNum;
	public static String activeKey;
	public static String didToken;
	public static String deviceModel;
	public static String userToken;
	public static String huanId;
	
	public static InputStream stream = null;
	static {
		try {
			// Created before the file is opened, so properties is non-null even when loading
			// fails, and lookups then return null.
			properties = new Properties();
			stream = new FileInputStream("/data/huan/huan.properties");
			properties.load(stream);
		} catch (Exception e) {
			// the file is missing or unreadable
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			stream = null;
		}
	}
}
