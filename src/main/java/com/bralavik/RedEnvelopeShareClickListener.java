/*
 * Shares the red envelope link to WeChat. When the client is not ready it shows a toast. Otherwise
 * it builds a webpage message from RedEnvelopeState's URL, title and text with a scaled icon
 * thumbnail. It then picks the chat or timeline scene from the clicked view and sends the request
 * through the activity's wxApi.
 */
package com.bralavik;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import koc.common.utils.CommonUtils;
import koc.common.utils.ImageUtils;

import com.bralavik.utils.RedEnvelopeState;

class RedEnvelopeShareClickListener implements View.OnClickListener {
	final Activity_RedEnvelope activity;

	RedEnvelopeShareClickListener(final Activity_RedEnvelope activity) {
		this.activity = activity;
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onClick(final View view) {

		if (activity.isWeChatReady(activity.wxApi) == false) {
			CommonUtils.showToask(activity.context, "请先安装微信客户端");
		} else {

			WXMediaMessage msg = new WXMediaMessage();
			SendMessageToWX.Req req = new SendMessageToWX.Req();

			WXWebpageObject webpage = new WXWebpageObject();

			
			webpage.webpageUrl =  RedEnvelopeState.shareUrl;
			req.transaction = activity.appendTimestamp("webpage");
			msg.mediaObject = webpage;
			msg.title = RedEnvelopeState.shareTitle;
			msg.description =  RedEnvelopeState.shareText;

			// The icon is scaled to 100 by 100 before encoding; any failure here is swallowed and
			// the message goes out without a thumbnail.
			try {
				Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(),
						R.drawable.icon_redenvelope);
				Bitmap thumbScale = Bitmap.createScaledBitmap(
						thumb, 100, 100, true);
				thumb.recycle();
				msg.thumbData = ImageUtils.Bitmap2Bytes(thumbScale);
			} catch (Exception e) {
			}
			req.message = msg;
			// The chat item keeps the request's default scene, the timeline item sets
			// WXSceneTimeline, and any other view returns before sending.
			switch (view.getId()) {
			case R.id.activity_redpage_lin_shareweixin:
				break;
			case R.id.activity_redpage_lin_sharecircle:
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				break;
			default:
				return;
			}
			activity.wxApi.sendReq(req);
		}
	}
}
