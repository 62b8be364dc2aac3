/*
 * Base activity that runs AppUtils.checkSecurity on itself after each superclass resume.
 */
package com.lenovo.leos.epc;

import android.app.Activity;

import common.util.AppUtils;

public class SecurityActivity extends Activity{   
         
    @Override    
    public void onResume() {   
        super.onResume();   
        AppUtils.checkSecurity(this);   
    }   
}
