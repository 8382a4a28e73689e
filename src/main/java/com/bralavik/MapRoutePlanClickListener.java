/*
 * Opens route planning from the user's stored coordinates to the store whose index into
 * map.dataArray is held in the tapped view's tag.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import org.json.JSONObject;

class MapRoutePlanClickListener implements View.OnClickListener
{
    final Activity_Map map;

    MapRoutePlanClickListener(Activity_Map map)
    {
        this.map = map;
    }

    @Override
    public void onClick(View view)
    {
        try {
            final JSONObject store = map.dataArray.optJSONObject(StringUtils.ToInt(view.getTag()));
            // Both points are passed as JSON objects keyed lat and lon; the end point uses the
            // store's Latitude_Baidu and Longitude_Baidu fields.
            final JSONObject start = new JSONObject();
            start.put("lat", UserInfo.latitude);
            start.put("lon", UserInfo.longitude);
            final JSONObject end = new JSONObject();
            end.put("lat", store.optDouble("Latitude_Baidu"));
            end.put("lon", store.optDouble("Longitude_Baidu"));
            IntentHelper.openRoutePlan(map.activity, start, end);
        } catch (Exception e) {
            CommonUtils.showToask(map.context, "定位失败");
            map.activity.finish();
        }
    }
}
