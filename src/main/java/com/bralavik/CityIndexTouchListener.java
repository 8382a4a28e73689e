/*
 * Lets a finger dragged over the letter index scroll the city list to the section of the touched
 * letter.
 */
package com.bralavik;

import android.view.MotionEvent;
import android.view.View;

import koc.common.utils.StringUtils;

class CityIndexTouchListener implements View.OnTouchListener
{
	final Activity_City activity;
	CityIndexTouchListener(Activity_City city){this.activity=city;}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean action = false;
		// Only ACTION_MOVE is handled, so down and up events return false.
		switch(event.getAction()){
			case MotionEvent.ACTION_MOVE:
				float x = event.getX();
				float y = event.getY();
				for(int i = 0 ; i < activity.letterLayout.getChildCount() ; i++) {
					if(activity.isTouchInside(activity.letterLayout.getChildAt(i), x, y)) {
						// Selects the position one past the letter's tag value; for example, tag 3
						// selects row 4.
						activity.listView.setSelection(StringUtils.ToInt(activity.letterLayout.getChildAt(i).getTag())+1);
						action = true;
						break;
					}
				}
				break;
		}
		return action;
	}

}
