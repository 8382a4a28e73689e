/*
 * Routes clicks on header controls by view id. Back finishes the activity. The QR code, message
 * and city controls open screens through IntentHelper, and share opens a share dialog. Any other
 * id does nothing.
 */
package com.bralavik;

import android.graphics.BitmapFactory;
import android.view.View;

import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;

import org.json.JSONObject;

class HeaderButtonClickListener implements View.OnClickListener {
	final Module_Header header;

	HeaderButtonClickListener(Module_Header header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtHeader_Back:
			header.activity.finish();
			break;
		case R.id.txtHeader_QRCode:
			IntentHelper.openCapture(header.activity);
			break;
		case R.id.rlHeader_Message:
			IntentHelper.openConversationList(header.activity);
			break;

		case R.id.txtHeader_City:
			IntentHelper.openCity(header.activity);
			break;

		case R.id.txtHeader_Share:

			// Share data comes from the Share_App entry of the current city JSON, and when that
			// entry is absent the tap does nothing; a missing Title, Text or Url becomes an empty
			// string through optString.
			JSONObject shareJson = CityManager.cityJson
					.optJSONObject("Share_App");
			if (shareJson != null) {
				IntentHelper.shareDialog(header.activity,
						"分享", "",
						BitmapFactory.decodeResource(header.context.getResources(),
								R.drawable.icon_logo_132),
						shareJson.optString("Title"),
						shareJson.optString("Text"), shareJson.optString("Url"));
			}
			break;
		default:
			break;
		}
	}
}
