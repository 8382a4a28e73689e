package com.bralavik;

import android.view.View;
import android.widget.AdapterView;

import com.bralavik.utils.IntentHelper;

import java.util.HashMap;

    /**
     * Opens the slide-in model panel for the tapped brand.
     */
    class CarAddItemClickListener implements AdapterView.OnItemClickListener {
    	Activity_CarAdd activity;
    	
    	CarAddItemClickListener(Activity_CarAdd activity) {
    		this.activity = activity;
    	}
    	
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clears makes cached from the previously chosen brand before the panel refreshes.
            activity.makesByBrand = new HashMap<>();
            activity.makeLayout.startAnimation(activity.slideInAnimation);
            activity.makeMask.setVisibility(View.VISIBLE);
            activity.makeLayout.setVisibility(View.VISIBLE);
            // position is assumed to match the index in brands; a mismatch yields null and the icon
            // line below throws.
            activity.selectedBrand = activity.brands.optJSONObject(position);
            activity.makeAdapter.notifyDataSetChanged();
            // The icon URL is brandPicUrl joined to the brand's Icon path.
            IntentHelper.displayImage(true, activity.brandPicUrl + activity.selectedBrand.optString("Icon"), activity.brandIcon, -1, -1, false);
        }
    }
