/*
 * ListActivity base that runs AppUtils.checkSecurity on itself after each superclass resume.
 */
package com.lenovo.leos.epc;

import android.app.ListActivity;

import common.util.AppUtils;

public class SecurityListActivity extends ListActivity{   
    
    @Override    
    public void onResume() {   
        super.onResume();   
        AppUtils.checkSecurity(this);   
    }   
    
}
