/*
 * Adjusts the count of one merchandise item in the dialog's stock array when a minus or plus
 * button is tapped, then rebinds the editable list. The tapped button's tag holds the item id.
 */
package com.bralavik;

import android.view.View;

import koc.common.utils.StringUtils;

import org.json.JSONObject;

class MaintenanceQuantityClickListener implements View.OnClickListener {
    final Dialog_MaintenanceInfo activity;

    MaintenanceQuantityClickListener(Dialog_MaintenanceInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int merchandiseId = StringUtils.ToInt(v.getTag());
        int operation = 0;

        // Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ItemMinus:
                operation = -1;
                break;
            case R.id.ItemPlus:
                operation = 1;
                break;
            default:
                return;
        }

        // Every entry with a matching id is updated; any early return below skips the rebind.
        for (int i = 0; i < activity.stockArray.length(); i++) {
            JSONObject stock = activity.stockArray.optJSONObject(i);

            if (stock.optInt("ID") == merchandiseId) {
                int quantity = stock.optInt("Count");

                // Quantity stays within 0..10; out-of-range changes leave the list untouched
                if (quantity == 0 && operation == -1)
                    return;

                // At 10 a plus is ignored, so 9 plus one gives 10 and the count stops there.
                if (quantity >= 10 && operation == 1)
                    return;

                try {
                    stock.put("Count", quantity + operation);
                } catch (Exception ex) {
                    // A failed put stops without rebinding the list.
                    return;
                }
            }
        }

        activity.bindEditableList();
    }

}
