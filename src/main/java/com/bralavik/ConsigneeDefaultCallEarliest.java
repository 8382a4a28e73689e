/*
 * Runs before the set-default-address request starts and turns on the header loading indicator of
 * the consignee screen, which it reaches through the click listener.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ConsigneeDefaultCallEarliest implements CallEarliest<ReturnValue> {
    final ConsigneeSelectClickListener defaultClick;

    ConsigneeDefaultCallEarliest(ConsigneeSelectClickListener defaultClick) {
        this.defaultClick = defaultClick;
    }

    @Override
    public void onCallEarliest() {
        defaultClick.consigneeActivity.header.setLoading(true);
    }
}
