/*
 * Handles the delete button: it stores the car id from the view's tag in activity.deleteCarId,
 * then opens a confirmation prompt with the request number 906, so that the id is still there when
 * the answer is handled.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

class GarageDeleteClickListener implements View.OnClickListener {
    final Activity_Garage activity;

    GarageDeleteClickListener(Activity_Garage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.deleteCarId = StringUtils.ToInt(v.getTag());
        IntentHelper.openPromptDialogForResult(this.activity.activity, "{fa-warning} 提示", "是否删除此车辆？", "{fa-check} 确定删除", "{fa-times} 取消操作", 906);
    }
}
