package com.bralavik;

import android.view.View;

import koc.common.utils.StringUtils;

/**
 * Binds the tapped engineer unless it is already the one held in boundEngineerId.
 */
class EngineerSelectListener implements View.OnClickListener{

	final Activity_Manager owner;
	
	EngineerSelectListener(Activity_Manager owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		int employeeId = StringUtils.ToInt(v.getTag());
		if(employeeId!=owner.boundEngineerId)
			owner.bindEngineer(employeeId);
	}

}
