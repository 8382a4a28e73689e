/*
 * Shows a map screen in one of two modes chosen by the "MapType" intent extra. Mode 1 shows the
 * info grid, sets a trip-record title, reads the statistics and car ids and starts an async load.
 * Mode 2 hides the grid and puts a car marker at the given coordinates. Any other value leaves the
 * map without content. Zoom and scale controls are always hidden.
 */
package com.bralavik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralavik.utils.BaseActivity;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONObject;

public class Activity_DrivingInfo extends BaseActivity {

    private MapView mapView;
    private LocationClient locationClient;
    BaiduMap baiduMap;
    private BitmapDescriptor markerIcon;
    private LinearLayout drivingInfoGrid;
    private int mapType;
    /**
     * Package-visible, like the ids below, so the separate task classes can read and fill them.
     */
    JSONObject drivingInfo;
    String statisticsId;
    String carId;
    LatLng startLatLng;
    LatLng endLatLng;

    /**
     * The view found by id must be a TextView; any other view makes the cast fail.
     */
    void setTextViewText(int resourceId, String value) {
        ((TextView) findViewById(resourceId)).setText(value);
    }

    /**
     * Renders the map_make_car layout into the marker bitmap, adds the marker at the point and
     * centres the map there at zoom level 16.
     */
    public void showCarLocation(double lat, double lng) {

        View carLocationMap = View.inflate(context, R.layout.map_make_car, null);
        markerIcon = BitmapDescriptorFactory.fromView(carLocationMap);
        LatLng point = new LatLng(lat, lng);
        OverlayOptions options = new MarkerOptions().icon(markerIcon).position(point);

        baiduMap.addOverlay(options);

        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(point, 16);
        baiduMap.setMapStatus(status);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obd_driving_intfo);
        initViews();
        drivingInfoGrid = (LinearLayout) findViewById(R.id.driving_info_grid);
        mapView = (MapView) findViewById(R.id.obd_driving_info_map);
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which falls to the default branch.
        mapType = intent.getIntExtra("MapType", 0);
        switch (mapType) {
            case 1:
                drivingInfoGrid.setVisibility(View.VISIBLE);
                header.titleText.setText("车行卫士-行程记录");
                statisticsId = intent.getStringExtra("StatisticsID");
                carId = intent.getStringExtra("car_id");
                loadDrivingRecord();
                break;
            case 2:
                drivingInfoGrid.setVisibility(View.GONE);
                header.titleText.setText("车的位置");
                // Missing coordinates default to 0, which puts the marker at latitude 0, longitude
                // 0.
                double lat = intent.getDoubleExtra("carLatitude", 0);
                double lng = intent.getDoubleExtra("carLongitude", 0);
                showCarLocation(lat, lng);
                break;
            default:
                break;

        }
    }


    /**
     * Uses the statisticsId and carId read in onCreate, so it must run after they are set.
     */
    public void loadDrivingRecord() {
        AsyncTaskUtils.doAsync(new DrivingInfoPreTask(this), new DrivingInfoTask(this), new DrivingInfoCallback(this));
    }
}
