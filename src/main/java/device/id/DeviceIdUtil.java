/*
 * Produces a device identifier that stays the same across calls. getDeviceId first reconciles the
 * copy in SharedPreferences with the copy in the property file, letting the file win when both
 * exist and differ, and returns the result if it is longer than five characters. Otherwise it
 * hashes brand, model, build serial, the CPU serial from readCpuSerial and the first MAC found by
 * getMacAddress with Md5Hasher, then writes the hash to both stores through DeviceIdStore. MAC
 * lookups are cached in the static fields, so later calls can skip the interface and file probes.
 */
package device.id;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import common.text.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Properties;

/**
 * 1、设备标识存储：
            sharedPreferences存储
            磁盘文件存储—/sdcard/.deviceid/KEY_DEVICE_ID.property文件
            设备信息生成—sharedPreferences与磁盘文件都读取不到时使用
 2、设备标识生成相关属性说明
        设备厂商  android.os.Build.BRAND
        设备型号  android.os.Build.MODEL
        设备序列号  android.os.Build.SERIAL
        cpu序列号   "cat /proc/cpuinfo
        设备mac地址
 */
public class DeviceIdUtil
{
    /**
     * Cached results of each MAC source; an empty string means nothing was found yet, so that
     * source is probed again on the next call.
     */
    public static String wifiMac = "";
    public static String ethMac = "";//eth0
    public static String wlanMac = "";//wlan0

    /**
     * 字节转16进制字符不足部分补足0，
     * 且每个字符间隔冒号，
     * 即:xx:xx:xx诸如此类，
     *
     * @param bytes 数组
     * @return 以冒号隔开的字符串
     */
    public static String formatMac(byte[] bytes)
    {
        try
        {
            if (bytes != null && bytes.length > 0)
            {
                StringBuilder sb = new StringBuilder();
                // Each byte becomes two lowercase hex digits plus a colon, and %x on a negative
                // byte adds 256, so {0x0a, -1} gives "0a:ff:" before the trailing colon is
                // removed, giving "0a:ff".
                for (byte cur : bytes)
                {
                    //对应%[argument_index$][flags][width][.precision]conversion
                    sb.append(String.format("%02x:", cur));
                }
                if (sb.length() > 0)
                {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e)
        {
            // a formatting failure gives ""
        }

        return "";
    }

    /**
     * 读取cpu序列号
     *
     * @return 读取到的内容
     */
    public static String readCpuSerial()
    {
        // Returned unchanged when no line mentions Serial, when the command output ends first, or
        // when reading throws IOException.
        String result = "0000000000000000";
        try
        {
            String str = "cat /proc/cpuinfo";
            Process pp = Runtime.getRuntime().exec(str);

            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Scans at most 99 lines of the command output. The first line containing Serial wins,
            // and the text after its first colon is trimmed, so "Serial : 00ab" yields "00ab".
            for (int i = 1; i < 100; i++)
            {
                str = input.readLine();
                if (str != null)
                {
                    if (str.contains("Serial"))
                    {
                        int start = str.indexOf(":");
                        result = str.substring(start + 1, str.length());
                        pp.destroy();
                        return result.trim();
                    }
                } else
                {
                    break;
                }
            }
            pp.destroy();
        } catch (IOException ex)
        {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 获取设备标识
     *  1. 读取sharedPreferences与磁盘文件中保存的deviceId并互相同步
     *  2. 长度大于5则直接使用
     *  3. 否则由设备信息生成MD5并保存
     *
     * @param context 上下文
     * @return 设备标识
     */
    public static String getDeviceId(Context context)
    {
        if (DeviceIdStore.instance == null)
        {
            DeviceIdStore.instance = new DeviceIdStore(context);
        }

        String KEY_DEVICE_ID = "KEY_DEVICE_ID";

        DeviceIdStore store = DeviceIdStore.instance;
        String deviceId = "";
        String fileId = "";
        String prefsId = store.prefs.getString(KEY_DEVICE_ID, "");
        // The file copy is read only while no earlier file error is recorded; a read failure is
        // stored in lastError, which also stops later saveProperty calls.
        if (store.lastError == null)
        {
            try
            {
                Properties ps = new Properties();
                File file = new File(store.getPropertyPath(KEY_DEVICE_ID));
                FileInputStream fis;
                if (file.exists())
                {
                    fis = new FileInputStream(store.getPropertyPath(KEY_DEVICE_ID));
                    try
                    {
                        ps.load(fis);
                    } finally
                    {
                        fis.close();
                    }
                    // getProperty yields null when the file exists but lacks the key, and the
                    // isEmpty checks below treat that like an empty value.
                    fileId = ps.getProperty(KEY_DEVICE_ID);
                }
            } catch (Exception e)
            {
                store.lastError = e;
            }
        }
        // Only prefs set: the value is copied to the file. Both set but different: the file value
        // overwrites prefs. Prefs empty: whatever the file held, possibly nothing, is written to
        // prefs.
        if (!TextUtils.isEmpty(prefsId))
        {
            if (TextUtils.isEmpty(fileId))
            {
                store.saveProperty(KEY_DEVICE_ID, prefsId);
                deviceId = prefsId;
            } else if (!TextUtils.equals(prefsId, fileId))
            {
                SharedPreferences.Editor editor = store.prefs.edit();
                editor.putString(KEY_DEVICE_ID, fileId);
                editor.commit();
                deviceId = fileId;
            } else
            {
                deviceId = prefsId;
            }
        } else
        {
            SharedPreferences.Editor editor = store.prefs.edit();
            editor.putString(KEY_DEVICE_ID, fileId);
            editor.commit();
            deviceId = fileId;
        }
        // Stored IDs of five characters or fewer are treated as unusable and are regenerated
        // below.
        if (!TextUtils.isEmpty(deviceId) && deviceId.length() > 5)
        {
            return deviceId;
        }

        //已保存的标识不可用时，根据设备信息生成
        deviceId = "";
        try
        {
            // Build fields lose all whitespace before being joined in the order brand, model,
            // serial, CPU serial, MAC; any exception in this block leaves deviceId empty.
            String serialId = readCpuSerial();
            String macAdress = getMacAddress(context);
            String model = Build.MODEL.replaceAll("\\s+", "");
            String brand = Build.BRAND.replaceAll("\\s+", "");
            String serialNum = Build.SERIAL.replaceAll("\\s+", "");
            deviceId = Md5Hasher.getInstance()
                    .md5(new StringBuilder().append(brand).append(model).append(serialNum).append(serialId).append(macAdress).toString());
        } catch (Exception e)
        {
            // deviceId stays ""
        }
        if (DeviceIdStore.instance == null)
        {
            DeviceIdStore.instance = new DeviceIdStore(context);
        }
        store = DeviceIdStore.instance;
        // A 32-character hash passes this check and goes to both stores. A null or short result is
        // only recorded in lastError, yet that same value is still returned to the caller.
        if (deviceId != null && deviceId.length() > 5)
        {
            SharedPreferences.Editor editor = store.prefs.edit();
            editor.putString(KEY_DEVICE_ID, deviceId);
            editor.commit();

            store.saveProperty(KEY_DEVICE_ID, deviceId);

        } else
        {
            store.lastError = new IllegalArgumentException(StringUtils.concat("KEY_DEVICE_ID illegal, deviceId is ", deviceId));
        }
        return deviceId;
    }

    /**
     * 获取设备的MAC地址
     *
     * @param context 上下文
     * @return String
     */
    public static String getMacAddress(Context context)
    {
        // Sources are tried in the order eth0, wlan0, Wi-Fi connection info, then the efuse file.
        // The first non-empty result is returned, and the results of the first three sources are
        // cached in the static fields.
        String mac = "";
        if (!TextUtils.isEmpty(ethMac))
        {
            mac = ethMac;
        } else
        {
            try
            {
                //getByName文档的解释
                //参数: NetworkInterface的名称，如ethernet接口的"eth0"。
                //       ethernet,代表以太网的意思
                NetworkInterface ne = NetworkInterface.getByName("eth0");
                // getByName returns null when no interface has this name; getHardwareAddress may
                // also return null, which formatMac turns into an empty string.
                if (ne != null)
                {
                    ethMac = formatMac(ne.getHardwareAddress());
                }
            } catch (Throwable th)
            {
                // no such interface: this MAC stays ""
            }
            mac = ethMac;
        }
        if (!TextUtils.isEmpty(mac))
        {
            return mac;
        }
        if (!TextUtils.isEmpty(wlanMac))
        {
            mac = wlanMac;
        } else
        {
            try
            {
                NetworkInterface ne2 = NetworkInterface.getByName("wlan0");
                if (ne2 != null)
                {
                    wlanMac = formatMac(ne2.getHardwareAddress());
                }
            } catch (Throwable th)
            {
                // no such interface: this MAC stays ""
            }
            mac = wlanMac;
        }
        if (!TextUtils.isEmpty(mac))
        {
            return mac;
        }
        if (!TextUtils.isEmpty(wifiMac))
        {
            mac = wifiMac;
        } else
        {
            WifiInfo wi = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            if (wi != null && !TextUtils.isEmpty(wi.getMacAddress()))
            {
                wifiMac = wi.getMacAddress();
            }
            // This fixed address is discarded, so the efuse file is tried next.
            if (wifiMac.equals("02:00:00:00:00:00"))
            {
                wifiMac = "";
            }
            mac = wifiMac;
        }
        if (!TextUtils.isEmpty(mac))
        {
            return mac;
        }
        //通过读取系统文件的方式
        if (TextUtils.isEmpty(""))
        {
            String mac2 = "";
            BufferedReader bufferedReader = null;
            try
            {
                // Only the first line of the file is read; a read error is printed rather than
                // thrown and leaves mac2 empty.
                if (new File("/sys/class/efuse/mac").exists()) {
                    bufferedReader = new BufferedReader(new FileReader("/sys/class/efuse/mac"));
                    mac2 = bufferedReader.readLine();
                }
            } catch (Throwable t)
            {
                t.printStackTrace();
            } finally
            {
                if (bufferedReader != null)
                {
                    try
                    {
                        bufferedReader.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            // readLine returns null for an empty file, in which case mac stays empty and "" is
            // returned.
            if (mac2 != null)
            {
                mac = mac2;
            }
        }
        if (!TextUtils.isEmpty(mac))
        {
            return mac;
        }
        return "";
    }
}
