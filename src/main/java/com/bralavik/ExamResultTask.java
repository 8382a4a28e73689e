/*
 * Fetches the current car's exam result for one ExamPollTask round. It posts the car id to the
 * exam-result URL, stores the raw reply in examResultResponse and returns checkResponse's
 * ReturnValue; MainObdExamResultCallback then reads both.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class ExamResultTask implements Callable {
    final ExamPollTask poll;

    ExamResultTask(ExamPollTask poll) {
        this.poll = poll;
    }

    @Override
    public Object call() {
        return fetchExamResult();
    }

    public ReturnValue fetchExamResult() {
        ContentValues params = new ContentValues();
        params.put("car_id", CarInfo.carId);
        JSONObject result = SessionManager.postSigned(poll.fragment.context, ApiUrls.OBD_EXAM_RESULT_URL, params);
        ReturnValue rv = SessionManager.checkResponse(result);
        // The reply is stored even when checkResponse reports an error, so the callback's flag
        // check always sees this round's reply.
        poll.fragment.examResultResponse = result;
        return rv;
    }
}

//    CALLABLE，请求接口，USE DATA
//
