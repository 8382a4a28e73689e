/*
 * Toggles the manager screen's input between the extra panel and the keyboard. With the panel
 * shown, it focuses the text field, shows the keyboard and hides the panel. Otherwise it restores
 * the voice icon and the text field, hides the record button and the keyboard, and shows the
 * panel.
 */
package com.bralavik;

import android.view.View;

class VoiceToggleListener implements View.OnClickListener {
    final Activity_ManagerInfo managerInfo;

    VoiceToggleListener(Activity_ManagerInfo info) {
        managerInfo = info;
    }

    @Override
    public void onClick(View v) {
        if (managerInfo.morePanelShown) {
            managerInfo.messageInput.requestFocus();
            managerInfo.toggleKeyboard(true);
            managerInfo.hideMorePanel();
        } else {
            managerInfo.sendVoiceIcon.setImageResource(R.drawable.chat_icon_voice);
            managerInfo.messageInput.setVisibility(View.VISIBLE);
            managerInfo.recordButton.setVisibility(View.GONE);
            managerInfo.toggleKeyboard(false);
            managerInfo.showMorePanel();
        }
    }
}
