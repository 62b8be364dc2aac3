// Stands in for the Aliyun player SDK's CacheConfig: the cache settings the app writes.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
