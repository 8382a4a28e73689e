/*
 * Shows a red-envelope screen. onCreate reads the "Get" extra into alreadyGot and wires the get
 * button, the two share rows and the two footer rows to listeners built on this activity. It also
 * sets RefreshFlags.envelopeDirty, creates and registers a WeChat API client under
 * AppConstants.WECHAT_APP_ID, and applies a background and two images loaded from assets. onResume
 * calls refreshState, which switches between the unclaimed and claimed panels according to
 * RedEnvelopeState.available. loadRedPacket starts the async fetch with three helper objects.
 */
package com.bralavik;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.bralavik.utils.AppConstants;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RedEnvelopeState;
import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.AsyncTaskUtils;

public class Activity_RedEnvelope extends BaseActivity {
  TextView getButton;
  boolean alreadyGot;

  IWXAPI wxApi = null;
  private TextView dayNumText;

  /**
   * A null url yields only the millisecond time. Otherwise the time is appended directly, for
   * example "a?t=" with 1700 gives "a?t=1700".
   */
  String appendTimestamp(String url) {
    if (url == null) {
      return String.valueOf(System.currentTimeMillis());
    }
    return url + System.currentTimeMillis();
  }

  double redPacketAmount = 0;

  @SuppressWarnings("deprecation")
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.redenvelope);
    initViews();
    
    // Defaults to false when the extra is absent.
    alreadyGot = getIntent().getBooleanExtra("Get", false);
    

    getButton = (TextView) findViewById(R.id.activity_redpage_getrp);
    dayNumText =  (TextView) findViewById(R.id.activity_redpage_tv_daynum);
 
    getButton.setOnClickListener(getClickListener);

    findViewById(R.id.activity_redpage_lin_sharecircle).setOnClickListener(shareClickListener);
    findViewById(R.id.activity_redpage_lin_shareweixin).setOnClickListener(shareClickListener);

    findViewById(R.id.activity_redpage_linfootmyredpage).setOnClickListener(footerClickListener);
    findViewById(R.id.activity_redpage_linfootrule).setOnClickListener(footerClickListener);

    RefreshFlags.envelopeDirty = true;
    // The client is created and registered with the same app id, and kept in a package-visible
    // field.
    wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_APP_ID);
    wxApi.registerApp(AppConstants.WECHAT_APP_ID);

    
	//设置图片背景
    Bitmap bmp = IntentHelper.loadAssetBitmap(context, "redenvenlope_bg.jpg");       
    BitmapDrawable bd = new BitmapDrawable(getResources(), bmp);
    if (bd!=null)
    findViewById(R.id.activity_redpage_rlall).setBackground(bd);

    
    //获取图片
    bmp = IntentHelper.loadAssetBitmap(context, "redenvenlope_get.png");    
    // The image and the padding are applied only when a bitmap came back.
    if (bmp!=null)
    { 
   ImageView imgView=(ImageView) findViewById(R.id.activity_redpage_imgunget);

   // Padding is a tenth of CityManager.screenWidth on the left and right and a tenth of screenHeight on
   // the top and bottom, cast down. For example, 250 and 480 give 25 and 48 px.
   findViewById(R.id.activity_redpage_lin_unget).setPadding((int)(CityManager.screenWidth*0.1),(int)(CityManager.screenHeight*0.1),(int)(CityManager.screenWidth*0.1),(int)(CityManager.screenHeight*0.1));
   imgView.setImageBitmap(bmp);
    }
    
    //未获取图片
    bmp = IntentHelper.loadAssetBitmap(context, "redenvenlope_nomal.png");
    if (bmp!=null)
    {
       ImageView imgView=(ImageView) findViewById(R.id.activity_redpage_imggeted);   
       imgView.setImageBitmap(bmp);
    }

  }
   	
  private View.OnClickListener getClickListener = new RedEnvelopeGetClickListener(this);
  
  
  private View.OnClickListener shareClickListener = new RedEnvelopeShareClickListener(this);

  /**
   * Acts only while the static flag is set. Because onCreate sets it, the first resume always
   * applies the state. Later resumes do so only if the flag has been set back to true in between.
   */
  private void refreshState() {
    if (RefreshFlags.envelopeDirty) {
      RefreshFlags.envelopeDirty = false;
      // available true shows the unclaimed panel with the red button. Otherwise the claimed panel
      // is shown, with the day count and the gray button.
      if (RedEnvelopeState.available) {
        getButton.setBackgroundResource(R.drawable.button_red_shadow);
        getButton.setText("领取红包");
        findViewById(R.id.activity_redpage_lin_unget).setVisibility(View.VISIBLE);
        findViewById(R.id.activity_redpage_lin_get).setVisibility(View.GONE);
      	
      } else {
    	  findViewById(R.id.activity_redpage_lin_unget).setVisibility(View.GONE);
          findViewById(R.id.activity_redpage_lin_get).setVisibility(View.VISIBLE);
          
          // Same id as dayNumText, looked up again. Prefixing "" turns the number into text, so 7
          // becomes "7".
          TextView  tvTotal =  (TextView) findViewById(R.id.activity_redpage_tv_daynum);
          tvTotal.setText(""+RedEnvelopeState.days); 

          //隐藏 部分文字 
          findViewById(R.id.activity_redpage_lin_tvgeted1).setVisibility(View.GONE);
          findViewById(R.id.activity_redpage_lin_tvgeted2).setVisibility(View.VISIBLE);

        getButton.setBackgroundResource(R.drawable.button_gray_shadow);
        getButton.setText("红包已领取");
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshState();
  }

  public void loadRedPacket() {
    AsyncTaskUtils.doAsync(new RedEnvelopeEarliest(this), new RedEnvelopeGetTask(this), new RedEnvelopeGetCallback(this));
  }
  
  private View.OnClickListener footerClickListener=new RedEnvelopeFooterClickListener(this);

}
