/*
 * Drives a car brand picker. A three-part async load fills the brand list, and a letter bar beside
 * the list takes touches through its own listener. Tapping a brand opens a side panel of makes,
 * with slide-in and slide-out animations loaded here. The adapters and listeners are separate
 * classes that receive this activity and work through its package-visible fields. Tapping the
 * panel or the brand icon closes the panel, and the back key does the same through that click path
 * before falling back to normal back handling.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bralavik.utils.BaseActivity;

import java.util.HashMap;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_CarAdd extends BaseActivity {

    /**
     * Package-visible so the separate adapter and listener classes built with this activity can
     * reach them.
     */
    ListView brandListView;
    private ListView makeListView;
    LinearLayout letterLayout;
    View makeLayout;
    View makeMask;
    ImageView brandIcon;

    Animation slideInAnimation;
    Animation slideOutAnimation;

    /**
     * Stays null until the load task fills it.
     */
    JSONArray brands = null;
    JSONObject selectedBrand = null;
    HashMap<Integer, LinearLayout> makesByBrand;
    boolean expanded = false;

    /**
     * Builds the view's bounds from its left/top position plus its measured size, in parent
     * coordinates, with every edge inclusive. For example, left 10 and width 20 accept x from 10
     * to 30.
     */
    boolean isTouchInside(View view, float x, float y) {
        int left = view.getLeft();
        int top = view.getTop();
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Like the adapters and listeners below, it is created in a field initializer, before onCreate
     * has found any views.
     */
    private View.OnTouchListener letterTouchListener = new CarAddTouchListener(this);

    /**
     * The Brand_Pic address that each brand's Icon path is joined to.
     */
    String brandPicUrl = "";

    BaseAdapter brandAdapter = new BrandListAdapter(Activity_CarAdd.this);

    private AdapterView.OnItemClickListener brandClickListener = new CarAddItemClickListener(Activity_CarAdd.this);

    BaseAdapter makeAdapter = new CarMenuAdapter(Activity_CarAdd.this);

    View.OnClickListener makeItemClickListener = new CarAddMakeClickListener(this);

    View.OnClickListener lineClickListener = new CarAddLineClickListener(this);

    View.OnClickListener modelClickListener = new CarAddModelClickListener(this);

    private View.OnClickListener hidePanelClickListener = new CarAddHidePanelClickListener(this);

    private void loadData() {
        // Passes a pre-step, the brand-loading task and a callback together to AsyncTaskUtils.
        AsyncTaskUtils.doAsync(new CarAddPreTask(this), new LoadBrandTask(this),
                new CarAddLetterCallback(this));
    }

    /**
     * 创建activity，即创建界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caradd);
        // initViews from BaseActivity runs before any view lookups here.
        initViews();

        letterLayout = (LinearLayout) findViewById(R.id.linLetter);
        letterLayout.setOnTouchListener(letterTouchListener);
        // A clickable view consumes the down event, so later move events of the same gesture keep
        // reaching the touch listener.
        letterLayout.setClickable(true);

        brandListView = (ListView) findViewById(R.id.lvBrandList);
        brandListView.setAdapter(brandAdapter);
        brandListView.setOnItemClickListener(brandClickListener);

        makeLayout = findViewById(R.id.linMake);
        // The panel background and the brand icon share one listener, so tapping either closes the
        // make panel.
        makeLayout.setOnClickListener(hidePanelClickListener);
        brandIcon = (ImageView) findViewById(R.id.imgBrandIcon);
        brandIcon.setOnClickListener(hidePanelClickListener);

        makeMask = findViewById(R.id.vMakeMask);

        makeListView = (ListView) findViewById(R.id.lvMakeList);
        makeListView.setAdapter(makeAdapter);

        // The context field comes from BaseActivity; both animations are ready before any brand
        // click can show the panel.
        slideInAnimation = AnimationUtils.loadAnimation(context,
                R.anim.push_right_in);
        slideOutAnimation = AnimationUtils.loadAnimation(context,
                R.anim.push_right_out);
        // Starts loading only after every adapter and listener is attached.
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // the back key closes the make list first
        if (keyCode == KeyEvent.KEYCODE_BACK && makeLayout.getVisibility() == View.VISIBLE) {
            // performClick goes through hidePanelClickListener, so the back key closes the panel
            // the same way a tap does; returning true consumes the key.
            makeLayout.performClick();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
