/*
 * Switches the OBD page header into its loading state as the earliest step of a load;
 * OBDDataCallback hides it once a result arrives.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

    class OBDLoadStartCallback implements CallEarliest<ReturnValue> {
    	Fragment_Main_OBD obd;
    	
    	OBDLoadStartCallback(Fragment_Main_OBD obd) {
    		this.obd = obd;
    	}
    	
        @Override
        public void onCallEarliest() {
        	obd.header.showLoading();
        }
    }
