/*
 * On a tap in the share grid, passes the dialog's Weixin API, icon bitmap, title, text, link and
 * the tapped position to IntentHelper's Weixin share, then closes the dialog.
 */
package com.bralavik;

import android.view.View;
import android.widget.AdapterView;

import com.bralavik.utils.IntentHelper;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	ShareItemClickListener(Dialog_Share dialog){
        this.dialog = dialog;
    }

    final Dialog_Share dialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 微信分享链接
        IntentHelper.shareWebpageToWeixin(this.dialog.context, this.dialog.weixinApi, this.dialog.shareIconBitmap, this.dialog.shareWeixinTitle, this.dialog.shareWeixinText, this.dialog.shareUrl, position);
        this.dialog.finish();
    }
}
