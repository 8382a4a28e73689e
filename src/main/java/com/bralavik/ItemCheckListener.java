/*
 * Click handler for a maintenance item's checkbox. It flips the checkbox, copies the new state
 * into the Checked flag of the Maintenance_List entry at the view's tag index, and recalculates
 * the total.
 */
package com.bralavik;

import android.view.View;

import koc.common.module.Module_Checkbox;
import koc.common.utils.StringUtils;

class ItemCheckListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    ItemCheckListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((Module_Checkbox)v).setChecked(!((Module_Checkbox)v).getChecked());
        try {
            // A failed lookup or put is only logged, and the total is still recalculated
            // afterwards.
            activity.maintenanceData.optJSONArray("Maintenance_List").optJSONObject(StringUtils.ToInt(v.getTag())).putOpt("Checked", ((Module_Checkbox)v).getChecked());
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.updateTotal(true);
    }

}
