/*
 * Routes clicks on the OBD screen's views, by view id, to actions on the owning Fragment_Main_OBD.
 * These actions switch between the earnings and detection panels, open browser pages whose URLs
 * come from the city JSON, open capture, garage, driving-info and a confirmation prompt, and start
 * or clear a detection. Only the fragment reference is held, and its views, activity and
 * coordinates are read at click time, so the fragment must have set them before any click arrives.
 */
package com.bralavik;

import android.graphics.Color;
import android.view.View;

import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;

class MainObdClickListener implements View.OnClickListener {
    /**
     * Shared by every case; each click reads the fragment's current fields rather than values
     * taken at construction.
     */
    final Fragment_Main_OBD fragment;

    MainObdClickListener(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two tab cases mirror each other: the chosen tab gets the highlight text colour
            // and its own background, the other tab's text is greyed, and only the matching panel
            // stays visible.
            case R.id.txtMenuEarnings:
                fragment.earningsTab.setTextColor(Color.parseColor("#0050a9"));
                fragment.earningsTab.setBackgroundResource(R.drawable.main_obd_menu_left);
                fragment.detectionTab.setTextColor(Color.parseColor("#888888"));
                fragment.earningsPanel.setVisibility(View.VISIBLE);
                fragment.detectionPanel.setVisibility(View.GONE);
                break;
            case R.id.txtMenuDetection:
                fragment.detectionTab.setTextColor(Color.parseColor("#0050a9"));
                fragment.detectionTab.setBackgroundResource(R.drawable.main_obd_menu_right);
                fragment.earningsTab.setTextColor(Color.parseColor("#777777"));
                fragment.earningsPanel.setVisibility(View.GONE);
                fragment.detectionPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.imgOBDBuy:
                // The URL is read from cityJson under OBD, then Buttons, then Buy; if OBD or
                // Buttons is absent, optJSONObject returns null and the chained call throws.
                IntentHelper.openWebBrowser(fragment.activity, CityManager.cityJson.optJSONObject("OBD").optJSONObject("Buttons").optString("Buy"));
                break;
            case R.id.imgOBDBind:
                IntentHelper.openCapture(fragment.activity);
                break;
            case R.id.imgOBDMore:
                // Same lookup path as the Buy button, but with the More key.
                IntentHelper.openWebBrowser(fragment.activity, CityManager.cityJson.optJSONObject("OBD").optJSONObject("Buttons").optString("More"));
                break;
            case R.id.obd_rel_CarInfo:
                IntentHelper.openGarage(fragment.activity, true);
                break;
            // The button's tag holds the detection state: 0 starts, 1 clears, and any other value
            // does nothing. The cast throws if no integer tag was set.
            case R.id.obd_in_detection_start_tv_StartDetection:
                int tag = (int) fragment.examButton.getTag();
                if (tag == 0) {
                    fragment.startDetection();
                } else if (tag == 1) {
                    fragment.clearTroubles();
                }
                break;
            case R.id.obd_in_detection_tv_bind:
                // The prompt asks whether to unbind the device from this car, with confirm and
                // cancel buttons; 910 is passed through as the request code.
                IntentHelper.openPromptDialogForResult(fragment.activity, "{fa-warning} 提示", "是否将车行卫士与本车辆解除绑定？", "{fa-check} 确定解绑", "{fa-times} 取消操作", 910);
                break;
            case R.id.obd_in_detection_rl_findMyCar:
                // Passes the fragment's stored latitude and longitude, so these must be set before
                // this row is tapped.
                IntentHelper.openDrivingInfo(fragment.activity, 2, "", fragment.latitude, fragment.longitude);
                break;
            default:
                break;
        }
    }

}
