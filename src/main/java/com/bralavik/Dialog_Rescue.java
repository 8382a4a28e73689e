/*
 * Shows a grid of insurers that is filled from the insuranceData rows. The grid gets a
 * RescueListAdapter and a RescueItemClickListener, both built with this activity. The backdrop and
 * close label use the inherited back listener.
 */
package com.bralavik;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.bralavik.utils.BaseActivity;

import koc.common.module.Module_GridView;

public class Dialog_Rescue extends BaseActivity {

	/**
	 * Rows of name, service phone number and drawable id stored as a string; readers must parse
	 * the third column back to int.
	 */
	String[][] insuranceData = {
			{"中国平安","95511",String.valueOf(R.drawable.icon_insurance_pingan)},
			{"中国人寿","95519",String.valueOf(R.drawable.icon_insurance_life)},
			{"太平洋保险","95500",String.valueOf(R.drawable.icon_insurance_cpic)},
			{"泰康人寿","95522",String.valueOf(R.drawable.icon_insurance_taikang)},
			{"新华保险","95567",String.valueOf(R.drawable.icon_insurance_nci)},
			{"阳光保险","95510",String.valueOf(R.drawable.icon_insurance_sinosig)},
			{"中国人保","95518",String.valueOf(R.drawable.icon_insurance_picc)},
			{"安邦保险","95569",String.valueOf(R.drawable.icon_insurance_ab)},
			{"中国太平","95589",String.valueOf(R.drawable.icon_insurance_taiping)},
			{"友邦保险","8008203588",String.valueOf(R.drawable.icon_insurance_aia)},
			{"大地保险","95590",String.valueOf(R.drawable.icon_insurance_cci)},
			{"安盛天平","95550",String.valueOf(R.drawable.icon_insurance_axa)},
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_rescue);
		
		initViews();
		
		findViewById(R.id.relMain).setOnClickListener(backClickListener);
		findViewById(R.id.txtClose).setOnClickListener(backClickListener);
		
		final Module_GridView m = (Module_GridView) findViewById(R.id.mgvInsuranceList);
		m.setAdapter(insuranceAdapter);
		m.setOnItemClickListener(insuranceItemClickListener);
		
	}

	/**
	 * Field initializers run in text order, so insuranceData is already filled when this adapter
	 * is constructed. If the adapter's constructor reads the table, moving this field above the
	 * array would give it a null table.
	 */
	BaseAdapter insuranceAdapter = new RescueListAdapter(this);
	
	private AdapterView.OnItemClickListener insuranceItemClickListener = new RescueItemClickListener(this);
	
}
