/*
 * Static helpers that open the app's screens and dialogs by building an Intent with named extras,
 * then usually playing a slide-in transition. Some helpers also resize and save photos, build a
 * car description, share links to WeChat, dial, launch Baidu navigation and load images. Several
 * launches depend on shared static state: CarInfo.carId, UserInfo.phone, and
 * CityManager.pendingIntent, which holds an Intent to open after login. Screens opened for a
 * result use fixed request codes (901, 902, 903, 904, 912, 1111, 1112, 1113), and the caller's
 * onActivityResult must check for those same codes.
 */
package com.bralavik.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.bralavik.Activity_Capture;
import com.bralavik.Activity_CarAdd;
import com.bralavik.Activity_City;
import com.bralavik.Activity_ConversationList;
import com.bralavik.Activity_DrivingInfo;
import com.bralavik.Activity_Garage;
import com.bralavik.Activity_Main;
import com.bralavik.Activity_MaintenanceAdd;
import com.bralavik.Activity_Manager;
import com.bralavik.Activity_ManagerInfo;
import com.bralavik.Activity_Manual;
import com.bralavik.Activity_Map;
import com.bralavik.Activity_OBD;
import com.bralavik.Activity_OrderInfo;
import com.bralavik.Activity_OrderList;
import com.bralavik.Activity_OrderReport;
import com.bralavik.Activity_OrderStoreInfo;
import com.bralavik.Activity_OrderStoreList;
import com.bralavik.Activity_RedEnvelope;
import com.bralavik.Activity_RedEnvelopeList;
import com.bralavik.Activity_StoreInfo;
import com.bralavik.Activity_StoreList;
import com.bralavik.Activity_StoreServicePay;
import com.bralavik.Activity_UserConsignee;
import com.bralavik.Activity_WebBrowser;
import com.bralavik.Dialog_CarLicense;
import com.bralavik.Dialog_CarMileage;
import com.bralavik.Dialog_MaintenanceInfo;
import com.bralavik.Dialog_Network;
import com.bralavik.Dialog_Phone;
import com.bralavik.Dialog_Prompt;
import com.bralavik.Dialog_RedEnvelopeRule;
import com.bralavik.Dialog_Rescue;
import com.bralavik.Dialog_Share;
import com.bralavik.R;
import com.bralavik.baidu.Activity_RoutePlan;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import koc.common.cache.ImageLoader;
import koc.common.utils.CommonUtils;
import koc.common.utils.ImageUtils;
import koc.common.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static members, so every helper is called on the class and all of them share the fields
 * below.
 */
public class IntentHelper {
	/**
	 * A fixed list of fault descriptions kept as a public array; nothing in this class reads it.
	 */
	public static final String[] textItems = { "冷却风扇电源/搭铁电路", "催化剂温度传感器高输入", "排气再循环控制电路",
			"曲轴位置传感器电路", "变速器档位显示器电路", "换档/正时电磁阀范围/性能", "内控制模块存储器",
			"离合器位置传感器电路", "输出转速传感器电路", "变速器控制系统范围/性能", "进气止支管调节论著控制电路",
			"氧传感器加热器", "供稳定工作的水温不够", "燃油温度传感器", "节气门执行器控制范围/性能",
			"起动机继电器电路", "起动机继电器电路", "巡航控制多功能输入信号", "排气温度传感器电路高",
			"空调制冷剂压力传感器电路", "蓄电池温度传感器电路", "急速控制系统电路低", "冷却风扇电源/搭铁电路",
			"催化剂温度传感器高输入", "排气再循环控制电路", "曲轴位置传感器电路", "涡轮/机械式增压器过增压状况",
			"燃油系次级电路", "喷油器/喷射正时控制电路", "氧传感器加热器", "供稳定工作的水温不够", "燃油温度传感器",
			"进气温度电路间歇中断", "进气温度电路范围/性能问题", "进气歧管绝对压力", "输出转速传感器电路",
			"变速器控制系统范围/性能", "进气止支管调节论著控制电路", "空气辅助喷射器性能", "空调制冷剂压力传感器电路",
			"蓄电池温度传感器电路", "急速控制系统电路低" };
	/**
	 * One DialClickListener instance shared by every view that uses it as its click handler.
	 */
	public static View.OnClickListener clickListener = new DialClickListener();

	/**
	 * Time in milliseconds of the last back press that did not exit; it starts at 0, so the first
	 * press never counts as a double press.
	 */
	private static long lastBackPressTime = 0;
	/**
	 * Created on the first display call and then reused by all later image loads.
	 */
	private static ImageLoader imageLoader = null;

	/**
	 * Turns a point given in the COMMON coordinate type into the coordinate system the Baidu map
	 * SDK uses, through the SDK's CoordinateConverter.
	 */
	public static LatLng convertCoordinate(double lat, double lng) {
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.COMMON);

		LatLng sourceLatLng = new LatLng(lat, lng);
		converter.coord(sourceLatLng);

		return converter.convert();
	}

	// 压缩图片并save
	public static String compressImage(String imagePath, String savePath) {
		// Two passes over the file: the first reads only the size, the second decodes the pixels
		// at a reduced sample rate.
		BitmapFactory.Options options = new BitmapFactory.Options();

		// 获取图片宽高
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set this call returns no bitmap and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(imagePath, options);

		// Neither side of the saved image may exceed 3000 pixels.
		int max = 3000;// 压缩到3000
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		// The sample rate is the larger of the two side ratios, rounded up; for 6000x4500 that is
		// max(2, 2) = 2, so the decode comes out at 3000x2250.
		int inSampleSize = 1;
		if (outWidth > max || outHeight > max) {
			inSampleSize = Math.max((int) Math.ceil((1.0 * outWidth / max)),
					(int) Math.ceil((1.0 * outHeight / max)));
		}

		// This must be reset before the second decode, or no pixels would be loaded.
		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;
		Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
		// A file that is missing or no image gives no bitmap, and then no saved path.
		if (bm == null) {
			return null;
		}
		// The decoder may round the sample rate down to a power of two, so the result can still be
		// too big: 7000x3000 gives a rate of 3, decoded as 2 to 3500x1500, and the check below
		// then scales it to 3000x1285.
		int w = bm.getWidth();
		int h = bm.getHeight();
		// The longer side is clamped to 3000 and the shorter side keeps the aspect ratio,
		// truncated to an int.
		if (w > max || h > max) {
			if (w > h) {
				h = (int) (max * h * 1.0 / w);
				w = max;
			} else {
				w = (int) (max * w * 1.0 / h);
				h = max;
			}
		}

		// When no clamp was needed w and h equal the bitmap's own size, and the scaled bitmap may
		// be the same object as bm.
		Bitmap newBitmap = Bitmap.createScaledBitmap(bm, w, h, false);
		FileOutputStream out = null;
		try {
			// Opening the file creates it or truncates it at savePath.
			out = new FileOutputStream(savePath);
			// JPEG at quality 80. If the file cannot be opened, a log line is written and no
			// path is returned.
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (FileNotFoundException e) {
			// The log line only marks the failure; a null savePath tells the caller that nothing
			// was written.
			Log.e("FileNotFoundException", "qq");
			savePath = null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}

		// Both bitmaps are recycled here, so neither can be used after the method returns.
		IntentHelper.recycleBitmap(newBitmap);
		IntentHelper.recycleBitmap(bm);
		return savePath;
	}

	// 返回拼好的字
	public static String formatCarDescription(String carBrand, String carMakes,
			String carLine, String modelName, String year, String displacement,
			String turbo, String structure, String gearbox) {

		// Each filled-in part is added with a leading space, and the first space is cut off at the
		// end.
		String desc = "";

		// Order: year with the 款 suffix, brand, makes, line, model, displacement plus turbo,
		// gearbox, structure. For example year "2015", brand "X", displacement "1.6", turbo "T"
		// gives "2015款 X 1.6T".
		if (year != null && !year.equals(""))
			desc += " " + year + "款";

		if (carBrand != null && !carBrand.equals(""))
			desc += " " + carBrand;

		if (carMakes != null && !carMakes.equals(""))
			desc += " " + carMakes;

		if (carLine != null && !carLine.equals(""))
			desc += " " + carLine;

		if (modelName != null && !modelName.equals(""))
			desc += " " + modelName;

		// Null and empty parts are skipped, so the result has no double spaces.
		if (displacement != null && !displacement.equals("")) {
			desc += " " + displacement;

			// Turbo is added straight after the displacement with no space, and is dropped when
			// the displacement is empty.
			if (turbo != null && !turbo.equals(""))
				desc += turbo;
		}

		if (gearbox != null && !gearbox.equals(""))
			desc += " " + gearbox;

		if (structure != null && !structure.equals(""))
			desc += " " + structure;

		// If every part was empty, an empty string is returned so that substring(1) never runs on
		// an empty string.
		if (desc.equals(""))
			return "";

		return desc.substring(1);
	}

	// 点两次退出按钮退出完成
	public static void exitOnDoubleBack(Activity act) {
		// A second press within 2000 ms of the recorded one finishes the activity; any slower
		// press only shows the prompt again and restarts the timer.
		if ((System.currentTimeMillis() - lastBackPressTime) <= 2 * 1000) {
			try {
				act.finish();
				return;
			} catch (Exception e) {
				// If finish throws, the whole process is killed so the exit still happens.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		CommonUtils.showToask(act,
				"再按一次退出" + act.getResources().getString(R.string.app_name));
		// Records the time of this press, and only on the prompt path, so a third quick press is
		// measured from the second one.
		lastBackPressTime = System.currentTimeMillis();
	}

	// 打开主页面
	public static void openMainPage(Activity act, int pageIndex) {
		// Opens the given main page with no login prompt and no help.
		openMainPageWithLogin(act, pageIndex, false, false);
	}

	// 打开保养信息Activity
	public static void openMaintenanceInfoWithAmount(Activity act,
			int maintenanceID, double amount) {
		// Merchandise amount -1 with only the service amount set, no stock, not editable.
		IntentHelper.openMaintenanceInfoEditable(act, maintenanceID, "", "",
				-1, amount, null, "", false);
	}

	// 相当于openStoreInfo，不带二维码
	public static void openStoreInfoOfType(Activity act, int storeID,
			int serviceType) {
		// Not opened from a QR code.
		IntentHelper.openStoreInfo(act, storeID, serviceType, false);
	}

	public static void openCarLicense(Activity act, int carId, int modelId,
			int year) {
		Intent intent = new Intent();
		// NEW_TASK, unlike the CLEAR_TOP used by most of the other launches.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("Car_ID", carId);
		intent.putExtra("Model_id", modelId);
		intent.putExtra("Year", year);
		intent.setClass(act, Dialog_CarLicense.class);
		act.startActivity(intent);
	}

	public static void openStoreInfo(Activity act, int storeID,
			int serviceType, boolean isQR) {
		Intent intent = new Intent();
		// CLEAR_TOP brings back an existing copy of the store screen and closes the screens above
		// it instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("StoreID", storeID);
		intent.putExtra("ServiceType", serviceType);
		intent.putExtra("IsQRCode", isQR);
		// The extras above are read by Activity_StoreInfo under these exact key names; a
		// serviceType of -1 is what the wrappers pass when no type is given.
		intent.setClass(act.getBaseContext(), Activity_StoreInfo.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);

	}

	public static void openMapByType(Activity act, int mapType, String mapText) {
		openMap(act, mapType, "", mapText);
	}

	public static void openDrivingInfo(Activity act, int mapType,
			String startTime, double latitude, double longitude) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act.getBaseContext(), Activity_DrivingInfo.class);
		intent.putExtra("MapType", mapType);
		intent.putExtra("car_id", String.valueOf(CarInfo.carId));
		// Type 1 sends startTime under the key "StatisticsID", type 2 sends the car position, and
		// any other type sends neither.
		if (mapType == 1) {
			intent.putExtra("StatisticsID", startTime);
		} else if (mapType == 2) {
			intent.putExtra("carLatitude", latitude);
			intent.putExtra("carLongitude", longitude);
		}
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openMap(Activity act, int mapType, String address,
			String mapText) {
		Intent intent;
		intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("MapType", mapType);
		intent.putExtra("MapValue", address);
		intent.putExtra("MapDefault", mapText);
		intent.setClass(act.getBaseContext(), Activity_Map.class);
		// Only the listed map types launch; type 1 needs a result back with request code 903, and
		// any other type returns without opening anything or playing the transition.
		switch (mapType) {
		case 0:
		case 11:
		case 101:
		case 102:
			act.startActivity(intent);
			break;
		case 1:
			// 需要返回选中的结果
			act.startActivityForResult(intent, 903);
			break;
		default:
			return;
		}
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openMaintenanceInfo(Activity act, int maintenanceID,
			String merchandiseName, String merchandisePhoto,
			double merchandiseAmt, double serviceAmt, JSONArray merchandiseStock,
			String unit) {
		IntentHelper.openMaintenanceInfoEditable(act, maintenanceID,
				merchandiseName, merchandisePhoto, merchandiseAmt, serviceAmt,
				merchandiseStock, unit, false);
	}

	public static void openMaintenanceInfoEditable(Activity act,
			int maintenanceID, String merchandiseName, String merchandisePhoto,
			double merchandiseAmt, double serviceAmt, JSONArray merchandiseStock,
			String unit,final boolean edit) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("MaintenanceID", maintenanceID);
		intent.putExtra("MerchandiseName", merchandiseName);
		intent.putExtra("MerchandiseAmt", merchandiseAmt);
		intent.putExtra("MerchandisePhoto", merchandisePhoto);
		// A null stock list is sent as an empty string, because the extra holds the array's JSON
		// text.
		intent.putExtra("MerchandiseStock", merchandiseStock == null ? ""
				: merchandiseStock.toString());
		intent.putExtra("MerchandiseStockUnit", unit);
		intent.putExtra("MerchandiseStockEdit", edit);
		intent.putExtra("ServiceAmt", serviceAmt);
		intent.setClass(act.getBaseContext(), Dialog_MaintenanceInfo.class);
		// Only edit mode asks for a result, with request code 902; read-only mode just opens the
		// dialog.
		if (edit)
			act.startActivityForResult(intent, 902);
		else
			act.startActivity(intent);
	}

	public static void openMaintenanceInfoById(Activity act, int maintenanceID) {
		IntentHelper.openMaintenanceInfoEditable(act, maintenanceID, "", "",
				-1, -1, null, "", false);
	}

	public static void openStoreInfoQr(Activity act, int storeID, boolean isQR) {
		IntentHelper.openStoreInfo(act, storeID, -1, isQR);
	}

	public static void openStoreInfoById(Activity act, int storeID) {
		IntentHelper.openStoreInfoOfType(act, storeID, -1);
	}

	public static void openMainPageWithLogin(Activity act, int toPage,
			boolean openLogin, boolean openHelp) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("ToPage", toPage);
		intent.putExtra("Login", openLogin);
		intent.putExtra("Help", openHelp);
		intent.setClass(act, Activity_Main.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openPhoneDialog(Activity act) {
		openPhoneDialogWithIntent(act, null);
	}

	public static void openPhoneDialogWithIntent(Activity act, Intent go) {
		// Stores the Intent to open after the phone dialog; passing null, as openPhoneDialog does,
		// replaces any Intent stored earlier.
		CityManager.pendingIntent = go;

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act, Dialog_Phone.class);
		act.startActivity(intent);
	}

	public static void openPromptText(Activity act, String text) {
		IntentHelper.openPromptDialog(act, null, text);
	}

	public static void openMaintenanceAddForStore(Activity act,
			String maintenanceID, int storeID) {
		// No order and mileage -1, with the given maintenance and store.
		IntentHelper.openMaintenanceAdd(act, "", -1, maintenanceID, storeID);
	}

	public static void openMaintenanceAdd(Activity act, String orderID,
			int carMileage, String maintenanceID, int storeID) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("OrderID", orderID);
		intent.putExtra("Mileage", carMileage);
		intent.putExtra("MaintenanceID", maintenanceID);
		intent.putExtra("StoreID", storeID);
		intent.setClass(act.getBaseContext(), Activity_MaintenanceAdd.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openMaintenanceAddWithMileage(Activity act, int carMileage) {
		openMaintenanceAdd(act, "", carMileage, "", -1);
	}

	public static void openMaintenanceAddForOrder(Activity act, String orderID) {
		openMaintenanceAdd(act, orderID, -1, "", -1);
	}

	public static void openPromptDialog(Activity act, String title, String text) {
		// A prompt with default button text, whose result comes back under request code 904.
		IntentHelper.openPromptDialogForResult(act, title, text, null, null,
				904);
	}

	public static void shareDialog(Activity act, String title, String text,
			Bitmap shareIcon, String shareTitle, String shareText,
			String shareUrl) {
		Intent intent = new Intent();
		intent.setClass(act, Dialog_Share.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("title", title);
		intent.putExtra("text", text);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("shareText", shareText);
		intent.putExtra("shareUrl", shareUrl);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The icon travels as PNG bytes in the extras, because a Bitmap is not stored directly
		// here; quality 100 has no effect on PNG.
		shareIcon.compress(Bitmap.CompressFormat.PNG, 100, baos);
		intent.putExtra("shareIcon", baos.toByteArray());
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		act.startActivity(intent);
	}

	public static void openPromptDialogForResult(Activity act, String title,
			String text, String enterText, String cancelText, int dialogResult) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Text", text);
		intent.putExtra("Title", title);
		intent.putExtra("EnterText", enterText);
		intent.putExtra("CancelText", cancelText);
		intent.setClass(act, Dialog_Prompt.class);
		// The caller picks the request code, so several prompts on one screen can be told apart in
		// onActivityResult.
		act.startActivityForResult(intent, dialogResult);
	}

	public static void openOrderInfo(Activity act, String orderID,
			boolean openComment) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("OrderID", orderID);
		intent.putExtra("OpenComment", openComment);
		intent.setClass(act.getBaseContext(), Activity_OrderInfo.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openOrderInfoById(Activity act, String orderID) {
		openOrderInfo(act, orderID, false);
	}

	public static void openRoutePlan(Activity act, JSONObject start,
			JSONObject end) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("start", start.toString());
		intent.putExtra("end", end.toString());
		intent.setClass(act.getBaseContext(), Activity_RoutePlan.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openHomePage(Activity act, boolean openLogin) {
		openMainPageWithLogin(act, 0, openLogin, false);
	}

	public static void openHomePageWithHelp(Activity act, boolean openLogin,
			boolean openHelp) {
		openMainPageWithLogin(act, 0, openLogin, openHelp);
	}

	public static void openHomePageDefault(Activity act) {
		openMainPageWithLogin(act, 0, false, false);
	}

	public static void routeStoreLink(Activity act, String[] separate) {
		// Needs at least two elements; an empty kind or an empty value opens nothing.
		if (separate[0].equals("") || separate[1].equals(""))
			return;
		// Kind 1 means the value is a web address; any other kind means the value has the form
		// NAME#id, for example "STORELIST#3".
		if (StringUtils.ToInt(separate[0]) == 1) {// 网址跳转
			openWebBrowser(act, separate[1]);
		} else {
			// item[1] must exist for both known names; other names are ignored.
			String[] item = separate[1].split("#");
			switch (item[0]) {
			case "STOREINFO":
				openStoreInfoById(act, StringUtils.ToInt(item[1]));
				break;
			case "STORELIST":
				openStoreList(act, StringUtils.ToInt(item[1]));
				break;
			default:
				break;
			}
		}
	}

	// 解析文本中的 #类型#参数# 标记并打开对应页面
	public static boolean handleTagLink(Activity act, String text) {
		// A tag is #NAME# followed by digits, & and - and then a closing #, for example
		// "#STOREINFO#12&3#" or "#ORDERLIST##".
		Matcher matcher = Pattern.compile("#[A-Z]+#[0-9]*[&]*[-]*[0-9]*#").matcher(text);
		List<String> list = new ArrayList<String>();
		while (matcher.find()) {
			list.add(matcher.group());
		}
		// Only the first tag found in the text is acted on.
		String[] tags = list.toArray(new String[0]);
		if (tags == null || tags.length <= 0)
			return false;

		// Splitting "#STOREINFO#12&3#" on # gives "", "STOREINFO" and "12&3", because trailing
		// empty strings are dropped; "#ORDERLIST##" gives only two parts, so parts.length > 2
		// tests whether an id is present.
		String[] parts = tags[0].split("#");
		switch (parts[1]) {
		case "STOREINFO":
			if (parts.length > 2) {
				String[] ids = parts[2].split("&");
				// "12&3" becomes store 12 with service type 3; a lone id opens the store with no
				// service type, and both are marked as opened from a QR code.
				if (ids.length == 2) {
					openStoreInfo(act, StringUtils.ToInt(ids[0]), StringUtils.ToInt(ids[1]), true);
					break;
				}
				openStoreInfoQr(act, StringUtils.ToInt(ids[0]), true);
			}
			break;
		case "STORELIST":
			if (parts.length > 2) {
				openStoreList(act, StringUtils.ToInt(parts[2]));
				break;
			}
			openStoreList(act, -1);
			break;
		case "STORESERVICE":
			if (parts.length > 2) {
				openStoreServicePay(act, StringUtils.ToInt(parts[2]));
			}
			break;
		case "ORDERINFO":
			if (parts.length > 2) {
				openOrderInfoById(act, parts[2]);
			}
			break;
		case "ORDERSTOREINFO":
			if (parts.length > 2) {
				openOrderStoreInfo(act, parts[2]);
			}
			break;
		case "ORDERLIST":
			openOrderList(act);
			break;
		case "STOREEMPLOYEE":
		default:
			break;
		}
		// Returns true whenever a tag was found, even if its name matched no case and nothing was
		// opened.
		return true;
	}

	public static void openWebBrowser(Activity act, String url) {
		if (TextUtils.isEmpty(url))
			return;
		Intent intent = new Intent();
		intent.putExtra("Url", url);
		intent.setClass(act.getBaseContext(), Activity_WebBrowser.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void shareWebpageToWeixin(Context context, IWXAPI api,
			Bitmap img, String title, String describ, String url, int flag) {
		// The install prompt is shown when the client is missing or too old for the API, and the
		// method returns before registering.
		if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
			CommonUtils.showToask(context, "请先安装微信客户端");
			return;
		}
		
		// Registering happens on every share, just before the request is built.
		api.registerApp(AppConstants.WECHAT_APP_ID);
		
		WXMediaMessage msg = new WXMediaMessage();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		
		// The transaction id is the word "webpage" followed by the current time in milliseconds.
		req.transaction = "webpage" == null ? String.valueOf(System
				.currentTimeMillis()) : "webpage"
				+ System.currentTimeMillis();
		
		msg.mediaObject = webpage;
		msg.title = title;
		msg.description = describ;
		
		try {
			// The thumbnail is a 100x100 copy; if scaling or conversion fails, the message is sent
			// without a thumbnail.
			Bitmap thumb = Bitmap.createScaledBitmap(img, 100, 100, true);
			// The caller's bitmap is recycled here, so it must not be drawn or reused after this
			// call.
			img.recycle();
			msg.thumbData = ImageUtils.Bitmap2Bytes(thumb);
		} catch (Exception e) {
		}
		
		req.message = msg;
		
		// Flag 0 sends to a chat session and flag 1 to the timeline; any other flag returns after
		// registering and sends nothing.
		switch (flag) {
		case 0:
			req.scene = SendMessageToWX.Req.WXSceneSession;
			break;
		case 1:
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			break;
		default:
			return;
		}
		
		api.sendReq(req);
	}

	public static void callPhone(Context context, String tel) {
		// An empty number is replaced with the fixed service number; a null tel throws here.
		if (tel.equals(""))
			tel = "4000000000";
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		// NEW_TASK lets this start from a Context that is not an Activity; ACTION_DIAL only fills
		// in the dialer and does not place the call.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void callServicePhone(Context context) {
		callPhone(context, "");
	}

	public static void openCapture(Activity act) {

		// The camera is opened once as a test, so a device without a camera, or without camera
		// permission, gets a toast instead of the capture screen.
		if (IntentHelper.isCameraAvailable()) {
			try {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(act.getBaseContext(), Activity_Capture.class);
				// The scan result comes back under request code 901.
				act.startActivityForResult(intent, 901);
				act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			} catch (Exception e) {
				CommonUtils.showToask(act, "未检测到可用设备");
			}
		} else
			CommonUtils.showToask(act, "请打开照相机权限");
	}

	public static void recycleBitmap(Bitmap bitmap) {
		// Null or already-recycled bitmaps are skipped, so calling this twice on one bitmap does
		// no harm.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}

		// Only asks the runtime to collect garbage; it may not run right away.
		System.gc();
	}

	public static void openConsignee(Activity act) {
		openConsigneeList(act, false);
	}

	public static void displayImageWithBar(boolean gif, String url,
			ImageView imageView, int defaultRes, ProgressBar pgbar, int width,
			int height, boolean block, int corner) {
		IntentHelper.displayImageFull(gif, url, imageView, defaultRes, pgbar,
				false, width, height, block, corner);
	}

	public static void openCarLicenseById(Activity act, int id) {
		IntentHelper.openCarLicense(act, id, -1, -1);
	}

	public static void displayImage(boolean gif, String url,
			ImageView imageView, int width, int height, boolean block) {
		// Passes 4 as the default resource, with no progress bar and no rounded corners.
		displayImageFull(gif, url, imageView,
				4, null, false, width,
				height, block, -1);
	}

	public static void displayImageFull(boolean gif, String url,
			ImageView imageView, int defaultRes, ProgressBar pgbar,
			boolean progressBar, int width, int height, boolean block, int corner) {
		// The loader is built from the first ImageView's context and is used by every later call,
		// whatever view they pass.
		if (imageLoader == null)
			imageLoader = new ImageLoader(imageView.getContext());

		imageLoader.DisplayImage(gif, url, imageView, defaultRes, pgbar,
				progressBar, width, height, block, corner);
	}

	public static boolean isCameraAvailable() {
		boolean isCameraAvailable = true;
		Camera camera = null;
		try {
			// Camera.open throws when the camera is busy or not permitted, and returns null when
			// the device has no back camera; the null case then fails in release below and is also
			// reported as false.
			camera = Camera.open();
		} catch (Exception e) {
			isCameraAvailable = false;
		}
		if (isCameraAvailable) {
			try {
				camera.release();
			} catch (Exception e) {
				isCameraAvailable = false;
			}
		}
		return isCameraAvailable;
	}

	public static boolean checkNetworkOrShowDialog(Context context) {
		// When offline, one helper opens a network dialog and the other shows a toast; both return
		// false so the caller can stop.
		if (!CommonUtils.checkNetState(context)) {
			showNetworkDialog(context);
			return false;
		}
		return true;
	}

	public static boolean checkNetworkOrShowToast(Context context) {
		if (!CommonUtils.checkNetState(context)) {
			showSlowNetworkToast(context);
			return false;
		}
		return true;
	}

	public static void showSlowNetworkToast(Context context) {
		CommonUtils.showToask(context, "当前网络较慢，请稍后重试...");
	}

	public static void showNetworkDialog(Context context) {
		Intent intent = new Intent();
		// NEW_TASK is needed because the dialog is started from a plain Context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, Dialog_Network.class);
		context.startActivity(intent);
	}

	public static Bitmap loadAssetBitmap(Context context, String name) {
		Bitmap bitmap = null;
		try {
			AssetManager am = context.getAssets();
			InputStream is = am.open(name);
			// Returns null after a toast if the asset cannot be opened; the stream is not closed
			// when decoding throws.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			CommonUtils.showToask(context, "资源文件未找到");
		}
		return bitmap;
	}

	public static void openRedEnvelopeRule(Activity act) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act, Dialog_RedEnvelopeRule.class);
		act.startActivity(intent);
	}

	public static void openGarage(Activity act, boolean isSelect) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Selecting a car when none is set (carId <= 0) goes to the add-car screen instead of the
		// garage.
		if (isSelect && CarInfo.carId <= 0) {
			CommonUtils.showToask(act.getBaseContext(), "请添加您的爱车");
			intent.setClass(act.getBaseContext(), Activity_CarAdd.class);
		} else {
			intent.putExtra("Select", isSelect);
			intent.setClass(act.getBaseContext(), Activity_Garage.class);
		}
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openGarageList(Activity act) {
		openGarage(act, false);
	}

	public static void openManager(Activity act, int storeID) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act, Activity_Manager.class);
		intent.putExtra("StoreID", storeID);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openRedEnvelope(Activity act, boolean showGet) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Get", showGet);
		intent.setClass(act.getBaseContext(), Activity_RedEnvelope.class);

		// The Intent is built before the login check, so when no phone is stored it can be held
		// until login instead of being lost.
		if (UserInfo.phone.equals("")) {
			CommonUtils.showToask(act.getBaseContext(), "请先登录后使用此功能。");
			IntentHelper.openPhoneDialogWithIntent(act, intent);
		} else {
			act.startActivity(intent);
			act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	}

	public static void openRedEnvelopeNoGet(Activity act) {
		openRedEnvelope(act, false);
	}

	public static void openRedEnvelopeList(Activity act) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act.getBaseContext(), Activity_RedEnvelopeList.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openStoreServicePay(Activity act, int serviceID) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("ServiceID", serviceID);
		intent.setClass(act.getBaseContext(), Activity_StoreServicePay.class);

		if (UserInfo.phone.equals("")) {
			CommonUtils.showToask(act.getBaseContext(), "请先登录后使用此功能。");
			IntentHelper.openPhoneDialogWithIntent(act, intent);
		} else {
			act.startActivity(intent);
			act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	}

	public static void openStoreServicePayForOrder(Activity act, String orderID) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("OrderID", orderID);
		intent.setClass(act.getBaseContext(), Activity_StoreServicePay.class);

		if (UserInfo.phone.equals("")) {
			CommonUtils.showToask(act.getBaseContext(), "请先登录后使用此功能。");
			IntentHelper.openPhoneDialogWithIntent(act, intent);
		} else {
			act.startActivity(intent);
			act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	}

	public static void openManagerInfo(Activity act, int userType,
			String objsign) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act, Activity_ManagerInfo.class);
		intent.putExtra("Type", userType);
		intent.putExtra("Objectid", objsign);

		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openConsigneeList(Activity act, boolean isSelect) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Select", isSelect);
		intent.setClass(act.getBaseContext(), Activity_UserConsignee.class);
		// Only select mode waits for the chosen consignee, under request code 912.
		if (isSelect) {
			act.startActivityForResult(intent, 912);
		} else
			act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openManual(Activity act, int carId) {
		Intent intent = new Intent();
		intent.setClass(act, Activity_Manual.class);
		intent.putExtra("car_id", carId);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openManualForCar(Activity act) {
		openManual(act, CarInfo.carId);
	}

	public static void openOrderReport(Activity act, String orderID) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("OrderID", orderID);
		intent.setClass(act.getBaseContext(), Activity_OrderReport.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openOrderStoreInfo(Activity act, String orderID) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("OrderID", orderID);
		intent.setClass(act.getBaseContext(), Activity_OrderStoreInfo.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openOrderList(Activity act) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act, Activity_OrderList.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openOrderStoreList(Activity act) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act, Activity_OrderStoreList.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openConversationList(Activity act) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act, Activity_ConversationList.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void takePhoto(Activity act, String filepath) {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		File filePath = new File(filepath);
		Uri dataUri = Uri.fromFile(filePath);
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, dataUri);
		// If no camera app can handle the request, nothing is started and the caller gets no
		// callback.
		if (takePictureIntent.resolveActivity(act.getPackageManager()) != null) {
			act.startActivityForResult(takePictureIntent,
					1113);
		}
	}

	public static void openStoreList(Activity act, int activityType) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act.getBaseContext(), Activity_StoreList.class);
		// The receiving screen must read the key spelled exactly "AcitvityType"; -1 is passed when
		// no type is wanted.
		intent.putExtra("AcitvityType", activityType);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openStoreListAll(Activity act) {
		openStoreList(act, -1);
	}

	public static void openMapDefault(Activity act, int mapType) {
		openMap(act, mapType, "", "");
	}

	public static void openMileageDialog(Activity act) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act, Dialog_CarMileage.class);
		act.startActivity(intent);
	}

	public static void openRescue(Activity act) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(act, Dialog_Rescue.class);
		act.startActivity(intent);
	}

	public static void openMaintenanceAddDefault(Activity act) {
		openMaintenanceAdd(act, "", -1, "", -1);
	}

	public static void openCity(Activity act) {
		Intent intent = new Intent();
		intent.setClass(act, Activity_City.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public static void openOBD(Activity act) {
		Intent intent = new Intent();
		intent.setClass(act, Activity_OBD.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	@SuppressLint("InlinedApi")
	public static void pickImage(Activity act) {
		// Below API 19 a chooser with GET_CONTENT is shown and answers under 1111; from 19 on
		// OPEN_DOCUMENT is used and answers under 1112, so callers must handle both codes.
		if (Build.VERSION.SDK_INT < 19) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			act.startActivityForResult(
					Intent.createChooser(intent, "请选图片"),
					1111);
		} else {
			// OPEN_DOCUMENT with CATEGORY_OPENABLE returns only content that can be opened as a
			// stream.
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			act.startActivityForResult(intent, 1112);
		}
	}

	// 百度导航
	public static void launchNavigation(final Activity act, JSONObject start,
			JSONObject end) {
		// The points are read from "lon" and "lat" in BD09_MC coordinates; optDouble gives NaN for
		// a missing key, so both objects must carry those fields.
		BNaviPoint startPoint = new BNaviPoint(start.optDouble("lon"),
				start.optDouble("lat"), "", BNaviPoint.CoordinateType.BD09_MC);
		BNaviPoint endPoint = new BNaviPoint(end.optDouble("lon"),
				end.optDouble("lat"), "", BNaviPoint.CoordinateType.BD09_MC);
		// The listener gets the activity so it can react once the navigator is ready.
		BaiduNaviManager.getInstance().launchNavigator(act, startPoint, endPoint,
				2, true, 1, new NavigationStartListener(act));
	}
}
