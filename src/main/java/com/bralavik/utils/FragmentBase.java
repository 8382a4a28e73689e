package com.bralavik.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;

import com.bralavik.Module_Header;
import com.bralavik.R;

/**
 * Shared base for the main screen's tabs: the host activity, its context, the tab's header and
 * the common click listeners, as BaseActivity has them for screens.
 */
public class FragmentBase extends Fragment {

	/**
	 * Set in onAttach, so it is null until the fragment is attached.
	 */
	public Activity activity;
	public Context context;

	/**
	 * Null until initCommonViews runs, and still null if the layout has no mHeader view.
	 */
	public Module_Header header = null;

	//#region 控件监听器
	/** Tag: a web address */
	public OnClickListener adClickListener = new StringTagClickListener(this);
	/** Tag: a store id */
	public OnClickListener intClickListener = new IntTagClickListener(this);
	/** 选择车辆 */
	public OnClickListener carInfoClickListener = new TabCarSelectClickListener(this);
	//#endregion 控件监听器

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The listeners read this field at click time, so they work once the fragment is attached,
		// even though they are created earlier.
		this.activity = activity;
		// This is the activity's base context, not the activity itself; use activity where an
		// activity is required, such as for dialogs.
		context = activity.getBaseContext();
	}

	/**
	 * Must run on the tab's root view after it is inflated, since the header is looked up in it.
	 */
	public void initCommonViews(View rootView) {
		header = (Module_Header) rootView.findViewById(R.id.mHeader);
	}
}
