/*
 * Parses the start and end points from the intent's JSON extras and marks both on a Baidu map with
 * a straight blue line between them, with the map centred on the start. The navigation button
 * passes the same two JSON objects to IntentHelper.launchNavigation. The MapView follows the
 * activity's resume, pause and destroy.
 */
package com.bralavik.baidu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralavik.R;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;

import java.util.ArrayList;
import java.util.List;

import koc.common.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线规划: the start and the end ("start"/"end" extras, JSON with lat and lon) on the map with the
 * line between them; the navigation button starts turn-by-turn guidance along it.
 */
public class Activity_RoutePlan extends BaseActivity {

	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_plan);
		initViews();

		final JSONObject start;
		final JSONObject end;
		// Malformed JSON in either extra shows a toast and closes the screen before the map is set
		// up.
		try {
			start = new JSONObject(getIntent().getStringExtra("start"));
			end = new JSONObject(getIntent().getStringExtra("end"));
		} catch (JSONException e) {
			CommonUtils.showToask(context, "路线信息错误");
			finish();
			return;
		}
		// optDouble returns NaN for a missing lat or lon, so such a point is not rejected here.
		LatLng startPoint = new LatLng(start.optDouble("lat"), start.optDouble("lon"));
		LatLng endPoint = new LatLng(end.optDouble("lat"), end.optDouble("lon"));

		mapView = (MapView) findViewById(R.id.routePlanMap);
		BaiduMap map = mapView.getMap();
		map.addOverlay(new MarkerOptions().position(startPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_st)));
		map.addOverlay(new MarkerOptions().position(endPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_en)));
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(startPoint);
		points.add(endPoint);
		// The line is 6 pixels wide and joins the two points directly; it does not follow any
		// road.
		map.addOverlay(new PolylineOptions().points(points).width(6).color(Color.BLUE));
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(startPoint));

		findViewById(R.id.txtNavigation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentHelper.launchNavigation(activity, start, end);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map pauses before the activity does, the reverse of the order used in onResume.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
