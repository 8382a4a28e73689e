/*
 * Background task that marks the car at the fragment's selected index as the default by posting
 * that car's id. It returns the checked response and changes no fragment state.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;
import koc.common.utils.StringUtils;

import org.json.JSONObject;

class UserDefaultCarTask implements Callable {
    final Fragment_Main_User fragment;

    UserDefaultCarTask(Fragment_Main_User fragment) {
        this.fragment = fragment;
    }

    public ReturnValue setDefaultCar() {
        ContentValues postData = new ContentValues();
        // The car id is read from the tag of the selected car view, so selectedCarIndex must be a
        // valid index into carViews, and each view must carry its car id as its tag.
        postData.put("car_id", StringUtils.ToInt(fragment.carViews.get(fragment.selectedCarIndex).getTag()));
        JSONObject returnObject = SessionManager.postSigned(fragment.context, ApiUrls.USER_CAR_DEFAULT_URL, postData);
        return SessionManager.checkResponse(returnObject);
    }

    @Override
    public Object call() {
        return setDefaultCar();
    }
}
