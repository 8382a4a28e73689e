/*
 * Handles the startup update result. An error shows its message and a network dialog. Otherwise
 * the response's Type chooses the flow: types 1 and 2 show a bottom dialog with the version, the
 * description and a download button, and any other type goes straight to the welcome screen.
 */
package com.bralavik;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class UpdateCheckCallback implements Callback {
    final Activity_Init activity;

    UpdateCheckCallback(Activity_Init activity) {
        this.activity = activity;
    }

    public void handleUpdateResult(ReturnValue result) {
        if (result.HasError) {
            CommonUtils.showToask(this.activity.context, result.Message);
            IntentHelper.showNetworkDialog(this.activity.context);
        } else {
            // On success, ReturnObject has to be a non-null JSONObject.
            JSONObject update = (JSONObject) result.ReturnObject;
            int type = update.optInt("Type");
            switch (type) {
                case 1:
                case 2:
                    this.activity.dialog = new Dialog(this.activity.activity, R.style.DialogStyleBottom);
                    // Back-key handling reads initStatus, which is set below before the dialog is
                    // shown.
                    this.activity.dialog.setOnKeyListener(new UpdateDialogKeyListener(this));
                    View layout = LayoutInflater.from(this.activity.activity).inflate(R.layout.init_dialog_update, null);
                    this.activity.dialog.setContentView(layout);
                    ((IconTextView) layout.findViewById(R.id.txtTitle)).setText("{fa-warning} 有新的版本可以更新(" + update.optString("Version") + ")");
                    ((TextView) layout.findViewById(R.id.txtText)).setText(update.optString("Description"));
                    View btnUpdate = layout.findViewById(R.id.txtUpdate);
                    String downloadUrl = update.optString("URL");
                    // Both types offer the download; only type 1 adds ways to dismiss the dialog.
                    btnUpdate.setOnClickListener(new OpenUrlClickListener(this, downloadUrl));
                    // Type 1 lets the user skip the update
                    if (type == 1) {
                        // The layout, cancel and close all go to the activity's shared
                        // clickListener. Cancel and close become visible only here, so a type 2
                        // dialog shows neither of them.
                        layout.setOnClickListener(this.activity.clickListener);
                        View btnCancel = layout.findViewById(R.id.txtCancel);
                        btnCancel.setVisibility(View.VISIBLE);
                        btnCancel.setOnClickListener(this.activity.clickListener);
                        View btnClose = layout.findViewById(R.id.txtClose);
                        btnClose.setVisibility(View.VISIBLE);
                        btnClose.setOnClickListener(this.activity.clickListener);
                    }
                    // Records the kind of dialog for the back key: 1 is skippable and 2 is forced.
                    // For example, with Type 2 a back press goes to exitOnDoubleBack instead of
                    // continuing startup.
                    this.activity.initStatus = (type == 1) ? 1 : 2;
                    this.activity.dialog.show();
                    break;
                default:
                    this.activity.goToWelcome();
                    break;
            }
        }
    }

    @Override
    public void onCallback(Object data) {
        handleUpdateResult((ReturnValue) data);
    }
}
