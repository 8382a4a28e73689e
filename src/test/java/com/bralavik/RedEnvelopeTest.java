/*
 * Drives the red-envelope screens under Robolectric, checking the results through toasts, visible
 * text and the static fields of RedEnvelopeState. Each test runs as a fresh device. Before the
 * test, the static session fields of SessionManager are saved by reflection and a new identity is
 * set. After it, those fields are put back and the shared member is reloaded. The helpers chain
 * together in a fixed order: login() binds a phone with a signed verify-code exchange, startMain()
 * goes from the splash to the main screen, and tap() clicks a view and launches whatever screen
 * the app starts next.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavik.server.ApiServer;
import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.RedEnvelopeState;
import com.bralavik.utils.SessionManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Claiming and sharing the red envelope; my red envelopes. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

	/**
	 * SESSION names private static fields of SessionManager, and saved holds their values at the
	 * same index. devices counts the devices made so far, so each identity and each login phone
	 * differs.
	 */
	private static final String[] SESSION = {"deviceIdentity", "memberId", "authCode", "sessionValid"};
	private static final Object[] saved = new Object[SESSION.length];
	private static int devices;

	/** Each test is a device of its own (own envelopes and addresses); the shared one is put back after. */
	@Before
	public void newDevice() throws Exception {
		AppTestSupport.start();
		for (int i = 0; i < SESSION.length; i++) {
			saved[i] = field(SESSION[i]).get(null);
		}
		// The nanoTime and the counter together keep identities unique even if two tests start
		// within the same nanosecond. sessionValid is cleared so the new identity starts without a
		// valid session.
		SessionManager.deviceIdentity = "test-device-" + System.nanoTime() + "-" + devices++;
		field("sessionValid").set(null, false);
	}

	@After
	public void sharedDevice() throws Exception {
		// Fields are restored by the same index they were saved under. WeChat is marked installed
		// again because one test turns it off, and the user and envelope info of the shared device
		// are reloaded into SessionManager.
		for (int i = 0; i < SESSION.length; i++) {
			field(SESSION[i]).set(null, saved[i]);
		}
		WXAPIFactory.setWXAppInstalled(true);
		Context app = RuntimeEnvironment.getApplication();
		SessionManager.loadUserInfo(app);
		SessionManager.loadRedPackageInfo(app);
	}

	/**
	 * getDeclaredField throws if a field is renamed. setAccessible lets the private static fields
	 * be read with get(null) and written with set(null, value).
	 */
	private static Field field(String name) throws Exception {
		Field field = SessionManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Binds a phone to this device's member (the login the gate asks for), as Dialog_Phone's calls do. */
	static void login() {
		Context app = RuntimeEnvironment.getApplication();
		ContentValues params = new ContentValues();
		// devices was already incremented in newDevice. In the first test, devices is 1, so the
		// phone is "1771818" + 1001 = "17718181001".
		params.put("phone", "1771818" + (1000 + devices));
		params.put("send_way", 1);
		// The code is requested first so the server has one for lastVerifyCode to return. The same
		// params are reused, so phone and send_way go along with the code, and a flag of "0" means
		// the phone is bound.
		SessionManager.postSigned(app, ApiUrls.SEND_VERIFY_CODE_URL, params);
		params.put("code", ApiServer.start().lastVerifyCode());
		assertEquals("0", SessionManager.postSigned(app, ApiUrls.USER_CHANGE_PHONE_URL, params).optString("flag"));
	}

	/**
	 * Holds the controller from the latest startMain call, so a test can pause and resume the main
	 * screen. Each call overwrites it.
	 */
	static ActivityController<Activity_Main> main;

	/** Starts the app from the splash, which loads this member, and answers the main screen. */
	static Activity_Main startMain() {
		// Waits until the splash has loaded the member and started its next screen, and only then
		// builds the main screen directly.
		Robolectric.buildActivity(Activity_Init.class).setup();
		AppTestSupport.awaitStarted();
		main = Robolectric.buildActivity(Activity_Main.class).setup();
		return main.get();
	}

	/** Taps the view and answers the screen the app opens. */
	static Activity tap(Activity on, int id) {
		// performClick runs the listener at once. awaitStarted waits for the intent the click
		// starts, and launch builds that screen.
		on.findViewById(id).performClick();
		return AppTestSupport.launch(AppTestSupport.awaitStarted());
	}

	/** The User tab of the main screen. */
	static Activity_Main userTab(Activity_Main main) {
		main.findViewById(R.id.vFooter_User).performClick();
		// Lets the work queued by the tab switch run before the caller looks up the tab's views.
		AppTestSupport.run(100);
		return main;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeTileOpensTheEnvelopeClaimedOnceThenSharedToWeChat() {
		login();
		Activity screen = tap(startMain(), R.id.linFunctionModule_RedEnvelope);
		assertEquals(Activity_RedEnvelope.class, screen.getClass());
		assertEquals("领取红包", text(screen, R.id.activity_redpage_getrp));

		// The first claim changes the button text, shows the amount and a toast, and starts the
		// share dialog, whose intent awaitStarted takes.
		screen.findViewById(R.id.activity_redpage_getrp).performClick();
		Intent share = AppTestSupport.awaitStarted();
		assertEquals("红包已领取", text(screen, R.id.activity_redpage_getrp));
		assertEquals("10.0", text(screen, R.id.activity_redpage_tvgetmoney));
		assertEquals("您领取了养车红包 ￥10.0，分享可以领更多", ShadowToast.getTextOfLatestToast());
		assertEquals(Dialog_Share.class.getName(), share.getComponent().getClassName());
		assertEquals("养车红包定期领，保养、门店服务都能用。", share.getStringExtra("shareText"));
		// the server holds it: four usable now, and no second claim today
		assertEquals(4, RedEnvelopeState.count);
		assertEquals(45.0, RedEnvelopeState.amount, 0.001);
		assertFalse(RedEnvelopeState.available);
		screen.findViewById(R.id.activity_redpage_getrp).performClick();
		AppTestSupport.run(300);
		assertEquals(4, RedEnvelopeState.count);

		// The circle button sends a timeline request and the friend button a session request, both
		// with the shareUrl held in RedEnvelopeState.
		screen.findViewById(R.id.activity_redpage_lin_sharecircle).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastReq();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("我领到了养车红包", req.message.title);
		assertEquals("养车红包定期领，保养、门店服务都能用。", req.message.description);
		assertEquals(RedEnvelopeState.shareUrl, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		screen.findViewById(R.id.activity_redpage_lin_shareweixin).performClick();
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.getLastReq()).scene);

		// back home, the tile shows the new usable amount
		main.pause().resume();
		AppTestSupport.run(200);
		assertEquals("45 元可以使用", text(main.get(), R.id.txtFunctionModule_RedEnvelope_Text));
	}

	@Test
	public void theLoginGateQueuesTheEnvelopeOfflineNothingIsClaimedAndAClaimedDayShowsItsCount() {
		// With no login, the tile opens Dialog_Phone with a toast and keeps the envelope intent in
		// CityManager.pendingIntent.
		startMain().findViewById(R.id.linFunctionModule_RedEnvelope).performClick();
		assertEquals(Dialog_Phone.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());
		assertEquals("请先登录后使用此功能。", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity_RedEnvelope.class.getName(), CityManager.pendingIntent.getComponent().getClassName());

		// offline the claim fails with the network message, nothing claimed
		login();
		Activity_Main main = startMain();
		Activity offline = tap(main, R.id.linFunctionModule_RedEnvelope);
		// The active network is saved, then set to null so the claim fails its network check. It
		// is restored afterwards so the rest of the test runs online.
		ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = net.getActiveNetworkInfo();
		shadowOf(net).setActiveNetworkInfo(null);
		offline.findViewById(R.id.activity_redpage_getrp).performClick();
		assertTrue(AppTestSupport.runUntil(() -> "当前网络状况不好，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
		shadowOf(net).setActiveNetworkInfo(active);
		// available is still true, so the failed claim took nothing.
		assertTrue(RedEnvelopeState.available);

		// once claimed, the envelope shows the day count the server gives
		tap(main, R.id.linFunctionModule_RedEnvelope).findViewById(R.id.activity_redpage_getrp).performClick();
		AppTestSupport.awaitStarted();
		Activity again = tap(main, R.id.linFunctionModule_RedEnvelope);
		assertEquals("红包已领取", text(again, R.id.activity_redpage_getrp));
		assertEquals(View.VISIBLE, again.findViewById(R.id.activity_redpage_lin_tvgeted2).getVisibility());
		assertEquals("7", text(again, R.id.activity_redpage_tv_daynum));
	}

	@Test
	public void aCouponGetLinkClosesTheEnvelopeAfterTheClaimWithoutWeChatNoShareAndTheFooterOpensRulesAndList() {
		login();
		Activity_Main main = startMain();
		// A View tagged true, passed to booleanClickListener, opens the envelope screen the way a
		// coupon get link does.
		View getLink = new View(main);
		getLink.setTag(true);
		main.booleanClickListener.onClick(getLink);
		Activity screen = AppTestSupport.launch(AppTestSupport.awaitStarted());
		// With WeChat reported as missing, the share button only shows a toast. The @After method
		// turns it back on.
		WXAPIFactory.setWXAppInstalled(false);
		screen.findViewById(R.id.activity_redpage_lin_shareweixin).performClick();
		assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
		Activity rule = tap(screen, R.id.activity_redpage_linfootrule);
		assertEquals(Dialog_RedEnvelopeRule.class, rule.getClass());
		rule.findViewById(R.id.txtClose).performClick();
		assertTrue(rule.isFinishing());
		assertEquals(Activity_RedEnvelopeList.class, tap(screen, R.id.activity_redpage_linfootmyredpage).getClass());

		// After a claim from the get link, the screen finishes and nextStarted is null, so no
		// share dialog is started.
		screen.findViewById(R.id.activity_redpage_getrp).performClick();
		assertTrue(AppTestSupport.runUntil(screen::isFinishing));
		assertNull(AppTestSupport.nextStarted());
	}

	@Test
	public void userTabListsMyEnvelopesAndReloadsAfterAClaimAndOnPull() {
		login();
		userTab(startMain()).findViewById(R.id.main_user_rl_redpacket).performClick();
		// The list screen is built from the intent the user-tab row starts.
		ActivityController<Activity_RedEnvelopeList> controller = Robolectric.buildActivity(
				Activity_RedEnvelopeList.class, AppTestSupport.awaitStarted()).setup();
		Activity_RedEnvelopeList list = controller.get();
		ListView rows = list.findViewById(R.id.lvList);
		// The server's three envelopes for this member load asynchronously, so the test polls
		// until the adapter has 3 rows.
		assertTrue(AppTestSupport.runUntil(() -> rows.getAdapter().getCount() == 3));
		List<String> texts = AppTestSupport.visibleTexts(list);
		assertTrue(texts.toString(), texts.contains("20.00"));
		assertTrue(texts.contains("养车红包(保养、门店服务可用)"));
		assertTrue(texts.stream().anyMatch(t -> t.startsWith("有效期至：")));

		// The list's envelope link opens the claim screen. After a claim, pausing and resuming the
		// list reloads it to 4 rows.
		Activity screen = tap(list, R.id.txtRedEnvelope);
		assertEquals(Activity_RedEnvelope.class, screen.getClass());
		screen.findViewById(R.id.activity_redpage_getrp).performClick();
		AppTestSupport.awaitStarted();
		controller.pause().resume();
		assertTrue(AppTestSupport.runUntil(() -> rows.getAdapter().getCount() == 4));

		// The held envelopes are emptied before a pull refresh, so getting back to 4 rows shows
		// that the refresh reloads from the server.
		list.envelopes = new JSONArray();
		new RedEnvelopeListRefreshHandler(list).onRefreshBegin(list.refreshLayout);
		assertTrue(AppTestSupport.runUntil(() -> rows.getAdapter().getCount() == 4));
	}
}
