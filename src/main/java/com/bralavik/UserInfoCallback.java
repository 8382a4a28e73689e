/*
 * Handles the user-info load result on the user screen. It always hides the header's loading
 * indicator. On error it shows the message and closes the activity; otherwise it fills the phone,
 * red-envelope and city rows from statically held values and shows the car list.
 */
package com.bralavik;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import com.bralavik.utils.CityManager;
import com.bralavik.utils.RedEnvelopeState;
import com.bralavik.utils.UserInfo;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class UserInfoCallback implements Callback {
    final Fragment_Main_User fragment;

    UserInfoCallback(Fragment_Main_User fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("LongLogTag")
    public void handleUserInfo(ReturnValue returnValue) {
        fragment.header.hideLoading();
        if (returnValue.HasError) {
            CommonUtils.showToask(fragment.context, returnValue.Message);
            // On error the whole hosting activity is finished, not just this fragment.
            fragment.getActivity().finish();
        } else {
            // 先使用本地的数据
            ((IconTextView) fragment.rootView.findViewById(R.id.main_user_tv_phone)).setText("{fa-user} " + UserInfo.phone);
            // The default phone texts are set first, so the empty-phone check below can overwrite
            // both of them.
            fragment.phoneActionText.setText("更改手机号");
            // With an empty UserInfo.phone, the phone row and its action text switch to the
            // no-phone and add-phone wording.
            if (UserInfo.phone.equals("")) {
                ((IconTextView) fragment.rootView.findViewById(R.id.main_user_tv_phone)).setText("{fa-user} 暂无手机");
                fragment.phoneActionText.setText("添加手机");
            }

            ((TextView) fragment.rootView.findViewById(R.id.main_user_tv_redpacket)).setText("￥" + RedEnvelopeState.amount + "可用");
            ((TextView) fragment.rootView.findViewById(R.id.main_user_tv_city)).setText(CityManager.cityName);

            // Builds the car list only on success, after the texts above are set.
            fragment.showCarList(fragment.rootView);
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onCallback(Object returnValue) {
        handleUserInfo((ReturnValue) returnValue);
    }

}
