/*
 * Steps the check text once a second. Each run shows the label at checkStep, advances checkStep
 * and reposts itself on countdownHandler until checkStep passes the label count. It then hides the
 * progress views and makes the exam button clickable again.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class ExamCountdownTask implements Runnable {
    final Fragment_Main_OBD fragment;

    ExamCountdownTask(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // When checkStep equals the array length, or is 100, the index is out of range and the
        // catch skips the text for that tick.
        try {
            fragment.checkingText.setText("正在检测：" + IntentHelper.textItems[fragment.checkStep]);
        } catch (Exception e) {
        }

        fragment.checkStep++;

        if (fragment.checkStep <= IntentHelper.textItems.length) {
            fragment.countdownHandler.postDelayed(this, 1000);
        } else {
            fragment.checkingProgress.setVisibility(View.GONE);
            fragment.checkingText.setVisibility(View.GONE);
            fragment.examButton.setText("立即\n检测");
            fragment.examButton.setClickable(true);
        }
    }
}
