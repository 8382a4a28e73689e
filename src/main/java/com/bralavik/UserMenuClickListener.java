/*
 * Dispatches clicks on the user screen's menu rows, by view id, to IntentHelper. Each case opens
 * one screen from the fragment's activity: red envelopes, city, all stores, consignees, order
 * lists, OBD, garage list, a map with a preset code, or rescue. Ids without a case reach the
 * default branch and do nothing.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class UserMenuClickListener implements View.OnClickListener {
    final Fragment_Main_User fragment;

    UserMenuClickListener(Fragment_Main_User fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_user_rl_redpacket:
                IntentHelper.openRedEnvelopeList(fragment.activity);
                break;
            case R.id.main_user_rl_city:
                IntentHelper.openCity(fragment.activity);
                break;
            case R.id.relMainUserAround:
                IntentHelper.openStoreListAll(fragment.activity);
                break;
            case R.id.main_user_rl_addr:
                IntentHelper.openConsignee(fragment.activity);
                break;
            case R.id.main_user_rl_maintain:
                IntentHelper.openOrderList(fragment.activity);
                break;
            case R.id.main_user_rl_storeorder:
                IntentHelper.openOrderStoreList(fragment.activity);
                break;
            // The OBD row opens the OBD screen, while the garage row below opens the same garage
            // list as UserGarageClickListener.
            case R.id.main_user_rl_OBD:
                IntentHelper.openOBD(fragment.activity);
                break;
            case R.id.main_user_rl_gatage:
                IntentHelper.openGarageList(fragment.activity);
                break;
            case R.id.main_user_rl_gas:
                // Gas and parking open the same default map and differ only by the code passed,
                // 101 or 102.
                IntentHelper.openMapDefault(fragment.activity, 101);
                break;
            case R.id.main_user_rl_park:
                IntentHelper.openMapDefault(fragment.activity, 102);
                break;
            case R.id.main_user_rl_rescue:
                IntentHelper.openRescue(fragment.activity);
                break;
            default:
                break;
        }
    }
}
