// Stand-in for the Shafa TV payment SDK's order description (com.xmxgame.pay.PayInfo), which no
// registry serves: the fields the app sets and the order id the stand-in TVPayment assigns.
package com.xmxgame.pay;

import org.json.JSONObject;

public class PayInfo {
    JSONObject customData;
    String name;
    int quantity;
    double price;
    String notifyUrl;
    String[] extras;
    String callbackOrderID;

    public void setCustomData(JSONObject customData) {
        this.customData = customData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setExtras(String... extras) {
        this.extras = extras;
    }

    public String getCallbackOrderID() {
        return callbackOrderID;
    }
}
