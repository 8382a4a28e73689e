/*
 * Hosts four fragments in one container and switches between them with the footer tabs. showPage
 * adds each fragment the first time it is shown and after that only hides and shows it, keeping
 * the visible index in the static CityManager.currentPage. onCreate reads the ToPage, Login and
 * Help intent extras, starts push handling, runs alias registration in the background and opens
 * the instant-messaging client. The location client is started in onResume and stopped in onPause
 * and onDestroy. The back key returns to page 0 before exit handling applies.
 */
package com.bralavik;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import koc.common.asynctask.AsyncTaskUtils;

public class Activity_Main extends BaseActivity implements LoadingIndicator {

	private Module_Footer footer;

	private List<Fragment> fragments;

	PushAgent pushAgent;
	
	LinearLayout helpLayout;
	
	private AVIMClient imClient;

	private View.OnClickListener clickListener = new MainTabClickListener(this);
	
	/**
	 * The id is built once, when the class is initialised, from UserInfo.userId, so a later change
	 * to userId does not change it. For example, a userId of 42 gives "USER#42".
	 */
	public static String clientId = "USER#" + UserInfo.userId;
	
	/**
	 * Each call asks for the instance by the same clientId, so the client opened in onCreate and
	 * the one closed in onDestroy are looked up the same way.
	 */
	public static AVIMClient getImClient() {
		return AVIMClient.getInstance(clientId);
	}

	public void showPage(int page) {
		// 页数必须不超过fragments的数量
		if (page >= 0 && page < fragments.size()) {
			footer.setSelectedTab(page);

			try {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				Fragment nowFragment = fragments.get(page);
				// Adding only when the fragment is not yet added keeps each fragment's state
				// across tab switches.
				if (!nowFragment.isAdded()) {
					fragmentTransaction.add(R.id.flMain,
							nowFragment);
				}
				// Switching from page 0 to page 2 adds fragment 2 if needed, hides fragment 0,
				// shows fragment 2 and sets currentPage to 2.
				if (CityManager.currentPage >= 0
						&& CityManager.currentPage < fragments.size()
						&& page != CityManager.currentPage) {
					if (fragments.get(CityManager.currentPage).isAdded()) {
						fragmentTransaction.hide(fragments
								.get(CityManager.currentPage));
					}
				}

				// currentPage is set before the transaction is committed, inside the same try
				// block.
				CityManager.currentPage = page;
				fragmentTransaction.show(nowFragment);
				fragmentTransaction.commit();
			} catch (Exception e) {
				// Any failure in the transaction falls back to the first page, once.
				e.printStackTrace();
				if (page != 0) {
					showPage(0);
				}
			}
		}

	}

	public void openClient(final AVIMClient client) {
		client.open(new ImOpenCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initViews();

		// When an extra is missing, the default is page 0 with no login dialog and no help
		// overlay.
		int page = getIntent().getIntExtra("ToPage", 0);
		boolean login = getIntent().getBooleanExtra("Login", false);
		boolean help = getIntent().getBooleanExtra("Help", false);

		footer = (Module_Footer) findViewById(R.id.mFooter);
		footer.homeTab.setOnClickListener(clickListener);
		footer.maintenanceTab.setOnClickListener(clickListener);
		footer.aroundTab.setOnClickListener(clickListener);
		footer.userTab.setOnClickListener(clickListener);
		footer.managerTab.setOnClickListener(clickListener);
		
		// The order of adding sets the page indices that showPage and onKeyDown use, from 0 to 3.
		fragments = new ArrayList<Fragment>();
		fragments.add(new Fragment_Main_Home());
		fragments.add(new Fragment_Main_Find());
		fragments.add(new Fragment_Main_Store());
		fragments.add(new Fragment_Main_User());
		
		//检查用户是否需要登录
		if (login) {
			IntentHelper.openPhoneDialog(activity);
		}
		// helpLayout is only assigned here, so it stays null when the Help extra is false.
		if (help) {
			helpLayout = (LinearLayout) findViewById(R.id.linHelp);
			helpLayout.setVisibility(View.VISIBLE);
			helpLayout.setOnClickListener(clickListener);
			findViewById(R.id.linMaintenanceEnter).setOnClickListener(clickListener);
			findViewById(R.id.linAroundShopping).setOnClickListener(clickListener);
			Bitmap bitmap = IntentHelper.loadAssetBitmap(context,
					"main_help_quick.png");
			if (bitmap != null) {
				((ImageView) findViewById(R.id.imgMainHelpQuick))
						.setImageBitmap(bitmap);
			}
		}
		
		// This must follow the list setup, because showPage reads fragments.
		showPage(page);
		pushAgent = PushAgent.getInstance(this);

		pushAgent.onAppStart();

		AsyncTaskUtils.doAsync(new EmptyMainCallback(this), new AliasRegisterTask(this), new AliasCallback(this));

		imClient = Activity_Main.getImClient();
		openClient(imClient);
	}
	

	@Override
	protected void onDestroy() {
		// The location client is stopped before the superclass teardown, and the messaging client
		// is closed after it.
		app.locationClient.stop();

		super.onDestroy();
		Activity_Main.getImClient().close(new ImCloseCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 点击退出键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On any page other than 0, back shows page 0 and the key is consumed. On page 0, exit
			// is left to exitOnDoubleBack.
			if (CityManager.currentPage != 0) {
				showPage(0);
			} else {
				IntentHelper.exitOnDoubleBack(activity);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		app.locationClient.stop();

		// Clearing the message listener on pause means no listener is set while this screen is not
		// in the foreground.
		com.misadex.ChatManager.setMessageListener(null);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This start is paired with the stop in onPause.
		app.locationClient.start();
	}

	@Override
	public void showProgress() {
		// While loading, the footer shows its pull-up state, and hideProgress restores the menu.
		footer.showPullUp();
	}
	
	@Override
	public void hideProgress() {
		footer.showMenu();
	}
	
	public void switchFooterToManager() {
		footer.switchToManager();
	}
	
	public void switchFooterToAround() {
		footer.switchToAround();
	}

	public void openManager() {
		// A user with no positive employeeId opens the store's manager screen; otherwise the
		// manager info screen opens with the employee id as text.
		if (UserInfo.employeeId <= 0)
			IntentHelper.openManager(activity, UserInfo.storeId);
		else
			IntentHelper.openManagerInfo(activity, 3, "" + UserInfo.employeeId);
	}

}
