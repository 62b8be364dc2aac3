/*
 * PreferenceActivity base that calls AppUtils.checkSecurity on itself every time it resumes, after
 * super.onResume().
 */
package com.lenovo.leos.epc;

import android.preference.PreferenceActivity;

import common.util.AppUtils;

public class SecurityPreferenceActivity extends PreferenceActivity{   
     
    @Override    
    public void onResume() {   
        super.onResume();   
        AppUtils.checkSecurity(this);   
    }   
}
