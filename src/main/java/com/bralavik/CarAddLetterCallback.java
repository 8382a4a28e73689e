/*
 * Callback run after the car brands load. If no brand data arrived it shows an error toast and
 * closes the screen. Otherwise it refreshes the brand list and fills the letter sidebar with one
 * view for each run of equal Letter values.
 */
package com.bralavik;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

class CarAddLetterCallback implements Callback<Void> {
    final Activity_CarAdd carAddActivity;

    CarAddLetterCallback(Activity_CarAdd activityCarAdd) {
        this.carAddActivity = activityCarAdd;
    }

    public void showLetterIndex(Void validate) {
        if(carAddActivity.brands == null) {
            CommonUtils.showToask(carAddActivity.context, "车型资料读取失败");
            carAddActivity.finish();
            return;
        }
        carAddActivity.brandAdapter.notifyDataSetChanged();
        // Consecutive brands that share a Letter, compared ignoring case, add only one view, so
        // the array must already be grouped by letter. For letters A, a, B the sidebar shows A
        // with tag 0 and B with tag 2, each tag being the index of the first brand for that
        // letter.
        String last = "";
        for (int ii = 0; ii < carAddActivity.brands.length(); ii++) {
            JSONObject make = carAddActivity.brands.optJSONObject(ii);
            if (ii > 0 && last.equalsIgnoreCase(make.optString("Letter"))) {
                continue;
            }
            last = make.optString("Letter");
            TextView letterView = new TextView(carAddActivity.context);
            letterView.setText(last);
            letterView.setGravity(Gravity.CENTER);
            letterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.1F));
            letterView.setTextAppearance(carAddActivity.context, R.style.Activity_CarAdd_Letter);
            letterView.setTag(ii);
            carAddActivity.letterLayout.addView(letterView);
        }
    }

    @Override
    public void onCallback(Void validate) {
        showLetterIndex(validate);
    }
}
