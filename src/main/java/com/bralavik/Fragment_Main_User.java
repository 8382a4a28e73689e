package com.bralavik;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.FragmentBase;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Account tab: phone, red-envelope balance, city, the menu rows and a pager of the user's cars;
 * the car swiped to becomes the default car.
 */
public class Fragment_Main_User extends FragmentBase {

	View rootView;
	TextView phoneActionText;

	JSONArray carList = new JSONArray();
	/**
	 * One page per entry of carList; each page's tag is its Car_ID.
	 */
	List<View> carViews = new ArrayList<View>();
	/**
	 * -1 until showCarList runs; after that, the pager's selected page.
	 */
	int selectedCarIndex = -1;

	private View.OnClickListener menuClickListener = new UserMenuClickListener(this);
	private View.OnClickListener phoneClickListener = new UserPhoneClickListener(this);
	private View.OnClickListener garageClickListener = new UserGarageClickListener(this);

	private ViewPager.OnPageChangeListener carChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			selectedCarIndex = position;
			JSONObject car = carList.optJSONObject(position);
			// The default car is already set, so only another car is sent.
			if (car != null && car.optInt("Car_ID") != CarInfo.carId) {
				AsyncTaskUtils.doAsync(new UserEmptyEarliestCallback(Fragment_Main_User.this),
						new UserDefaultCarTask(Fragment_Main_User.this),
						new UserUpdateCallback(Fragment_Main_User.this, car));
			}
		}
	};

	/**
	 * The tab needs the member's session, so nothing loads before the user info is in.
	 */
	final void loadUserInfo() {
		if (UserUtils.isLoggedIn(context) && IntentHelper.checkNetworkOrShowDialog(context)) {
			AsyncTaskUtils.doAsync(new UserEarliestCallback(this),
					new UserCarListTask(this),
					new UserInfoCallback(this));
		}
	}

	/**
	 * Builds one page per car of carList and turns to the default car.
	 */
	final void showCarList(View rootView) {
		// A new list each time, so pages from an earlier load are dropped.
		carViews = new ArrayList<View>();
		// Falls back to the first car when no car matches CarInfo.carId.
		selectedCarIndex = 0;
		for (int i = 0; i < carList.length(); i++) {
			JSONObject car = carList.optJSONObject(i);
			View page = LayoutInflater.from(context).inflate(R.layout.main_user_viewpager_item, null);
			IntentHelper.displayImage(false, car.optString("Brand_Photo"),
					(ImageView) page.findViewById(R.id.main_user_viewpager_img), -1, -1, true);
			((TextView) page.findViewById(R.id.main_user_viewpager_tv)).setText(car.optString("Car_Name")
					+ " " + car.optString("License"));
			page.setTag(car.optInt("Car_ID"));
			page.setOnClickListener(garageClickListener);
			if (car.optInt("Car_ID") == CarInfo.carId) {
				selectedCarIndex = i;
			}
			carViews.add(page);
		}
		ViewPager carPager = (ViewPager) rootView.findViewById(R.id.main_user_viewpager);
		carPager.setAdapter(new ViewPagerAdapter(this, carViews));
		// Turns without animation; when the index matched CarInfo.carId, onPageSelected sends
		// nothing for it.
		carPager.setCurrentItem(selectedCarIndex, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.main_user, container, false);

		initCommonViews(rootView);

		phoneActionText = (TextView) rootView.findViewById(R.id.main_user_tv_updatephone);
		phoneActionText.setOnClickListener(phoneClickListener);

		// Each of these IDs must exist in main_user, or findViewById returns null and setting the
		// listener throws.
		int[] menuIds = { R.id.main_user_rl_redpacket, R.id.main_user_rl_city, R.id.relMainUserAround,
				R.id.main_user_rl_addr, R.id.main_user_rl_maintain, R.id.main_user_rl_storeorder, R.id.main_user_rl_OBD,
				R.id.main_user_rl_gatage, R.id.main_user_rl_gas, R.id.main_user_rl_park, R.id.main_user_rl_rescue };
		for (int id : menuIds) {
			rootView.findViewById(id).setOnClickListener(menuClickListener);
		}

		((ViewPager) rootView.findViewById(R.id.main_user_viewpager)).setOnPageChangeListener(carChangeListener);

		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Hidden and shown tab switches don't call onResume, so reload here as well.
		if (!hidden)
			loadUserInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden tab is resumed with its activity too; it loads when it is shown.
		if (!isHidden())
			loadUserInfo();
	}
}
