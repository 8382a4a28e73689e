/*
 * Lists the user's cars with pull-to-refresh. onCreate marks the garage dirty, and each onResume
 * reloads only when the user is logged in and the flag is set. The "Select" extra puts the screen
 * into select mode. Both add buttons share one listener. A confirmed delete prompt comes back
 * through onActivityResult with request code 906 and starts the delete tasks.
 */
package com.bralavik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.RefreshViewHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.UserUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;

public class Activity_Garage extends BaseActivity {

    PtrFrameLayout refreshLayout;
    /**
     * Read from the "Select" intent extra in onCreate; defaults to false.
     */
    boolean selectMode = false;

    JSONArray cars = new JSONArray();
    int deleteCarId = -1;

    BaseAdapter carAdapter = new GarageCarAdapter(this);

    View.OnClickListener deleteClickListener = new GarageDeleteClickListener(this);

    View.OnClickListener manualClickListener = new GarageManualClickListener(this);

    View.OnClickListener selectClickListener = new GarageItemClickListener(this);

    final void loadCars() {

        if (UserUtils.isLoggedIn(context) && RefreshFlags.garageDirty) {
            // Cleared before starting, so repeated resumes do not start another load until the
            // flag is set again.
            RefreshFlags.garageDirty = false;
            AsyncTaskUtils.doAsync(new GarageLoadPreTask(this), new CarListTask(this), new CarListCallback(this));

        }
    }


    private View.OnClickListener addCarClickListener = new AddCarClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        loadCars();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped entirely, and super is not called for them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A yes to the delete prompt deletes the car after a login check.
                case 906:
                    if (UserUtils.checkLogin(context)) {
                        AsyncTaskUtils.doAsync(new CarDeletePreTask(this), new CarDeleteTask(this), new CarDeleteCallback(this));
                        break;
                    }
                    // When the login check fails, this returns before super.onActivityResult runs.
                    return;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garage);
        initViews();
        // The intent field comes from BaseActivity.
        intent = getIntent();
        selectMode = intent.getBooleanExtra("Select", false);
        header.addButton.setOnClickListener(addCarClickListener);
        findViewById(R.id.txtCarAdd).setOnClickListener(addCarClickListener);
        ((ListView) findViewById(R.id.lvCarList)).setAdapter(carAdapter);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrPullToRefresh);
        RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
        refreshLayout.setPtrHandler(new GarageRefreshHandler(this));
        // Marks the list dirty so the first onResume loads it.
        RefreshFlags.garageDirty = true;
    }
}
