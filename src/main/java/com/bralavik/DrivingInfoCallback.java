/*
 * Draws a trip on the Baidu map from activity.drivingInfo, which DrivingInfoTask filled. It adds a
 * blue polyline through every GPS point, start and end markers, and the trip's speed, count, time,
 * fuel and mileage texts. The map is centered on the start point. Nothing happens on an error
 * result or when the point array is empty.
 */
package com.bralavik;

import android.graphics.Color;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class DrivingInfoCallback implements Callback {
	final Activity_DrivingInfo activity;
	DrivingInfoCallback(Activity_DrivingInfo activity){this.activity=activity;}
	
	@Override
	public void onCallback(Object param) {
		drawDrivingRoute((ReturnValue)param);
	}
	
	public void drawDrivingRoute(ReturnValue ret)
	{
		if(!ret.HasError)
		{
			JSONArray gpsData=activity.drivingInfo.optJSONArray("Driving_GPS_Data");						
			// nothing is drawn or shown when there are no GPS points
			if(!(gpsData.toString().matches("\\[\\]"))){
				// Start and end come from the first and last entries, so a single point makes them
				// the same.
				activity.startLatLng=new LatLng(gpsData.optJSONObject(0).optDouble("Latitude"),gpsData.optJSONObject(0).optDouble("Longitude"));
				activity.endLatLng=new LatLng(gpsData.optJSONObject(gpsData.length()-1).optDouble("Latitude"),gpsData.optJSONObject(gpsData.length()-1).optDouble("Longitude"));
				List<LatLng> points =new ArrayList<LatLng>();
				for(int i=0;i<gpsData.length();i++){
					double lat=gpsData.optJSONObject(i).optDouble("Latitude");
					double lng=gpsData.optJSONObject(i).optDouble("Longitude");	
					points.add(new LatLng(lat,lng));
				}
				PolylineOptions mPolyline =new PolylineOptions().points(points).width(6).color(Color.BLUE);
				activity.baiduMap.addOverlay(mPolyline);
				activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(activity.startLatLng,16));
				BitmapDescriptor bsti=BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
				BitmapDescriptor ben=BitmapDescriptorFactory
						.fromResource(R.drawable.icon_en);
				activity.baiduMap.addOverlay(new MarkerOptions().icon(bsti).position(activity.startLatLng));
				activity.baiduMap.addOverlay(new MarkerOptions().icon(ben).position(activity.endLatLng));
				// The counts and figures are shown as the raw strings from drivingInfo, without
				// formatting.
				activity.setTextViewText(R.id.driving_info_Average_Speed,activity.drivingInfo.optString("Average_Speed"));
				activity.setTextViewText(R.id.driving_info_Drive0_Count,activity.drivingInfo.optString("Drive0_Count"));
				activity.setTextViewText(R.id.driving_info_Drive1_Count,activity.drivingInfo.optString("Drive1_Count"));
				activity.setTextViewText(R.id.driving_info_Drive2_Count,activity.drivingInfo.optString("Drive2_Count"));
				// Both times keep indices 11 to 15, which is five characters, so each value needs
				// at least 16 characters.
				activity.setTextViewText(R.id.driving_info_endTime,activity.drivingInfo.optString("End_Time").substring(11, 16));
				activity.setTextViewText(R.id.driving_info_startTime,activity.drivingInfo.optString("Start_Time").substring(11, 16));
				activity.setTextViewText(R.id.driving_info_Fuel,activity.drivingInfo.optString("Fuel"));
				activity.setTextViewText(R.id.driving_info_Mileage,activity.drivingInfo.optString("Mileage"));
			}
		}
	}
}
