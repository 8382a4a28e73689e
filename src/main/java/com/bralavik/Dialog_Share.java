/*
 * Shows a share sheet. onCreate reads the displayed title, optional body text and an icon as
 * bytes, plus a separate title, text and URL kept in package-visible fields, and then registers a
 * WeChat API handle. A two-item grid fed by ShareGridAdapter and handled by ShareItemClickListener
 * offers the targets. The close icon and the backdrop go to ShareCloseClickListener, and all three
 * helpers get this activity.
 */
package com.bralavik;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.AppConstants;
import com.bralavik.utils.BaseActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import koc.common.module.Module_GridView;

public class Dialog_Share extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		
		initViews();
		
		final Intent intent = getIntent();
		
		final Module_GridView gridView = (Module_GridView) findViewById(R.id.mgvShareList);
		gridView.setAdapter(shareGridAdapter);
		gridView.setOnItemClickListener(shareItemClickListener);
		
		findViewById(R.id.itvClose).setOnClickListener(shareClickListener);
		findViewById(R.id.relMain).setOnClickListener(shareClickListener);
		titleView = (IconTextView)findViewById(R.id.itvTitle);
		textView = (TextView)findViewById(R.id.txtText);
		textContainerView = findViewById(R.id.viewText);
		
		shareTitle = intent.getStringExtra("title");
		shareText = intent.getStringExtra("text");
		// The shareIcon extra must be present, because its length is read directly before
		// decoding.
		final byte[] shareIconBytes = intent.getByteArrayExtra("shareIcon");
		shareIconBitmap = BitmapFactory.decodeByteArray(shareIconBytes,0,shareIconBytes.length);
		
		shareWeixinTitle = intent.getStringExtra("shareTitle");
		shareWeixinText = intent.getStringExtra("shareText");
		shareUrl = intent.getStringExtra("shareUrl");
		
		// The {fa-share-alt} token is expanded into an icon by the Iconify IconTextView.
		titleView.setText("{fa-share-alt} "+shareTitle);
		// TextUtils.isEmpty already treats null as empty. With no text, the body views keep the
		// visibility set in the layout.
		if (!(shareText==null||TextUtils.isEmpty(shareText))) {
			textContainerView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText(shareText);
		}
		
		// weixinApi stays null until onCreate reaches this point, so the helpers can only use it
		// after that.
		weixinApi = WXAPIFactory.createWXAPI(this,
				AppConstants.WECHAT_APP_ID);
		weixinApi.registerApp(AppConstants.WECHAT_APP_ID);
	}
	
	private IconTextView titleView;
	private TextView textView;
	private View textContainerView;
	
	private String shareTitle;
	private String shareText;

	Bitmap shareIconBitmap;
	
	String shareWeixinTitle;
	String shareWeixinText;
	String shareUrl;
	
	/**
	 * shareIcons and shareNames are index-aligned: position i in each array describes the same
	 * share target.
	 */
	int[] shareIcons = {
		R.drawable.icon_logo_weixin, R.drawable.icon_logo_pengyouquan
	};
	
	String[] shareNames = {
		"微信好友", "微信朋友圈"
	};
	
	IWXAPI weixinApi = null;
	
	private BaseAdapter shareGridAdapter = new ShareGridAdapter(this);
	
	private AdapterView.OnItemClickListener shareItemClickListener = new ShareItemClickListener(this);
	
	private View.OnClickListener shareClickListener = new ShareCloseClickListener(this);
	
}
