/*
 * Starts an exam for the current car. requestExam posts the car id to the exam URL and returns the
 * ReturnValue from checkResponse. On success the whole reply is kept in fragment.examResponse, not
 * only its data object as DrivingListTask keeps.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class ExamRequestTask implements Callable {
    final Fragment_Main_OBD fragment;

    ExamRequestTask(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() {
        return requestExam();
    }

    public ReturnValue requestExam() {
        ContentValues params = new ContentValues();
        params.put("car_id", CarInfo.carId);
        JSONObject result = SessionManager.postSigned(fragment.context, ApiUrls.OBD_EXAM_URL, params);
        ReturnValue rv = SessionManager.checkResponse(result);
        if (!rv.HasError) {
            // examResponse is set only on success, and stays null if no call has succeeded yet.
            fragment.examResponse = result;
        }
        return rv;
    }
}

//    CALLABLE，请求接口，USE DATA
//
