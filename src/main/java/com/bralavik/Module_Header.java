/*
 * Builds the top bar by inflating its layout, collecting the title, city, button, message and
 * search views, and setting each one's visibility from the Module_Header XML attributes through
 * applyStyle. The back, QR code and share buttons, plus the city and message views, share one
 * HeaderButtonClickListener. The loading mark and the search area get their own listeners. A
 * loading overlay fades in through setLoading or showLoading and fades out through hideLoading.
 * The clickable loading mark is shown only when setLoading is passed true.
 */
package com.bralavik;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 加载头部的本地模块
 * 
 */
public class Module_Header extends LinearLayout {
	Context context;
	Activity activity;

	boolean loading = false;

	private IWXAPI wxApi = null;

	public TextView titleText;
	public TextView cityText;
	public View backButton;
	public View qrCodeButton;
	public View shareButton;
	public View addButton;
	public View enterButton;

	public RelativeLayout messageLayout;

	private View searchLayout;
	public View searchButton;
	public EditText searchInput;

	/** 点击加载标记时提示 */
	public boolean showToastOnClick = false;

	private Animation fadeInAnim;
	private Animation fadeOutAnim;

	private View loadingView;
	private View loadingMarkView;

	/**
	 * Use this constructor to create a new view in Java code
	 */
	public Module_Header(Context context) {
		// Delegates to the two-argument constructor, which already sets context and activity, so
		// the two lines after it assign the same values again.
		this(context, null);

		this.context = context;
		activity = (Activity) context;
	}

	public Module_Header(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		// Throws ClassCastException if the view is created with a context that is not an Activity.
		activity = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.module_header, this, true);

		titleText = (TextView) findViewById(R.id.txtHeader_Title);
		cityText = (TextView) findViewById(R.id.txtHeader_City);
		backButton = findViewById(R.id.txtHeader_Back);
		qrCodeButton = findViewById(R.id.txtHeader_QRCode);
		shareButton = findViewById(R.id.txtHeader_Share);
		addButton = findViewById(R.id.txtHeader_Add);
		enterButton = findViewById(R.id.txtHeader_Enter);

		messageLayout = (RelativeLayout) findViewById(R.id.rlHeader_Message);

		searchLayout = findViewById(R.id.vHeader_Search);
		searchButton = findViewById(R.id.vHeader_Search_Enter);
		searchInput = (EditText) findViewById(R.id.txtHeader_Search_Value);

		fadeInAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.fade_out);

		loadingView = findViewById(R.id.vLoading);
		loadingMarkView = findViewById(R.id.vLoadingMark);

		loadingMarkView.setOnClickListener(new HeaderEmptyClickListener(this));

		// When attrs is null the array holds no values, so every flag reads false and the title
		// text is left as inflated.
		applyStyle(context.obtainStyledAttributes(attrs, R.styleable.Module_Header));

		// clickListener is a field initializer. Java runs those before this constructor body even
		// though it is declared at the end of the class, so it is not null here.
		backButton.setOnClickListener(clickListener);
		qrCodeButton.setOnClickListener(clickListener);
		
		cityText.setOnClickListener(clickListener);

		shareButton.setOnClickListener(clickListener);
		messageLayout.setOnClickListener(clickListener);

		// Creates the IWXAPI handle with the app id from AppConstants and keeps it in wxApi.
		wxApi = WXAPIFactory.createWXAPI(context, com.bralavik.utils.AppConstants.WECHAT_APP_ID);
	}

	public void applyDefaultStyle() {
		applyStyle(null);
	}

	public void applyStyle(TypedArray ta) {
		// With no attributes the title falls back to the app_name string. Otherwise it is read at
		// index 8, and a missing value (null) leaves the current title text alone.
		String title = ta == null ? getResources().getString(R.string.app_name)
				: ta.getString(8);
		if (title != null) {
			titleText.setText(title);
		}
		// Without attributes only the default title is applied
		if (ta == null) {
			return;
		}
		// Each flag defaults to false, so any attribute left out hides its view rather than
		// keeping the layout's visibility.
		cityText.setVisibility(ta.getBoolean(1, false) ? VISIBLE
				: GONE);

		backButton.setVisibility(ta.getBoolean(0,
				false) ? VISIBLE : GONE);
		qrCodeButton.setVisibility(ta.getBoolean(2,
				false) ? VISIBLE : GONE);
		addButton.setVisibility(ta.getBoolean(4,
				false) ? VISIBLE : GONE);
		enterButton.setVisibility(ta.getBoolean(3,
				false) ? VISIBLE : GONE);

		shareButton.setVisibility(ta.getBoolean(5,
				false) ? VISIBLE : GONE);

		messageLayout.setVisibility(ta.getBoolean(
				6, false) ? VISIBLE : GONE);

		// Flag 7 turns the title into a search field: the title is hidden, and tapping the area or
		// focusing the input is handled by the search listeners.
		if (ta.getBoolean(7, false)) {
			searchLayout.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);

			searchLayout.setOnClickListener(new SearchFocusClickListener(this));
			
			searchInput
					.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		}
	}

	public void setLoading(boolean isAnimate) {
		loadingView.startAnimation(fadeInAnim);
		loadingView.setVisibility(View.VISIBLE);

		// loading records whether the mark was shown; showLoading passes false, so only the
		// overlay appears.
		loading = isAnimate;

		loadingMarkView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public void showConversationPoint() {
		// Looks the dot up by id on every call instead of keeping it in a field.
		findViewById(R.id.vConversationPoint).setVisibility(View.VISIBLE);
	}

	public void hideConversationPoint() {
		findViewById(R.id.vConversationPoint).setVisibility(View.GONE);
	}

	public void showLoading() {
		setLoading(false);
	}

	public void hideLoading() {
		// Hides both the overlay and the mark, whatever setLoading was given.
		loadingView.startAnimation(fadeOutAnim);
		loadingView.setVisibility(View.GONE);

		loadingMarkView.setVisibility(View.GONE);
	}

	private OnClickListener clickListener = new HeaderButtonClickListener(this);
}
