/*
 * Builds a device identity by trying AccountReader kinds 1, 2, 3 and 4 in order and keeping the
 * first whose deviceNum is non-null and non-empty; if none has one, the fourth reader's data is
 * used anyway. The chosen fields are copied here, and then each null, empty or "0" value becomes
 * "", so callers never see null.
 */
package device.identity;

import account.store.AccountData;
import account.store.AccountReader;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class DeviceInfo {
	public String huanId="";
	public String userToken="";
	public String deviceNum="";
	public String deviceModel="";
	public String source="";
	public String deviceToken = "";
	public DeviceInfo(Context context){
		// The Wi-Fi manager and connection info may both be null, and then sb stays empty.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
        WifiInfo wifiInfo = wifiManager==null?null:wifiManager.getConnectionInfo(); 
        StringBuffer sb=new StringBuffer();
        
        if(wifiInfo!=null){
        	String macAdd = wifiInfo.getMacAddress();
            if(macAdd==null){
            	sb.append("000000");
            }else{
            	// Only '-' or ':' separators are stripped, and a MAC with neither leaves
            	// middlechars empty, so nothing is appended; for example "AA:BB:CC:DD:EE:FF"
            	// becomes "aabbccddeeff".
            	String middlechars ="";
            	
            	if(macAdd.contains("-"))
            	{
            		middlechars = macAdd.replace("-","");
            	}
            	else if(macAdd.contains(":"))
            	{
            		middlechars = macAdd.replace(":","");
            	}
            	for(int i=0;i<middlechars.length();i++)
            	{
            		sb.append(Character.toLowerCase(middlechars.charAt(i)));
            	}
            }
        }
        String mac = sb.toString();
        String mac1 = sb.toString();
        
        // Try each account source in turn until one yields a device number
        AccountData accountData=null;
        AccountReader accountReader = new AccountReader(context,1);
        
        // A deviceNum of "0" counts as found here and stops the search, yet it is blanked to ""
        // further down.
        if(accountReader.data.deviceNum!=null&&!accountReader.data.deviceNum.equalsIgnoreCase(""))
        {
        	accountData = accountReader.data;
        }
        else
        {
        	 accountReader = new AccountReader(context,2);
        	 if(accountReader.data.deviceNum!=null&&!accountReader.data.deviceNum.equalsIgnoreCase(""))
        	 {
        		 accountData = accountReader.data;
        	 }
        	 else
        	 {
        		 accountReader = new AccountReader(context,3);
        		 if(accountReader.data.deviceNum!=null&&!accountReader.data.deviceNum.equalsIgnoreCase(""))
        		 {
        			 accountData = accountReader.data;
        		 }
        		 else
        		 {
        			 accountReader = new AccountReader(context,4);
        			 if(accountReader.data.deviceNum!=null&&!accountReader.data.deviceNum.equalsIgnoreCase(""))
        			 {
        				 accountData = accountReader.data;
        			 }
        			 else
        			 {
        				 // When no source yields a device number, the last reader's data is still
        				 // taken, and its null fields are turned into "" by the checks below.
        				 accountData = accountReader.data;
        			 }
        		 }
        	 }
        }
        if(accountData==null)
        {
        	return ;
        }
        
        this.huanId = accountData.huanId;
        this.userToken = accountData.userToken;
        this.deviceNum = accountData.deviceNum;
        this.deviceModel = accountData.deviceModel;
        System.out.println("DevModel========"+deviceModel);
        this.source = accountData.source;
        this.deviceToken = accountData.deviceToken;

	    // Treats "0" like a missing value, so an identifier of "0" becomes "".
	    if(this.huanId==null||"".equals(this.huanId)||"0".equals(this.huanId))
	    {
	    	this.huanId = "";
	    }
	    if(this.userToken==null||"".equals(this.userToken)||"0".equals(this.userToken))
	    {
	    	this.userToken = "";
	    }
	    if(this.deviceNum==null||"".equals(this.deviceNum)||"0".equals(this.deviceNum))
	    {
	    	this.deviceNum = "";
	    }
	    if(this.deviceModel==null||"".equals(this.deviceModel)||"0".equals(this.deviceModel))
	    {
	    	this.deviceModel = "";
	    }
	    if(this.source==null||"".equals(this.source)||"0".equals(this.source))
	    {
	    	this.source = "";
	    }
	    if(this.deviceToken==null||"".equals(this.deviceToken)||"0".equals(this.deviceToken))
	    {
	    	this.deviceToken = "";
	    }
	}
	/**
	 * Synchronized on the DeviceInfo class, so concurrent callers build one at a time; each call
	 * reruns the whole reader chain and nothing is cached.
	 */
	static public synchronized DeviceInfo create(Context context){
		return new DeviceInfo(context);
	}
}
