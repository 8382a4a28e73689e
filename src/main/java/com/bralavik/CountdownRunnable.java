/*
 * Counts down the dialog's send-code button once per second through the dialog's handler, keeping
 * it disabled and showing the seconds left, then restores the label and re-enables it at zero.
 */
package com.bralavik;

/**
 * 发送倒计时
 */
class CountdownRunnable implements Runnable{
    final Dialog_Phone dialog;

    CountdownRunnable(Dialog_Phone dialog){
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // button设置为不可用
        this.dialog.sendVerifyCodeView.setEnabled(false);
        // The label shows the value before the decrement, so a countdown starting at 60 reads 60
        // down to 1.
        this.dialog.sendVerifyCodeView.setText(this.dialog.countdownSeconds + "秒后重新发送");

        this.dialog.countdownSeconds -- ;
        // 倒计时数为0时
        if (this.dialog.countdownSeconds == 0) {
            // Even smsType gives the voice-code label and odd gives the SMS label, the same parity
            // PhoneCodeSendCallback uses to decide which kind was sent.
            if(this.dialog.smsType % 2 == 0){
                this.dialog.sendVerifyCodeView.setText("获取语音验证");
            } else {
                this.dialog.sendVerifyCodeView.setText("获取短信验证");
            }
            this.dialog.sendVerifyCodeView.setEnabled(true);//设置button可用
            // Reset so the next countdown starts again from 60.
            this.dialog.countdownSeconds = 60;
        //倒计时数不为0时
        } else {
            // Reposting this same runnable one second later is what produces each tick.
            this.dialog.handler.postDelayed(this, 1000L);
        }
    }
}
