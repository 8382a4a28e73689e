/*
 * Handles a tap on a line row in Activity_CarAdd by toggling that row's model list. A visible list
 * is hidden, a hidden list that already has rows is shown again, and an empty one is loaded
 * through AsyncTaskUtils.doAsync. LoadingStartCallback sets carAdd.expanded and shows the spinner,
 * ModelListCallable fetches the models for the line id, and ModelListCallback clears the flag and
 * fills the list. Taps are ignored while the flag is set.
 */
package com.bralavik;

import android.view.View;
import android.widget.LinearLayout;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.StringUtils;

class CarAddLineClickListener implements View.OnClickListener {
    /**
     * The three async helpers reach the activity's expanded flag, context and modelClickListener
     * through this field.
     */
    final Activity_CarAdd carAdd;

    CarAddLineClickListener(Activity_CarAdd carAdd) {
        this.carAdd = carAdd;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks while a model list is being loaded
        if (carAdd.expanded) return;

        // The clicked view's tag carries the line id that ModelListCallable posts as line_id.
        final int lineId = StringUtils.ToInt(v.getTag());
        // The spinner and the list are looked up under the clicked view's parent, so the row
        // layout must place ItemLoading and ItemList in that same parent.
        final View loadingView = ((View)v.getParent()).findViewById(R.id.ItemLoading);
        final LinearLayout modelList = (LinearLayout) ((View)v.getParent()).findViewById(R.id.ItemList);

        if (modelList.getVisibility() == View.VISIBLE) {
            modelList.setVisibility(View.GONE);
        } else {
            // A list with rows is shown again without a request. An empty list, including one
            // whose last load returned no models, starts a new fetch.
            if(modelList.getChildCount() > 0)
                modelList.setVisibility(View.VISIBLE);
            else {
                // When the check fails, nothing is started and expanded stays false, so the row
                // can be tapped again.
                if(IntentHelper.checkNetworkOrShowToast(carAdd.context))
                    AsyncTaskUtils.doAsync(new LoadingStartCallback(this, loadingView),
                            new ModelListCallable(this, lineId),
                            new ModelListCallback(this, loadingView, modelList));
            }
        }
    }
}
