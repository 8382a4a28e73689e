/*
 * Shows one order's store and service details and lets the user pick a rating from 1 to 3.
 * onCreate reads "OrderID", binds the views and sets RefreshFlags.orderStoreInfoDirty. onResume
 * then calls loadInfo, which clears that flag and hands three helper objects built on this
 * activity to AsyncTaskUtils.doAsync. setRatingChecked turns a number into a checked radio button,
 * and readRating turns the checked button back into the rating field, using the same three ids.
 */
package com.bralavik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

/**
 * Screen for one order's store, service and rating. The store info reloads on resume only while
 * RefreshFlags.orderStoreInfoDirty is set.
 */
public class Activity_OrderStoreInfo extends BaseActivity {

  RelativeLayout maintenanceLayout;
  ImageView carBrandImage, completeImage;
  TextView carNameText, licenseText, mileageText, storeNameText;
  IconTextView addressText, submitButton, storePhoneText;
  TextView serviceNameText, userPhoneText, dateText, amountText;
  IconTextView commentGoodButton;
  IconTextView commentBadButton, callButton;
  RadioGroup evaluateGroup;
  EditText commentEdit;
  String orderId;
  private LinearLayout toolbarLayout, bottomLayout;
  LinearLayout footerLayout;

  final void loadInfo() {
    // The flag is cleared before dispatch, so a second resume before the fetch ends does not start
    // another fetch.
    if (RefreshFlags.orderStoreInfoDirty) {
      RefreshFlags.orderStoreInfoDirty = false;
      AsyncTaskUtils.doAsync(new OrderStoreInfoEarliest(this), new OrderStoreInfoFetchTask(this), new OrderStoreInfoCallback(this));
    }
  }

  /**
   * Any value other than 1, 2 or 3 falls back to button 1, the same as 1. For example, a rating of
   * 5 or 0 checks rbfaceevaluate1. The chosen button is also made visible; the visibility of the
   * other buttons is left unchanged.
   */
  void setRatingChecked(int rating) {
    if (rating == 3) {
      evaluateGroup.check(R.id.rbfaceevaluate3);
      findViewById(R.id.rbfaceevaluate3).setVisibility(View.VISIBLE);
    } else if (rating == 2) {
      evaluateGroup.check(R.id.rbfaceevaluate2);
      findViewById(R.id.rbfaceevaluate2).setVisibility(View.VISIBLE);
    } else if (rating == 1) {
      evaluateGroup.check(R.id.rbfaceevaluate1);
      findViewById(R.id.rbfaceevaluate1).setVisibility(View.VISIBLE);
    } else {
      evaluateGroup.check(R.id.rbfaceevaluate1);
      findViewById(R.id.rbfaceevaluate1).setVisibility(View.VISIBLE);
    }
  }

  private View.OnClickListener clickListener = new CommentAppraisalClickListener(this);

  final void readRating() {

    // When no button is checked, getCheckedRadioButtonId returns -1, which matches no case, so
    // rating keeps its previous value.
    switch (evaluateGroup.getCheckedRadioButtonId()) {
    case R.id.rbfaceevaluate1:
      rating = 1;
      break;
    case R.id.rbfaceevaluate2:
      rating = 2;
      break;
    case R.id.rbfaceevaluate3:
      rating = 3;
      break;

    }
  }

  View.OnClickListener ratingClickListener = new StoreCommentSubmitClickListener(this);

  /**
   * The default of 1 matches the fallback button in setRatingChecked.
   */
  int rating = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.orderstoreinfo);
    initViews();

    orderId = getIntent().getStringExtra("OrderID");
    
    // TextUtils.isEmpty covers both null and "". finish() does not end this method, so the view
    // binding and the flag assignment below still run on this path.
    if (TextUtils.isEmpty(orderId)){
  		CommonUtils.showToask(context, "无效订单");
  		this.finish();
  	}

    footerLayout = (LinearLayout) this.findViewById(R.id.linfooter);
    maintenanceLayout = (RelativeLayout) findViewById(R.id.vMaintenanceMode);
    carBrandImage = (ImageView) findViewById(R.id.imgCarBrand);
    completeImage = (ImageView) findViewById(R.id.imgOrderComplete);
    storeNameText = (TextView) findViewById(R.id.txtStoreName);
    mileageText = (TextView) findViewById(R.id.txtCarMileage);
    licenseText = (TextView) findViewById(R.id.txtCarLinense);
    carNameText = (TextView) findViewById(R.id.txtCarName);
    addressText = (IconTextView) findViewById(R.id.txtAddress);

    submitButton = (IconTextView) findViewById(R.id.txtButtonSub);

    storePhoneText = (IconTextView) findViewById(R.id.txtStorePhone);
    serviceNameText = (TextView) findViewById(R.id.txtServiceName);
    userPhoneText = (TextView) findViewById(R.id.txtUserphone);
    dateText = (TextView) findViewById(R.id.txtDate);
    amountText = (TextView) findViewById(R.id.txtAmt);
    evaluateGroup = (RadioGroup) findViewById(R.id.rgfaceevaluate);

    commentEdit = (EditText) findViewById(R.id.txtComment);

    // Set after the views are bound, so the first onResume finds the flag true and loads. The flag
    // is static, so its value outlives this instance.
    RefreshFlags.orderStoreInfoDirty = true;

  }

  @Override
  public void onResume() {
    super.onResume();
    loadInfo();
  }

}
