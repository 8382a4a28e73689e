/*
 * Drives the QR capture screen by feeding its camera a frame built from text. zxing encodes the
 * text as a matrix, the matrix is written into the luminance plane of a preview-sized buffer, and
 * the buffer is passed to the camera's preview callback. The screen the app opens after the
 * capture closes shows where each code routes. The OBD tests also check the bind state, both in
 * CarInfo and in the server's car record from GarageTest.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.UserInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Scanning a QR code, and binding / unbinding the OBD device with it. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	/**
	 * Taps the scan button, shows the camera the code (a preview frame made with zxing's encoder)
	 * until the capture screen closes.
	 */
	static void scan(View button, String code) throws Exception {
		// Any data source gets empty media info, which Robolectric's ShadowMediaPlayer needs for
		// each source it is given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		button.performClick();
		Intent intent = AppTestSupport.awaitStarted();
		assertEquals(Activity_Capture.class.getName(), intent.getComponent().getClassName());
		ActivityController<Activity_Capture> controller = Robolectric.buildActivity(Activity_Capture.class, intent).setup();
		SurfaceView preview = (SurfaceView) controller.get().findViewById(R.id.preview_view);
		SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The fake holder never fires its own callbacks, so surfaceCreated is called on each one
		// to let the capture screen open its camera.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Reads the private camera of the CameraManager singleton. Its preview size sets both the
		// QR size and the frame size.
		Camera camera = ReflectionHelpers.getField(com.zxing.a.CameraManager.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
		// The buffer is sized like a YUV 4:2:0 frame: a width×height luminance plane, then half as
		// much chroma. For 480×320 that is 153600 luminance bytes out of 230400. Only luminance is
		// filled, with 0 for dark modules and 255 for light ones.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		// Decoding closes the capture screen. Once it is finishing, the controller is torn down so
		// the camera is released before the next scan.
		assertTrue(AppTestSupport.runUntil(() -> controller.get().isFinishing()));
		controller.pause().stop().destroy();
	}

	/**
	 * Returns the intent the app starts once the capture screen has closed.
	 */
	static Intent scanned(View button, String code) throws Exception {
		scan(button, code);
		return AppTestSupport.awaitStarted();
	}

	@Test
	public void homeScanTileRoutesAStoreListTagAndTheHeaderButtonAWebAddress() throws Exception {
		Activity_Main main = GarageTest.main();
		Intent next = scanned(main.findViewById(R.id.linScanQRCode), "#STORELIST##");
		assertEquals(Activity_StoreList.class.getName(), next.getComponent().getClassName());
		next = scanned(main.findViewById(R.id.txtHeader_QRCode), "http://www.vehicle-app.example/obd/more.html");
		assertEquals(Activity_WebBrowser.class.getName(), next.getComponent().getClassName());
		assertEquals("http://www.vehicle-app.example/obd/more.html", next.getStringExtra("Url"));
	}

	@Test
	public void eachTagOpensItsScreen() throws Exception {
		Activity_Main main = GarageTest.main();
		// The expected target for the store-service tag is fixed when the array is built, based on
		// whether UserInfo.phone is empty.
		String[][] routes = { { "#STOREINFO#1#", "Activity_StoreInfo" }, 
				// paying asks a user without a phone to log in first
				{ "#STORESERVICE#101#", UserInfo.phone.isEmpty() ? "Dialog_Phone" : "Activity_StoreServicePay" },
				{ "#ORDERINFO#12#", "Activity_OrderInfo" }, { "#ORDERSTOREINFO#13#", "Activity_OrderStoreInfo" },
				{ "#ORDERLIST##", "Activity_OrderList" } };
		for (String[] route : routes) {
			Intent next = scanned(main.findViewById(R.id.linScanQRCode), route[0]);
			// The tag is passed as the assertion message, so a failure names the route that broke.
			assertEquals(route[0], "com.bralavik." + route[1], next.getComponent().getClassName());
		}
	}

	@Test
	public void obdBindButtonBindsTheScannedDeviceToTheCarAndUnbindAsksFirst() throws Exception {
		Activity_Main main = GarageTest.main();
		main.findViewById(R.id.vFooter_User).performClick();
		AppTestSupport.run(100);
		main.findViewById(R.id.main_user_rl_OBD).performClick();
		// the OBD screen of a car with no device: its bind button scans
		Activity obd = Robolectric.buildActivity(Activity_OBD.class, AppTestSupport.awaitStarted()).create().get();
		// Scanning "11223344#EF56GH" shows a success toast, reopens the OBD screen, and stores
		// "11223344" both in CarInfo and on the server's car.
		Intent next = scanned(obd.findViewById(R.id.imgOBDBind), "11223344#EF56GH");
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity_OBD.class.getName(), next.getComponent().getClassName());
		assertEquals("11223344", CarInfo.obdCode);
		assertEquals("11223344", GarageTest.serverCar(CarInfo.carId).optString("OBD_Code"));

		// the OBD screen of the bound car: its unbind button asks first
		Activity bound = AppTestSupport.launch(next);
		View unbind = bound.findViewById(R.id.obd_in_detection_tv_bind);
		// The unbind view gets its listener only after the screen has started, so the test polls
		// for it before clicking.
		assertTrue(AppTestSupport.runUntil(() -> unbind.hasOnClickListeners()));
		unbind.performClick();
		Intent prompt = AppTestSupport.awaitStarted();
		assertEquals("是否将车行卫士与本车辆解除绑定？", prompt.getStringExtra("Text"));
		// An OK result for the prompt confirms the unbind. The test then waits for obdCode to
		// clear and checks that the server's OBD_Code is empty.
		shadowOf(bound).receiveResult(prompt, Activity.RESULT_OK, new Intent());
		assertTrue(AppTestSupport.runUntil(() -> CarInfo.obdCode.isEmpty()));
		assertEquals("", GarageTest.serverCar(CarInfo.carId).optString("OBD_Code"));
	}

	@Test
	public void aWrongDeviceCodeIsRefusedAndWithoutACarTheCarScreenOpensFirst() throws Exception {
		Activity_Main main = GarageTest.main();
		// The refused code starts no screen, so only scan is used and the test waits for the
		// refusal toast.
		scan(main.findViewById(R.id.linScanQRCode), "12345678#ZZZZZZ");
		assertTrue(AppTestSupport.runUntil(() -> "无效的车行卫士二维码".equals(ShadowToast.getTextOfLatestToast())));
		// A carId of -1 means no car is selected. The finally block restores the real id even when
		// an assertion fails.
		int carId = CarInfo.carId;
		CarInfo.carId = -1;
		try {
			Intent next = scanned(main.findViewById(R.id.linScanQRCode), "12345678#AB12CD");
			assertEquals("请添加您的爱车", ShadowToast.getTextOfLatestToast());
			assertEquals(Activity_CarAdd.class.getName(), next.getComponent().getClassName());
		} finally {
			CarInfo.carId = carId;
		}
	}
}
