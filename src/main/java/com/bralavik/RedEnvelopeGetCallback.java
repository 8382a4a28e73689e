/*
 * Updates the red envelope screen with the result of RedEnvelopeGetTask. Both outcomes hide the
 * header loading, gray out the claim button and switch from the unclaimed panel to the claimed
 * one. An error shows the message together with the day count and the second amount line. Success
 * records the amount, sets the shared refresh flags and shows the amount, then either closes the
 * activity or opens a share dialog.
 */
package com.bralavik;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RedEnvelopeState;
import com.bralavik.utils.RefreshFlags;

class RedEnvelopeGetCallback implements Callback {
	final Activity_RedEnvelope activity;

	RedEnvelopeGetCallback(final Activity_RedEnvelope activity) {
		this.activity = activity;
	}

	public void bindRedEnvelope(ReturnValue returnInfo) {
		activity.header.hideLoading();
		if (returnInfo.HasError) {
			CommonUtils.showToask(this.activity.context, returnInfo.Message);
			// On error the claimed panel is still shown, with RedEnvelopeState.days and the second
			// amount line in place of an amount.
			this.activity.findViewById(R.id.activity_redpage_lin_unget)
			.setVisibility(View.GONE);
			this.activity.findViewById(R.id.activity_redpage_lin_get)
			.setVisibility(View.VISIBLE);// 显示红包
			((TextView) this.activity
					.findViewById(R.id.activity_redpage_tv_daynum))
			.setText(RedEnvelopeState.days + "");// 第?天
			this.activity.findViewById(R.id.activity_redpage_lin_tvgeted1)
			.setVisibility(View.GONE);// 隐藏显示一次金额
			this.activity.findViewById(R.id.activity_redpage_lin_tvgeted2)
			.setVisibility(View.VISIBLE);// 显示显示两次金额
			this.activity.getButton
			.setBackgroundResource(R.drawable.button_gray_shadow);// 将背景改成用过的图
			this.activity.getButton.setText("红包已领取");
		} else {
			JSONObject orderInfo = (JSONObject) returnInfo.ReturnObject;
			// The amount is printed through double-to-string conversion, so 5 appears as 5.0 in
			// both the toast and the amount text.
			this.activity.redPacketAmount = orderInfo.optDouble("Amount");
			CommonUtils.showToask(this.activity.context, "您领取了养车红包 ￥"
					+ this.activity.redPacketAmount + "，分享可以领更多");
			// Sets the shared flags that mark the envelope state and the envelope list as changed.
			RefreshFlags.redEnvelopeNeedsRefresh = true;
			RefreshFlags.envelopeListDirty = true;
			this.activity.getButton
			.setBackgroundResource(R.drawable.button_gray_shadow);// 将背景改成用过的图
			this.activity.getButton.setText("红包已领取");
			this.activity.findViewById(R.id.activity_redpage_lin_unget)
			.setVisibility(View.GONE);
			this.activity.findViewById(R.id.activity_redpage_lin_get)
			.setVisibility(View.VISIBLE);// 显示红包
			((TextView) this.activity
					.findViewById(R.id.activity_redpage_tvgetmoney))
			.setText(this.activity.redPacketAmount + "");
			this.activity.findViewById(R.id.activity_redpage_lin_tvgeted1)
			.setVisibility(View.VISIBLE);// 显示显示一次金额
			this.activity.findViewById(R.id.activity_redpage_lin_tvgeted2)
			.setVisibility(View.GONE);

			// When alreadyGot is set the activity closes right after the claim; otherwise the
			// share dialog offers RedEnvelopeState's share title, text and link with the envelope
			// icon.
			if(this.activity.alreadyGot==true)
			{
				this.activity.finish();
			}else{
			IntentHelper.shareDialog(this.activity.activity,
					"成功领到￥" + this.activity.redPacketAmount + "养车红包",
					"把养车红包分享给好友吧，\n分享后自己也可以领取叠加使用哦！",
					BitmapFactory.decodeResource(this.activity.getResources(),
							R.drawable.icon_redenvelope),
					RedEnvelopeState.shareTitle,
					RedEnvelopeState.shareText,
					RedEnvelopeState.shareUrl);
			}
			
		}
	}

	@Override
	public void onCallback(Object result) {
		bindRedEnvelope((ReturnValue) result);
	}
}
