/*
 * Runs when the conversation info request finishes. On error it shows the message and closes the
 * screen. Otherwise it fills the profile views from the JSON object that ConversationInfoTask
 * stored in managerInfo.managerInfo, records the phone number and coordinates, and picks the
 * employee's photo. It then opens the IM conversation and loads its latest messages, so the task
 * must have stored that object first.
 */
package com.bralavik;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class ConversationInfoCallback implements Callback {
    final Activity_ManagerInfo managerInfo;

    ConversationInfoCallback(Activity_ManagerInfo info) {
        managerInfo = info;
    }

    @SuppressLint("LongLogTag")
    public void bindManagerInfo(ReturnValue value) {
        // The error path finishes the activity, so none of the bindings below run.
        if (value.HasError) {
            CommonUtils.showToask(managerInfo.context, value.Message);
            managerInfo.activity.finish();
        } else {
            IntentHelper.displayImage(false,
                    managerInfo.managerInfo.optString("Photo"),
                    (ImageView) managerInfo.findViewById(R.id.imgPhoto),
                    -1, -1, true);
            ((TextView) managerInfo.findViewById(R.id.txtName)).setText(managerInfo.managerInfo
                    .optString("RealName"));
            managerInfo.header.titleText.setText(managerInfo.managerInfo.optString("Name"));
            ((TextView) managerInfo.findViewById(R.id.txtPosition)).setText(managerInfo.managerInfo
                    .optString("Position"));
            ((TextView) managerInfo.findViewById(R.id.txtIntroduction)).setText(managerInfo.managerInfo
                    .optString("Introduction"));
            // The phone number is stored as the phone view's tag, not as its text.
            managerInfo.phoneView.setTag(managerInfo.managerInfo.optString("Phone"));
            // -1 is the fallback when the key is missing or not a number, for both latitude and
            // longitude.
            managerInfo.latitude = managerInfo.managerInfo.optDouble("Latitude", -1);
            managerInfo.longitude = managerInfo.managerInfo.optDouble("Longitude", -1);

            // get the respective employee's icon
            JSONArray members = managerInfo.managerInfo.optJSONArray("Members");
            for (int i = 0; i < members.length(); i++) {
                // Later matches overwrite engineerPhoto, so with several EMPLOYEE members the last
                // one's photo is kept.
                if (members.optJSONObject(i).optString("Role").equals("EMPLOYEE")) {
                    managerInfo.engineerPhoto = members.optJSONObject(i).optString("Photo");
                }
            }

            // create chat area
            String objectId = managerInfo.managerInfo.optString("ObjectID");
            // The conversation is assigned before loadLatestMessages is called, and
            // IncomingMessageHandler later compares incoming conversation ids against it.
            managerInfo.conversation = Activity_Main.getImClient().getConversation(objectId);
            managerInfo.loadLatestMessages();
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onCallback(Object value) {
        bindManagerInfo((ReturnValue) value);
    }
}
