/*
 * Builds the bottom tab bar by inflating its layout into itself and looking up each tab's
 * container, current-marker, icon and text view. setSelectedTab moves the highlight: it grays the
 * tab stored in currentIndex, colors the new one and records it. The bar has two states, the full
 * menu and a smaller pull-up strip, and showPullUp and showMenu swap between them with slide
 * animations. Selecting a different tab returns the bar to the menu. The third slot shows either
 * the around tab or the manager tab, switched by switchToManager and switchToAround.
 */
package com.bralavik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部菜单
 * 
 */
public class Module_Footer extends LinearLayout {
	public View menuLayout;
	public View pullUpLayout;

	public ImageView footerIcon;

	public View homeTab;
	public View maintenanceTab;
	public View aroundTab;
	public View userTab;
	
	public View managerTab;
	
	private View homeCurrent;
	private View maintenanceCurrent;
	private View aroundCurrent;
	private View userCurrent;

	public ImageView homeIcon;
	public ImageView maintenanceIcon;
	public ImageView aroundIcon;
	public ImageView userIcon;
	
	public TextView homeText;
	public TextView discoverText;
	public TextView aroundText;
	public TextView userText;

	/**
	 * Index of the highlighted tab. It stays -1 until the constructor's first setSelectedTab, so
	 * that first call has no previous tab to gray out.
	 */
	private int currentIndex = -1;

	private Animation pushBottomInAnim;
	private Animation pushBottomOutAnim;

	/**
	 * Use this constructor to create a new view in Java code
	 */
	public Module_Footer(Context context) {
		this(context, null);
	}

	public Module_Footer(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attaching to this layout makes the inflated children its own, so the findViewById calls
		// below resolve against them.
		LayoutInflater.from(context).inflate(R.layout.module_footer, this, true);

		menuLayout = findViewById(R.id.linMenu);
		pullUpLayout = findViewById(R.id.linPullUp);

		homeTab = findViewById(R.id.vFooter_Home);
		maintenanceTab = findViewById(R.id.vFooter_Maintenance);
		aroundTab = findViewById(R.id.vFooter_Around);
		userTab = findViewById(R.id.vFooter_User);
		
		managerTab = findViewById(R.id.vFooter_Manager);

		homeCurrent = findViewById(R.id.vFooter_Home_Current);
		maintenanceCurrent = findViewById(R.id.vFooter_Maintenance_Current);
		aroundCurrent = findViewById(R.id.vFooter_Around_Current);
		userCurrent = findViewById(R.id.vFooter_User_Current);

		homeIcon = (ImageView) findViewById(R.id.imgFooter_Home_Icon);
		maintenanceIcon = (ImageView) findViewById(R.id.imgFooter_Maintenance_Icon);
		aroundIcon = (ImageView) findViewById(R.id.imgFooter_Around_Icon);
		userIcon = (ImageView) findViewById(R.id.imgFooter_User_Icon);
		
		homeText = (TextView) findViewById(R.id.txtFooter_Home_Text);
		aroundText = (TextView) findViewById(R.id.txtFooter_Around_Text);
		discoverText = (TextView) findViewById(R.id.txtFooter_Discover_Text);
		userText = (TextView) findViewById(R.id.txtFooter_User_Text);

		pushBottomInAnim = AnimationUtils
				.loadAnimation(context, R.anim.push_bottom_in);
		pushBottomOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_out);

		// Only the pull-up strip gets a listener in this class; the tab views get none here.
		pullUpLayout.setOnClickListener(new FooterClickListener(this));

		// Starts with tab 0 highlighted: currentIndex goes from -1 to 0 and the menu is shown.
		setSelectedTab(0);
	}

	public void showPullUp() {
		// Guarded so that repeat calls while the strip is already showing do not replay the
		// animations.
		if (menuLayout.getVisibility() != View.GONE) {
			menuLayout.startAnimation(pushBottomOutAnim);
			menuLayout.setVisibility(GONE);

			pullUpLayout.startAnimation(pushBottomInAnim);
			pullUpLayout.setVisibility(VISIBLE);
		}
	}

	public void setSelectedTab(int tabId) {
		// Reselecting the current tab does nothing, not even showMenu.
		if (currentIndex != tabId) {
			showMenu();

			// Restores the previous tab to gray with its plain icon. For example, going from 0 to
			// 2 grays home, highlights around and leaves currentIndex at 2. Index 1 is the
			// maintenance tab, whose label field is discoverText.
			switch (currentIndex) {
			case 0:
				homeText.setTextColor(getResources().getColor(
						R.color.ui_gray_02));
				homeCurrent.setVisibility(View.INVISIBLE);
				homeIcon.setImageResource(R.drawable.icon_menu_home);
				break;
			case 1:
				discoverText.setTextColor(getResources().getColor(
						R.color.ui_gray_02));
				maintenanceCurrent.setVisibility(View.INVISIBLE);
				maintenanceIcon.setImageResource(R.drawable.icon_menu_discover);
				break;
			case 2:
				aroundText.setTextColor(getResources().getColor(
						R.color.ui_gray_02));
				aroundCurrent.setVisibility(View.INVISIBLE);
				aroundIcon.setImageResource(R.drawable.icon_menu_around);
				break;
			case 3:
				userText.setTextColor(getResources().getColor(
						R.color.ui_gray_02));
				userCurrent.setVisibility(View.INVISIBLE);
				userIcon.setImageResource(R.drawable.icon_menu_user);
				break;
			}

			// An index outside 0 to 3 matches no case, so nothing is highlighted, yet it is still
			// stored below as currentIndex.
			switch (tabId) {
			case 0:
				homeText.setTextColor(getResources().getColor(
						R.color.ui_red_03));
				homeCurrent.setVisibility(View.VISIBLE);
				homeIcon.setImageResource(R.drawable.icon_menu_home_c);
				break;
			case 1:
				discoverText.setTextColor(getResources().getColor(
						R.color.ui_red_03));
				maintenanceCurrent.setVisibility(View.VISIBLE);
				maintenanceIcon
						.setImageResource(R.drawable.icon_menu_discover_c);
				break;
			case 2:
				aroundText.setTextColor(getResources().getColor(
						R.color.ui_red_03));
				aroundCurrent.setVisibility(View.VISIBLE);
				aroundIcon.setImageResource(R.drawable.icon_menu_around_c);
				break;
			case 3:
				userText.setTextColor(getResources().getColor(
						R.color.ui_red_03));
				userCurrent.setVisibility(View.VISIBLE);
				userIcon.setImageResource(R.drawable.icon_menu_user_c);
				break;
			}

			currentIndex = tabId;
		}
	}

	public void showMenu() {
		if (menuLayout.getVisibility() != View.VISIBLE) {
			// The pull-up strip is hidden without animation; only the menu slides in.
			pullUpLayout.setVisibility(GONE);

			menuLayout.startAnimation(pushBottomInAnim);
			menuLayout.setVisibility(VISIBLE);
		}
	}
	
	public void switchToManager() {
		// Swaps the around tab out for the manager tab in the same slot and clears the around
		// marker; currentIndex is left unchanged.
		if(aroundTab.getVisibility() != GONE){
			aroundTab.setVisibility(GONE);
			aroundCurrent.setVisibility(View.INVISIBLE);
			managerTab.setVisibility(VISIBLE);
		}
	}
	
	public void switchToAround() {
		// Reverse of switchToManager, and it also clears the around marker.
		if(aroundTab.getVisibility() != VISIBLE){
			aroundTab.setVisibility(VISIBLE);
			aroundCurrent.setVisibility(View.INVISIBLE);
			managerTab.setVisibility(GONE);
		}
	}
}
