/*
 * Drives the main screen through Robolectric to check four flows: the header share dialog sending
 * a web-page card to the WeChat timeline, the same share showing a toast and sending nothing when
 * WeChat is reported missing, an ad image opening its tagged URL in the in-app browser, and the
 * road-rescue dialog passing an insurer's hotline to the dialer. shareDialog is the common entry
 * for the two share tests.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share the app to WeChat, the in-app web page, road rescue hotlines. */
@RunWith(RobolectricTestRunner.class)
public class ShareWebRescueTest {

	/**
	 * Runs after every test, so a test that reports WeChat as missing does not carry that static
	 * flag into later tests.
	 */
	@After
	public void weChatInstalledAgain() {
		WXAPIFactory.setWXAppInstalled(true);
	}

	static Dialog_Share shareDialog() {
		final Activity_Main main = EngineerChatTest.main();
		// Waits for the store phone to be filled in before tapping share, so the dialog opens on a
		// main screen whose data has arrived.
		assertTrue(AppTestSupport.runUntil(() -> ((TextView) main.findViewById(R.id.txtStorePhone)).length() > 0));
		main.findViewById(R.id.txtHeader_Share).performClick();
		Dialog_Share dialog = EngineerChatTest.next(Dialog_Share.class);
		assertTrue(EngineerChatTest.shows(dialog, "分享"));
		return dialog;
	}

	@Test
	public void headerShareSendsTheAppPageCardToTheWeChatTimeline() {
		Dialog_Share dialog = shareDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.mgvShareList);
		assertEquals(2, grid.getAdapter().getCount());
		// Taps position 1 of the two share targets; the asserts below read the request
		// WXAPIFactory recorded last.
		grid.performItemClick(null, 1, 1);

		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastReq();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("车主养车好帮手", req.message.title);
		assertEquals("http://www.vehicle-app.example/share/app.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertTrue(req.message.thumbData.length > 0);
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void withoutWeChatTheShareShowsTheInstallToastAndSendsNothing() {
		Dialog_Share dialog = shareDialog();
		WXAPIFactory.setWXAppInstalled(false);
		// Keeps the last request from before the tap; the identity check below shows the tap
		// recorded no new one.
		Object before = WXAPIFactory.getLastReq();
		((GridView) dialog.findViewById(R.id.mgvShareList)).performItemClick(null, 0, 0);
		assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertTrue(before == WXAPIFactory.getLastReq());
	}

	@Test
	public void anAdOpensItsPageInTheWebViewWithJavaScriptAndDomStorage() {
		final Activity_Main main = EngineerChatTest.main();
		// The ad's tag holds its page URL only once the ads have loaded; before that it is null.
		assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.imgAD3).getTag() != null));
		String url = main.findViewById(R.id.imgAD3).getTag().toString();
		assertTrue(url.startsWith("http://"));
		main.findViewById(R.id.imgAD3).performClick();

		Activity_WebBrowser browser = EngineerChatTest.next(Activity_WebBrowser.class);
		WebView web = browser.webView;
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(web.getSettings().getDomStorageEnabled());
		// a link in the page stays in this screen
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "#more"));
		assertEquals(url + "#more", shadowOf(web).getLastLoadedUrl());
		// No activity was started, so the link did not leave the screen for another app.
		assertNull(AppTestSupport.nextStarted());
	}

	@Test
	public void roadRescueFromTheUserMenuHandsTheInsurersHotlineToTheDialer() {
		final Activity_Main main = EngineerChatTest.main();
		main.findViewById(R.id.vFooter_User).performClick();
		// The rescue row is looked up until it exists, since the user tab is filled in only after
		// the footer tap.
		assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.main_user_rl_rescue) != null));
		main.findViewById(R.id.main_user_rl_rescue).performClick();
		Dialog_Rescue rescue = EngineerChatTest.next(Dialog_Rescue.class);
		GridView grid = (GridView) rescue.findViewById(R.id.mgvInsuranceList);
		assertEquals(12, grid.getAdapter().getCount());
		TextView name = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.ItemName);
		assertEquals("中国平安", name.getText().toString());

		// Tapping the first insurer opens the dialer rather than placing a call: ACTION_DIAL with
		// that insurer's number as a tel: URI.
		grid.performItemClick(name, 0, 0);
		Intent dial = AppTestSupport.nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:95511", dial.getData().toString());
	}
}
