/*
 * Final step of the model-list load, run with the ReturnValue from ModelListCallable. It first
 * clears the activity's expanded flag and hides the loading view, then shows either the error
 * message as a toast or one inflated row per model. Models arrive grouped by year and are labelled
 * with the year plus the name. Each label's tag holds the model as JSON text, and its clicks go to
 * the activity's modelClickListener.
 */
package com.bralavik;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

class ModelListCallback implements Callback {
    final CarAddLineClickListener owner;
    final View loadingView;
    final LinearLayout modelList;

    ModelListCallback(CarAddLineClickListener owner, View loadingView, LinearLayout modelList) {
        this.owner = owner;
        this.loadingView = loadingView;
        this.modelList = modelList;
    }

    public  void populateModelList(ReturnValue result) {
        // The flag is cleared before the result is checked, so an error result also lifts the tap
        // guard set in LoadingStartCallback.
        owner.carAdd.expanded = false;
        loadingView.setVisibility(View.GONE);

        if (result.HasError) {
            CommonUtils.showToask(owner.carAdd.context, result.Message);
        } else {
            // Each entry is one year holding a "Data" array of models; a missing array lists no
            // models.
            for (int j = 0; result.ReturnObject != null && j < ((JSONArray)result.ReturnObject).length(); j++) {
                JSONObject yearObj = ((JSONArray)result.ReturnObject).optJSONObject(j);
                String year = yearObj.optString("Year");
                JSONArray modelObjList = yearObj.optJSONArray("Data");
                for (int k = 0; modelObjList != null && k < modelObjList.length(); k++) {
                    JSONObject obj1 = modelObjList.optJSONObject(k);
                    View v = View.inflate(owner.carAdd.context, R.layout.caradd_temp_modellist, null);
                    TextView ItemName = (TextView) v.findViewById(R.id.ItemName);
                    // With Year 2015 and Name X, the label reads 2015款 X.
                    ItemName.setText(year + "款 " + obj1.optString("Name"));
                    // The tag is built as JSON text; with Year 2015, ID 7 and Name "X" it is
                    // {"ID":7,"Year":"2015","Name":"X"}, Year and Name quoted and escaped.
                    ItemName.setTag("{\"ID\":" + obj1.optInt("ID") + ",\"Year\":" + JSONObject.quote(year) + ",\"Name\":" + JSONObject.quote(obj1.optString("Name")) + "}");
                    ItemName.setOnClickListener(owner.carAdd.modelClickListener);
                    // Rows are appended to any already present, so this relies on
                    // CarAddLineClickListener starting a load only when the list has no children.
                    modelList.addView(v);
                }
            }
            // The list is shown even when no rows were added, which leaves it visible but empty.
            modelList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCallback(Object result) {
        populateModelList((ReturnValue) result);
    }
}
