/*
 * ExpandableListActivity base that calls AppUtils.checkSecurity on itself every time it resumes,
 * after super.onResume().
 */
package com.lenovo.leos.epc;

import android.app.ExpandableListActivity;

import common.util.AppUtils;

public class SecurityExpandableListActivity extends ExpandableListActivity{   
    
    @Override    
    public void onResume() {   
        super.onResume();   
        AppUtils.checkSecurity(this);   
    }   
    
}
