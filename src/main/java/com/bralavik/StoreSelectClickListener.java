/*
 * Returns the tapped store to the caller. The store at the index held in the view's tag is
 * serialized into the Store extra with RESULT_OK, and the map closes.
 */
package com.bralavik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

class StoreSelectClickListener implements View.OnClickListener
{

    final Activity_Map map;

    StoreSelectClickListener(Activity_Map map)
    {
        this.map = map;
    }

    @Override
    public void onClick(View view)
    {
        try {
            map.resultIntent = new Intent();
            map.resultIntent.putExtra("Store", map.dataArray.optJSONObject(StringUtils.ToInt(view.getTag())).toString());
            map.setResult(Activity.RESULT_OK, map.resultIntent);
            map.finish();
        } catch (Exception e) {
            CommonUtils.showToask(map.context, "定位失败");
            map.activity.finish();
        }
    }
}
