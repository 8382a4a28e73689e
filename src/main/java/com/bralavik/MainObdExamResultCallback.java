/*
 * Reads each exam-result poll for ExamPollTask and decides whether polling goes on. When
 * examResultResponse has flag "0", it fills the engine, electric, oil and safe status texts with
 * either a normal label or that area's trouble count. If any area has troubles, it also puts the
 * exam button into clear mode with tag 1. It then sets checkStep to 100 to end the countdown and
 * stops polling. Any other flag adds one to pollCount and leaves keepPolling true. A null result
 * changes nothing.
 */
package com.bralavik;

import android.graphics.Color;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class MainObdExamResultCallback implements Callback {
    final ExamPollTask poll;

    MainObdExamResultCallback(ExamPollTask poll) {
        this.poll = poll;
    }

    @Override
    public void onCallback(Object result) {
        showExamResult((ReturnValue) result);
    }

    public void showExamResult(ReturnValue rv) {
        if (rv != null) {

            // 默认设定为下一次结束查询
            poll.fragment.keepPolling = false;

            // examResultResponse is the reply ExamResultTask stored in this round whether or not
            // checkResponse found an error, so only the flag decides the branch here.
            if (poll.fragment.examResultResponse.optString("flag").equals("0")) {

                poll.fragment.checkStep = 100;

                // 创建变量有无故障
                boolean errorExists = false;

                JSONObject data = poll.fragment.examResultResponse.optJSONObject("data");
                // In each area, a false status shows the normal label. A true status shows the
                // length of the matching trouble array, so two entries in Engin_Trouble give
                // "2个故障", and it sets errorExists.
                if (!data.optBoolean("EnginStatus")) {// 发动机故障
                    poll.fragment.engineStatusText.setText("正常");
                    poll.fragment.engineStatusText.setTextColor(Color.parseColor("#eeeeee"));
                } else {
                    poll.fragment.engineStatusText.setText(data.optJSONArray("Engin_Trouble").length() + "个故障");
                    poll.fragment.engineStatusText.setTextColor(Color.parseColor("#d8b135"));
                    errorExists = true;
                }

                if (!data.optBoolean("ElectricStatus")) {// 电器故障
                    poll.fragment.electricStatusText.setText("正常");
                    poll.fragment.electricStatusText.setTextColor(Color.parseColor("#eeeeee"));
                } else {
                    poll.fragment.electricStatusText.setText(data.optJSONArray("Electric_Trouble").length() + "个故障");
                    poll.fragment.electricStatusText.setTextColor(Color.parseColor("#d8b135"));
                    errorExists = true;
                }

                if (!data.optBoolean("OilStatus")) {// 油路故障
                    poll.fragment.oilStatusText.setText("正常");
                    poll.fragment.oilStatusText.setTextColor(Color.parseColor("#eeeeee"));
                } else {
                    poll.fragment.oilStatusText.setText(data.optJSONArray("Oil_Trouble").length() + "个故障");
                    poll.fragment.oilStatusText.setTextColor(Color.parseColor("#d8b135"));
                    errorExists = true;
                }

                if (!data.optBoolean("SafeStatus")) {// 安全故障
                    poll.fragment.safeStatusText.setText("正常");
                    poll.fragment.safeStatusText.setTextColor(Color.parseColor("#eeeeee"));
                } else {
                    poll.fragment.safeStatusText.setText(data.optJSONArray("Safe_Trouble").length() + "个故障");
                    poll.fragment.safeStatusText.setTextColor(Color.parseColor("#d8b135"));
                    errorExists = true;
                }

                // Tag 1 marks the button for clearing troubles, and ClearDoneCallback sets it back
                // to 0. With no troubles the button keeps its current text and tag.
                if (errorExists) {
                    poll.fragment.examButton.setText("一键\n清除");
                    poll.fragment.examButton.setTag(1);
                }

                CommonUtils.showToask(poll.fragment.context, "检测完成！");

                poll.fragment.keepPolling = false;
                // 查询完毕，设置flag，下次不查询
                // The poll that run() posted before this result came is taken back.
                poll.fragment.pollHandler.removeCallbacks(poll);
            } else {
                // 查询次数+1
                poll.fragment.pollCount++;

                poll.fragment.keepPolling = true;
            }
        }
    }
}
