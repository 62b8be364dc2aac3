/*
 * Computes lowercase hexadecimal MD5 digests of UTF-8 strings through a lazily created singleton.
 */
package device.id;

import java.security.MessageDigest;

/**
 * MD5哈希值计算
 */
public final class Md5Hasher
{
    /**
     * The JVM initialises this nested holder only on first access, so the instance is created when
     * getInstance is first called.
     */
    public static class InstanceHolder
    {
        public static Md5Hasher INSTANCE = new Md5Hasher();
    }

    private Md5Hasher()
    {
    }

    /**
     * 获取单例算法实例
     */
    public static Md5Hasher getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 计算字符串MD5 Hash值，采用UTF-8编码，
     * MD5结果为32位的小写十六进制字符串
     *
     * @param input 输入字符串
     * @return 32位十六进制字符串，出错时为null
     */
    public String md5(String input)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes("UTF-8"));
            byte[] bytes = md.digest();
            StringBuilder ret = new StringBuilder("");
            for (int i = 0; i < bytes.length; i++)
            {
                // Java bytes are signed, so negatives get 256 added, turning -1 into 255, written
                // "ff". Values below 16 get a leading zero, so 10 becomes "0a" and each byte
                // always takes two digits.
                int value = bytes[i];
                if (value < 0)
                {
                    value += 256;
                }
                if (value < 16)
                {
                    ret.append('0');
                }
                ret.append(Integer.toHexString(value));
            }
            return ret.toString();
        } catch (Throwable e)
        {
            // any failure gives null
        }
        return null;
    }
}
