// Stand-in for the TV maker's device account provider SDK (tv.account.provider.api), which no
// registry serves. It answers as a device that holds no account: every value is null.
package tv.account.provider.api;

import android.content.ContentResolver;

public class TvAccountProvider {

    public String getDeviceNum(ContentResolver resolver) {
        return null;
    }

    public String getActiveKey(ContentResolver resolver) {
        return null;
    }

    public String getDeviceToken(ContentResolver resolver) {
        return null;
    }

    public String getUserToken(ContentResolver resolver) {
        return null;
    }

    public String getHuanId(ContentResolver resolver) {
        return null;
    }

    public String getDeviceModel(ContentResolver resolver) {
        return null;
    }
}
