/*
 * Shows nearby stores, parking lots or gas stations as Baidu map markers, with the kind chosen by
 * the MapType intent extra (101 gas, 102 parking, anything else store). onCreate builds the marker
 * icons, wires the info panels to click listeners and raises the refresh flag, and onResume copies
 * the city position and calls loadData to start an async list load. refreshMarkers clears the map
 * and adds one marker per dataArray entry, storing the entry's position in the marker's extra
 * Bundle under "index". showMarkerInfo reads that index back to fill the matching panel or info
 * window, and hideMarkerInfo undoes it. selectedMarker, selectedId and mapType are shared by all
 * of these, so the same mapType must steer every branch.
 */
package com.bralavik;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.navisdk.BaiduNaviManager;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.UserInfo;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Map extends BaseActivity implements OnMapClickListener {
    /**
     * Entries shown on the map; a marker's "index" extra is a position in this array, so it must
     * not be replaced without calling refreshMarkers again.
     */
    JSONArray dataArray;
    BaiduMap baiduMap;

    /**
     * Each kind has a normal and a selected icon; currentIcon is set by moveToSelected to the
     * normal icon of the current kind before markers are added.
     */
    private BitmapDescriptor gasIcon, gasSelectedIcon, parkIcon, parkSelectedIcon, storeIcon, storeSelectedIcon,
                             centerIcon, currentIcon;
    private View storeInfoClickView, storeEnterView, storeNavigatorView, storePhoneView,
                 parkNavigatorView, parkRoutePlanView,
                 storeInfoView, parkInfoView;

    /**
     * selectedMarker is the marker now wearing a selected icon, or null after the map is cleared.
     */
    private Marker selectedMarker, extraMarker;
    /**
     * ID of the selected entry as text, first taken from the MapDefault extra and compared against
     * each entry's ID in refreshMarkers.
     */
    private String selectedId;
    Marker centerMarker;

    /**
     * Read from the MapType extra with -1 when absent, which falls into the default (store)
     * branches everywhere.
     */
    int mapType;
    String mapValue;
    /**
     * Reference point for isOutOfRange, refreshed from CityManager on every resume.
     */
    double currentLatitude;
    double currentLongitude;
    /**
     * followCenter gates both the camera move in moveToSelected and the automatic opening of the
     * matching marker in refreshMarkers.
     */
    boolean followCenter = true, selectOnLoad = true;
    boolean reloadOnMove = true, mapStatusChanging = false;
    Intent resultIntent;
    private MapView mapView;

    OnMapStatusChangeListener mapStatusListener = new MapStatusListener(this);

    /**
     * Looks up the marker's entry by its stored index, hides any previous selection, then shows
     * the panel or info window for the current mapType and records the marker as selected.
     */
    void showMarkerInfo(Marker marker) {
        if (marker == null) return;
        JSONObject json;
        // A missing extra Bundle or a null dataArray throws and is only printed, and an index
        // outside the array gives null from optJSONObject; in both cases nothing on screen
        // changes.
        try {
            json = dataArray.optJSONObject(marker.getExtraInfo().getInt("index"));
            if (json == null) return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        int jsonIndex = marker.getExtraInfo().getInt("index");
        // Must run before the new icon is set: if the same marker is tapped again, its icon is
        // first reset and then set back to selected.
        hideMarkerInfo();

        // default comes first but still only catches values other than 101 and 102, so mapType 1
        // and -1 both land here.
        switch (mapType) {
            default:
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()), 500);
                marker.setIcon(storeSelectedIcon);

                // This view is looked up on the whole activity, while the other store fields are
                // looked up inside storeInfoView.
                TextView txtStoreName = (TextView) findViewById(R.id.txtMapInfo_Store_Name);
                txtStoreName.setText(json.optString("Store_Name"));
                // The Store_ID number is stored as the tag so the shared click listener can tell
                // which store was tapped.
                txtStoreName.setTag(json.optInt("Store_ID"));
                txtStoreName.setOnClickListener(intClickListener);

                LinearLayout linStoreIntro = (LinearLayout) findViewById(R.id.linMapInfo_Store_Intro);
                linStoreIntro.setTag(json.optInt("Store_ID"));
                selectedId = json.optString("Store_ID");
                linStoreIntro.setOnClickListener(intClickListener);

                TextView txtDistance = (TextView) storeInfoView.findViewById(R.id.vMapInfo_Store_Distance);
                txtDistance.setText(json.optString("Distance_Text"));

                TextView txtAddress = (TextView) storeInfoView.findViewById(R.id.vMapInfo_Store_Address);
                txtAddress.setText(json.optString("Address"));

                String strService = "服务：";
                JSONArray arrService = json.optJSONArray("Service_Grade_Name");
                // optJSONArray gives null when a store entry has no Service_Grade_Name array, and
                // then no service is listed.
                for (int j = 0; arrService != null && j < arrService.length(); j++) {
                    // With ["A","B"] the text becomes "服务：A，B"; the separator is left out before
                    // the first item.
                    strService += (j == 0 ? "" : "，") + arrService.optString(j);
                }

                TextView txtService = (TextView) storeInfoView.findViewById(R.id.vMapInfo_Store_Service);
                txtService.setText(strService);

                TextView txtPriceCount = (TextView) storeInfoView.findViewById(R.id.vMapInfo_Store_ServicePrice);
                // optInt gives 0 when Total_Count is missing, so the line reads "已售：0单".
                txtPriceCount.setText("已售：" + json.optInt("Total_Count") + "单");
                storeInfoView.setVisibility(View.VISIBLE);

                storeInfoClickView.setTag(json.optInt("Store_ID"));

                storePhoneView.setTag(json.optString("Phone"));

                // Only mapType 1 offers the enter button; other store-type values show the
                // navigator button instead, and both are tagged with the array index, not the
                // store ID.
                switch (mapType) {
                    case 1:
                        storeEnterView.setVisibility(View.VISIBLE);
                        storeEnterView.setTag(jsonIndex);
                        storeNavigatorView.setVisibility(View.GONE);
                        break;
                    default:
                        storeEnterView.setVisibility(View.GONE);
                        storeNavigatorView.setVisibility(View.VISIBLE);
                        storeNavigatorView.setTag(jsonIndex);
                        break;
                }
                break;
            // Parking tags are array indexes, so navigatorListener and routePlanListener must
            // resolve them against the same dataArray.
            case 102:
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()), 500);
                marker.setIcon(parkSelectedIcon);
                selectedId = json.optString("Parking_ID");

                TextView txtParkName = (TextView) parkInfoView.findViewById(R.id.txtParkName);
                txtParkName.setText(json.optString("Parking_Name"));
                txtParkName.setTag(jsonIndex);
                txtParkName.setOnClickListener(navigatorListener);

                View linParkIntro = parkInfoView.findViewById(R.id.linPark_Intro);
                linParkIntro.setTag(jsonIndex);
                linParkIntro.setOnClickListener(navigatorListener);

                TextView txtParkDistance = (TextView) parkInfoView.findViewById(R.id.txtParkDistance);
                txtParkDistance.setText(json.optString("Distance_Text"));

                TextView txtParkAddress = (TextView) parkInfoView.findViewById(R.id.txtParkAddress);
                txtParkAddress.setText(json.optString("Address"));

                TextView txtParkPrice = (TextView) parkInfoView.findViewById(R.id.txtParkPrice);
                // optString yields an empty string for a missing price, so the label still shows
                // with nothing after the colon.
                txtParkPrice.setText("白天价格：" + json.optString("Price_Daytime") +
                                     " 夜晚价格：" + json.optString("Price_Night"));

                TextView txtParkEmpty = (TextView) parkInfoView.findViewById(R.id.txtParkAvailable);
                txtParkEmpty.setText("空闲车位：" + json.optInt("Empty_Count") + "个 总车位：" + json.optInt("Total_Count") + "个");

                parkInfoView.setVisibility(View.VISIBLE);

                parkRoutePlanView.setTag(jsonIndex);
                parkNavigatorView.setTag(jsonIndex);
                break;
            // Gas stations use a floating InfoWindow instead of a bottom panel, inflated anew each
            // time, and the camera jumps without animation.
            case 101:
                marker.setIcon(gasSelectedIcon);
                selectedId = json.optString("Station_ID");

                View gasMarker = LayoutInflater.from(context).inflate(R.layout.map_infowindow_oilstation, null);
                TextView txtGasName = (TextView) gasMarker.findViewById(R.id.txtOilStationName);
                txtGasName.setText(json.optString("Station_Name"));

                TextView txtGasAddress = (TextView) gasMarker.findViewById(R.id.txtOilStationAddress);
                txtGasAddress.setText("{fa-map-marker} " + json.optString("Address"));

                View ignoreView = gasMarker.findViewById(R.id.linTransparent);
                View intentView = gasMarker.findViewById(R.id.linNameAndAddress);

                ignoreView.setTag(jsonIndex);
                intentView.setTag(jsonIndex);

                ignoreView.setOnClickListener(navigatorListener);
                intentView.setOnClickListener(navigatorListener);
                // The vertical offset is -100 - 10 = -110, lifting the window above the marker
                // icon.
                InfoWindow window = new InfoWindow(gasMarker, marker.getPosition(), -100 - 10);
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
                baiduMap.showInfoWindow(window);
                break;
        }
        // Reached from every branch, so hideMarkerInfo always knows which marker to reset.
        selectedMarker = marker;
    }

    boolean isOutOfRange(double lat, double lng) { // 距离不小于5KM
        final double R = 6371.229, pi = Math.PI;
        // Equirectangular approximation in kilometres: degree differences times π·R/180, with
        // longitude scaled by the cosine of the mean latitude. Example: same longitude and
        // latitude 0.045° away gives y ≈ 0.045·π·6371.229/180 ≈ 5.004 km, so the result is true.
        double x = (lng - currentLongitude) * pi * R * Math.cos(((lat + currentLatitude) / 2) * pi/180) / 180;
        double y = ((lat - currentLatitude) * pi * R) / 180;
        double fo = Math.hypot(x, y);
        return fo >= 5;
    }

    /**
     * The work is guarded by the shared RefreshFlags.storeListNeedsRefresh flag, which is cleared before the
     * async load starts, so repeated onResume calls do not start another load until something sets
     * the flag again. With no network the flag is left set, so a later resume retries.
     */
    final void loadData() {
        if (!IntentHelper.checkNetworkOrShowDialog(context)) return;
        if (!RefreshFlags.storeListNeedsRefresh) return;
        RefreshFlags.storeListNeedsRefresh = false;
        AsyncTaskUtils.doAsync(new LoadingShowCallback(this), new StoreListLoader(this), new MapStoreListCallback(this));
    }

    /**
     * Resets the selected marker to the normal icon of the current kind and hides its panel or
     * info window; selectedMarker is left set, so a repeat call only sets the same icon again.
     */
    final void hideMarkerInfo() {
        switch (mapType) {
            default:
                if (selectedMarker != null) selectedMarker.setIcon(storeIcon);
                storeInfoView.setVisibility(View.GONE);
                break;
            case 102:
                if (selectedMarker != null) selectedMarker.setIcon(parkIcon);
                parkInfoView.setVisibility(View.GONE);
                break;
            case 101:
                if (selectedMarker != null) selectedMarker.setIcon(gasIcon);
                baiduMap.hideInfoWindow();
                break;
        }
    }

    /**
     * Field initialisers run before onCreate, so these listeners already exist when onCreate
     * attaches them to views.
     */
    private View.OnClickListener storeEnterListener = new StoreSelectClickListener(this);

    private View.OnClickListener routePlanListener = new MapRoutePlanClickListener(this);

    private View.OnClickListener navigatorListener = new MapNavigatorClickListener(this);

    // 导航
    public void startNavigation(double desLatitude, double desLongitude) {
        LatLng sLatLng = new LatLng(UserInfo.latitude, UserInfo.longitude);
        LatLng dLatlng = new LatLng(desLatitude, desLongitude);
        NaviPara para = new NaviPara();
        para.startPoint = sLatLng;
        para.startName = "开始";
        para.endPoint = dLatlng;
        para.endName = "结束";
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            try {
                IntentHelper.launchNavigation(activity, new JSONObject().put("lat", UserInfo.latitude).put("lon", UserInfo.longitude),
                        new JSONObject().put("lat", desLatitude).put("lon", desLongitude));
            } catch (Exception e2) {
                CommonUtils.showToask(context, "未安装客户端");
            }
        }
    }

    /**
     * Sets currentIcon even when followCenter is false, since refreshMarkers needs it for every
     * marker; stores zoom to 15, parking and gas to 16.
     */
    public void moveToSelected(LatLng ll) {
        switch (mapType) {
            default:
                currentIcon = storeIcon;
                if (followCenter) baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 15));
                break;
            case 102:
                currentIcon = parkIcon;
                if (followCenter) baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 16));
                break;
            case 101:
                currentIcon = gasIcon;
                if (followCenter) baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 16));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        initViews();
        Intent i = getIntent();
        // The extras are read after initViews and before the views below are wired, so the switch
        // on mapType sees the value from the intent.
        mapType = i.getIntExtra("MapType", -1);
        mapValue = i.getStringExtra("MapValue");
        selectedId = i.getStringExtra("MapDefault");
        centerIcon = BitmapDescriptorFactory.fromView(View.inflate(context, R.layout.map_make_center, null));

        // Every icon inflates its own copy of the same layout so each descriptor is captured from
        // a separate view.
        View gasIconView = View.inflate(context, R.layout.map_make_icon, null);
        ((ImageView) gasIconView.findViewById(R.id.imgIcon)).setImageResource(R.drawable.icon_mapmark_gas);
        gasIcon = BitmapDescriptorFactory.fromView(gasIconView);
        View gasSelectedView = View.inflate(context, R.layout.map_make_icon, null);
        ((ImageView) gasSelectedView.findViewById(R.id.imgIcon)).setImageResource(R.drawable.icon_mapmark_gas_c);
        gasSelectedIcon = BitmapDescriptorFactory.fromView(gasSelectedView);

        View parkIconView = View.inflate(context, R.layout.map_make_icon, null);
        ((ImageView) parkIconView.findViewById(R.id.imgIcon)).setImageResource(R.drawable.icon_mapmark_park);
        parkIcon = BitmapDescriptorFactory.fromView(parkIconView);
        View parkSelectedView = View.inflate(context, R.layout.map_make_icon, null);
        ((ImageView) parkSelectedView.findViewById(R.id.imgIcon)).setImageResource(R.drawable.icon_mapmark_park_c);
        parkSelectedIcon = BitmapDescriptorFactory.fromView(parkSelectedView);

        View storeIconView = View.inflate(context, R.layout.map_make_icon, null);
        ((ImageView) storeIconView.findViewById(R.id.imgIcon)).setImageResource(R.drawable.icon_mapmark_store);
        storeIcon = BitmapDescriptorFactory.fromView(storeIconView);
        View storeSelectedView = View.inflate(context, R.layout.map_make_icon, null);
        ((ImageView) storeSelectedView.findViewById(R.id.imgIcon)).setImageResource(R.drawable.icon_mapmark_store_c);
        storeSelectedIcon = BitmapDescriptorFactory.fromView(storeSelectedView);

        // 获取停车场和门店信息相关的view对象
        parkInfoView =  findViewById(R.id.vMapInfo_Park);
        parkNavigatorView = findViewById(R.id.vMapInfo_Park_Navigator);
        parkNavigatorView.setOnClickListener(navigatorListener);
        parkRoutePlanView =  findViewById(R.id.vMapInfo_Park_RoutePlan);
        parkRoutePlanView.setOnClickListener(routePlanListener);

        storeInfoView = findViewById(R.id.vMapInfo_Store);
        storeInfoClickView = findViewById(R.id.vMapInfo_Store_Info);
        storeInfoClickView.setOnClickListener(intClickListener);
        storeNavigatorView = findViewById(R.id.vMapInfo_Store_Navigator);
        storeNavigatorView.setOnClickListener(navigatorListener);
        storeEnterView = findViewById(R.id.vMapInfo_Store_Enter);
        storeEnterView.setOnClickListener(storeEnterListener);
        storePhoneView = findViewById(R.id.vMapInfo_Store_Phone);
        storePhoneView.setOnClickListener(IntentHelper.clickListener);

        switch (mapType) {
            case 1:
                header.titleText.setText("附近的门店");
                break;
            case 102:
                header.titleText.setText("附近的停车场");
                break;
            case 101:
                header.titleText.setText("附近的加油站");
                break;
            default:
                header.titleText.setText("附近的门店");
                break;
        }

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();

        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

        baiduMap.setOnMapClickListener(new MapClickListener(this));

        findViewById(R.id.imgGPS).setOnClickListener(new LocateClickListener(this));

        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        // Set after setup so the first onResume passes the flag check in loadData.
        RefreshFlags.storeListNeedsRefresh = true;
    }

    @Override
    protected void onDestroy() {
        // The MapView is given each lifecycle event before the activity's own handling, as the
        // Baidu SDK requires.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Only the gas-station InfoWindow is removed; bottom panels and the selected icon stay as
        // they are.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
        // Copied before loadData so distances use the city current at this resume.
        currentLatitude = CityManager.cityLatitude;
        currentLongitude = CityManager.cityLongitude;
        loadData();

        try {
            // Failures while closing the navigation wait dialog are printed and otherwise ignored.
            BaiduNaviManager.getInstance().dismissWaitProgressDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds every marker from dataArray; any failure to clear the map or a missing city
     * position closes the activity with a toast.
     */
    public void refreshMarkers() {
        try {
            baiduMap.clear();
        } catch (Exception e) {
            CommonUtils.showToask(context, "地图显示失败，请重新加载");
            finish();
            return;
        }
        // The cleared markers no longer exist, so the selection is dropped to keep hideMarkerInfo
        // from touching a removed marker.
        selectedMarker = null;

        if (CityManager.getLatLng() == null) {
            CommonUtils.showToask(context, "未获取到当前城市信息");
            finish();
        } else {
            LatLng ll = CityManager.getLatLng();
            moveToSelected(ll);
            // index always equals i, and this is the value showMarkerInfo uses to find the entry
            // again.
            int index = 0;
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject json = dataArray.optJSONObject(i);
                Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(new LatLng(json.optDouble("Latitude_Baidu"), json.optDouble("Longitude_Baidu"))).icon(currentIcon));
                int selected;
                switch (mapType) {
                    case 102:
                        // Example: selectedId "12" and Parking_ID 12 give selected = 1; only the
                        // ID field for the current kind is compared.
                        selected = (json.optInt("Parking_ID") == StringUtils.ToInt(selectedId)) ? 1 : 0;
                        break;
                    case 101:
                        selected = (json.optInt("Station_ID") == StringUtils.ToInt(selectedId)) ? 1 : 0;
                        break;
                    default:
                        selected = (json.optInt("Store_ID") == StringUtils.ToInt(selectedId)) ? 1 : 0;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                marker.setExtraInfo(bundle);
                // If several entries match, each call hides the previous one, so the last match
                // stays selected.
                if (selected == 1 && followCenter) showMarkerInfo(marker);
                index++;
            }
            // The city marker is added after the entry markers so it is drawn in addition to them
            // at the city point.
            centerMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(ll).icon(centerIcon));
        }
    }

}
