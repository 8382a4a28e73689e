/*
 * Runs an introduction of three pages in a ViewPager, with a row of dot indicators and an enter
 * button. setupPager inflates one page for each row of stepImages and then binds the pager and the
 * dots. showPage keeps the dots and the button in step with the selected page. On the last page
 * every dot is hidden and the button is shown. On other pages the dots are shown with the current
 * one focused, and the button is hidden.
 */
package com.bralavik;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralavik.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**引导页 Class*/
public class Activity_Welcome extends BaseActivity implements ViewPager.OnPageChangeListener {
	private View enterButton;
	/**
	 * Holds the first pages.size() children of dotLayout, so that layout needs at least that many
	 * ImageView children.
	 */
	private ImageView[] dots;
	private LinearLayout dotLayout;

	List<View> pages;

	/**
	 * The dot focused last, which showPage resets before it focuses the new one.
	 */
	private int currentIndex = 0;

	private PagerAdapter pagerAdapter;

	private View.OnClickListener enterClick;

	/**
	 * Positions outside 0..pages.size()-1 are ignored. With three pages, showPage(2) hides all
	 * dots and shows the button, while showPage(1) shows all three dots, focuses dots[1] and hides
	 * the button.
	 */
	private void showPage(int position) {
		if (position >= 0 && position <= pages.size() - 1) {
			if (position == pages.size() - 1) {
				for (int i = 0; i < pages.size(); i++) {
					dots[i] = ((ImageView) dotLayout.getChildAt(i));
					dots[i].setBackgroundResource(R.drawable.welcome_dot_normal);
					dots[i].setVisibility(View.GONE);
				}
				enterButton.setVisibility(View.VISIBLE);
			} else {
				for (int i = 0; i < pages.size(); i++) {
					dots[i] = ((ImageView) dotLayout.getChildAt(i));
					dots[i].setBackgroundResource(R.drawable.welcome_dot_normal);
					dots[i].setVisibility(View.VISIBLE);
				}
				enterButton.setVisibility(View.GONE);
			}
			dots[currentIndex].setBackgroundResource(R.drawable.welcome_dot_normal);
			dots[position].setBackgroundResource(R.drawable.welcome_dot_focused);
			currentIndex = position;
		}
	}

	/**
	 * Each row gives the top, center and bottom image of one page, so the number of rows sets the
	 * number of pages.
	 */
	private int[][] stepImages = new int[][] {
			{ R.drawable.welcome_step_1_top, R.drawable.welcome_step_1_center,
					R.drawable.welcome_step_1_bottom },
			{ R.drawable.welcome_step_2_top, R.drawable.welcome_step_2_center,
					R.drawable.welcome_step_2_bottom },
			{ R.drawable.welcome_step_3_top, R.drawable.welcome_step_3_center,
					R.drawable.welcome_step_3_bottom } };

	private void setupPager() {
		LayoutInflater inflater = LayoutInflater.from(this);

		pages = new ArrayList<>();

		for (int i = 0; i < stepImages.length; i++) {
			View view = inflater.inflate(R.layout.welcome_viewpager_item, null);
			((ImageView) view.findViewById(R.id.ivWelcometop)).setImageResource(stepImages[i][0]);
			((ImageView) view.findViewById(R.id.ivWelcomecenter)).setImageResource(stepImages[i][1]);
			((ImageView) view.findViewById(R.id.ivWelcomebottom)).setImageResource(stepImages[i][2]);

			pages.add(view);
		}

		// pages is filled before the adapter is bound.
		ViewPager viewPager = (ViewPager) findViewById(R.id.vPager);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// setupDots sizes the dot array from pages, so it has to follow the loop.
		setupDots();
	}

	private void setupDots() {
		dotLayout = ((LinearLayout) findViewById(R.id.dotLayout));
		dots = new ImageView[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			dots[i] = ((ImageView) dotLayout.getChildAt(i));
			dots[i].setBackgroundResource(R.drawable.welcome_dot_normal);
			dots[i].setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public void onPageSelected(final int arg0) {
		showPage(arg0);
	}

	{
		// Created before onCreate, which attaches them.
		pagerAdapter = new WelcomePagerAdapter(this);
		enterClick = new WelcomeSkipClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		initViews();

		enterButton = findViewById(R.id.txtToMain);

		enterButton.setOnClickListener(enterClick);

		setupPager();
		// Needs pages, dots and dotLayout, so it has to come after setupPager.
		showPage(0);
	}
}
