/*
 * Tests the maintenance and service order screens against the test server. mainScreen starts the
 * server and the main screen. fromUserMenu taps a User tab row, builds the screen that row started
 * and keeps its controller in opened, and orderList uses it to wait for the maintenance list to
 * load. row finds a seed order by its creation day and renders its list row through the adapter.
 * open sets that order's status on the server before tapping the row, so the screen it opens loads
 * the new status. The tests cover month grouping and pull reload, the detail with rating and
 * cancel, the inspection report, service orders with their review, and tag links.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bralavik.server.ApiServer;
import com.bralavik.utils.IntentHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Maintenance and service orders, their detail, review and inspection report. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	/**
	 * Set by each mainScreen call; open and the tests use it to change an order's status before a
	 * screen reads it.
	 */
	private ApiServer server;
	/**
	 * Controller of the screen opened from the User menu. A test pauses and resumes it to make the
	 * list reload, as on a return from the detail.
	 */
	private ActivityController<? extends Activity> opened;

	/** The app started as its launcher does, up to the main screen. */
	private Activity_Main mainScreen() {
		server = AppTestSupport.start();
		return AppTestSupport.startMain();
	}

	/** The main screen, its User tab, then the menu row: answers the screen the row opens. */
	private Activity fromUserMenu(int rowId, Class<?> expected) {
		Activity_Main main = mainScreen();
		main.findViewById(R.id.vFooter_User).performClick();
		// After the tab switch settles, the empty loop drains every intent started so far, so
		// awaitStarted below returns the row's intent and not an earlier one.
		AppTestSupport.run(100);
		while (AppTestSupport.nextStarted() != null) {
		}
		main.findViewById(rowId).performClick();
		Intent next = AppTestSupport.awaitStarted();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// setup takes the activity through create, start and resume. Its controller is kept in
		// opened for later pause and resume.
		opened = Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup();
		return opened.get();
	}

	private Activity_OrderList orderList() {
		final Activity_OrderList list = (Activity_OrderList) fromUserMenu(R.id.main_user_rl_maintain,
				Activity_OrderList.class);
		// The list counts as loaded once no load is in progress and ordersJson holds at least one
		// order.
		assertTrue(AppTestSupport.runUntil(() -> !list.loadingInProgress && list.ordersJson.length() > 0));
		return list;
	}

	private static String day(int daysAgo) {
		// ISO yyyy-MM-dd of the date that many days back. It is a prefix of Create_Date, and
		// substring(0, 4) and (0, 7) give the year and the month key.
		return LocalDate.now().minusDays(daysAgo).toString();
	}

	/** The row of the seed order made that many days ago, as the list shows it. */
	private static View row(Activity_OrderList list, int daysAgo) {
		// rowItems mixes month header strings with order JSONObjects. Only an object whose
		// Create_Date starts with the wanted day matches, and the first match wins. getView
		// renders that position afresh with no recycled view. When no order was made that day, an
		// AssertionError names the day.
		for (int i = 0; i < list.rowItems.size(); i++) {
			Object item = list.rowItems.get(i);
			if (item instanceof JSONObject && ((JSONObject) item).optString("Create_Date").startsWith(day(daysAgo))) {
				return list.orderListAdapter.getView(i, null, (ListView) list.findViewById(R.id.lvOrderList));
			}
		}
		throw new AssertionError("no order of " + day(daysAgo));
	}

	/** Sets the seed order to the status, taps its row and answers the screen it opens, loaded. */
	private Activity open(Activity_OrderList list, int daysAgo, int status, Class<?> expected) {
		View row = row(list, daysAgo);
		// The linOrderInfo tag holds the order id before a slash, and split("/")[0] takes it. The
		// status is set before the tap so that the opened screen loads it. The wait for the car
		// license afterwards does not assert its result.
		server.setOrderStatus(row.findViewById(R.id.linOrderInfo).getTag().toString().split("/")[0], status);
		row.findViewById(R.id.linOrderInfo).performClick();
		Intent next = AppTestSupport.awaitStarted();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		assertNotNull(next.getStringExtra("OrderID"));
		Activity screen = AppTestSupport.launch(next);
		AppTestSupport.runUntil(() -> texts(screen).contains("渝A12345"));
		return screen;
	}

	private static List<String> texts(Activity activity) {
		return AppTestSupport.visibleTexts(activity);
	}

	private static boolean shows(Activity activity, String part) {
		return texts(activity).stream().anyMatch(t -> t.contains(part));
	}

	@Test
	public void maintenanceOrdersAreGroupedByMonthAndReloadOnPull() {
		Activity_OrderList list = orderList();
		// The year header shows the year of yesterday's order, the first four characters of
		// day(1).
		assertEquals(day(1).substring(0, 4), ((android.widget.TextView) list.findViewById(R.id.txtYearCurrent)).getText());
		// an older month gets its own header row
		assertTrue(list.monthKeys.contains(day(70).substring(0, 7)));
		// The month key of the order 70 days back is listed after yesterday's month, so newer
		// months come first and each month has its own header string.
		assertTrue(list.rowItems.indexOf(day(70).substring(0, 7)) > list.rowItems.indexOf(day(1).substring(0, 7)));

		// the store moves an order on; a pull shows it
		View row = row(list, 3);
		server.setOrderStatus(row.findViewById(R.id.linOrderInfo).getTag().toString().split("/")[0], 7);
		// The refresh handler is called directly. The row is re-rendered on each poll, so its
		// status icon reflects the reloaded data, here the icon for status 7.
		new OrderListRefreshHandler(list).onRefreshBegin(list.refreshLayout);
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(((android.widget.ImageView) row(list, 3)
				.findViewById(R.id.imgOrderStatus)).getDrawable()).getCreatedFromResId() == R.drawable.icon_order_maintaince));
		// a maintenance row opens its detail, a service row the service order
		open(list, 3, 7, Activity_OrderInfo.class);
		open(list, 40, 1, Activity_OrderStoreInfo.class);
	}

	@Test
	public void orderDetailShowsProgressCarStoreAndItemsAndTakesARating() {
		Activity_OrderList list = orderList();
		// With status 9 the detail shows the awaiting-rating text, the store name, a visible
		// report button and three items in its adapter.
		Activity_OrderInfo info = (Activity_OrderInfo) open(list, 8, 9, Activity_OrderInfo.class);
		assertTrue(shows(info, "待评价"));
		assertTrue(shows(info, "江北快修保养店"));
		assertEquals(View.VISIBLE, info.reportButton.getVisibility());
		assertEquals(3, info.orderAdapter.getCount());

		// The address phone starts an ACTION_DIAL intent with a tel: URI, and the first grid item
		// opens the item detail dialog.
		info.addressPhoneText.performClick();
		Intent dial = AppTestSupport.nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertTrue(dial.getData().toString().startsWith("tel:023"));
		((android.widget.GridView) info.findViewById(R.id.mgvMaintenanceList)).performItemClick(null, 0, 0);
		assertEquals(Dialog_MaintenanceInfo.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

		info.evaluateButton.performClick();
		// Rating: a bad face and a comment, then enter. The order then shows as completed, with
		// the success toast.
		info.evaluateView.findViewById(R.id.txtCommentBad).performClick();
		((EditText) info.evaluateView.findViewById(R.id.txtComment)).setText("等得有点久");
		info.evaluateView.findViewById(R.id.txtEnter).performClick();
		assertTrue(AppTestSupport.runUntil(() -> shows(info, "已完成")));
		assertEquals("评价成功，谢谢您的支持。", ShadowToast.getTextOfLatestToast());

		// the list behind reloads on its return
		opened.pause().resume();
		assertTrue(AppTestSupport.runUntil(() -> !list.loadingInProgress && shadowOf(((android.widget.ImageView) row(list, 8)
				.findViewById(R.id.imgOrderStatus)).getDrawable()).getCreatedFromResId() == R.drawable.icon_order_comleted));
	}

	@Test
	public void anUnpaidOrderIsCancelledAfterTheUserConfirmsAndCanBeEdited() {
		// Status 4 shows as unpaid, and edit opens Activity_MaintenanceAdd with the same OrderID.
		Activity_OrderInfo info = (Activity_OrderInfo) open(orderList(), 1, 4, Activity_OrderInfo.class);
		assertTrue(shows(info, "待付款"));
		info.editButton.performClick();
		Intent edit = AppTestSupport.nextStarted();
		assertEquals(Activity_MaintenanceAdd.class.getName(), edit.getComponent().getClassName());
		assertEquals(info.orderId, edit.getStringExtra("OrderID"));

		info.cancelButton.performClick();
		Intent prompt = AppTestSupport.nextStarted();
		assertEquals(Dialog_Prompt.class.getName(), prompt.getComponent().getClassName());
		assertEquals("确定要撤销此订单吗？", prompt.getStringExtra("Text"));
		assertTrue(prompt.getStringExtra("EnterText").contains("确定撤销"));
		// The prompt's result is delivered by hand. RESULT_CANCELED leaves the order unpaid after
		// 300 ms, while RESULT_OK posts the cancellation and the order shows as cancelled with the
		// success toast.
		shadowOf(info).receiveResult(prompt, Activity.RESULT_CANCELED, null);
		AppTestSupport.run(300);
		assertTrue(shows(info, "待付款"));

		shadowOf(info).receiveResult(prompt, Activity.RESULT_OK, null);
		assertTrue(AppTestSupport.runUntil(() -> shows(info, "已取消")));
		assertEquals("已经成功撤销了此订单。", ShadowToast.getTextOfLatestToast());
		// a cancelled order cannot be cancelled again
		shadowOf(info).receiveResult(prompt, Activity.RESULT_OK, null);
		assertTrue(AppTestSupport.runUntil(() -> ("撤销订单时出错:订单已支付或已取消，不能撤销").equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void theReportShowsTheEightSystemsAndScrollsToOne() {
		// The order from 70 days back has a report. The brake system and the seven other systems
		// named below make eight.
		Activity_OrderInfo info = (Activity_OrderInfo) open(orderList(), 70, 1, Activity_OrderInfo.class);
		info.reportButton.performClick();
		Intent next = AppTestSupport.nextStarted();
		assertEquals(Activity_OrderReport.class.getName(), next.getComponent().getClassName());
		Activity_OrderReport report = (Activity_OrderReport) AppTestSupport.launch(next);
		assertTrue(AppTestSupport.runUntil(() -> shows(report, "制动系统")));
		assertTrue(AppTestSupport.runUntil(() -> "渝A12345".equals(report.licenseText.getText().toString())));
		for (String system : new String[] {"行驶系统", "动力系统", "底盘系统", "电气系统", "灯光系统", "清洁系统", "空调系统"}) {
			assertTrue(system, shows(report, system));
		}
		// The brake overview takes the exception background, and the front pad text shows wear.
		assertEquals(R.drawable.orderreport_overview_exception, shadowOf(report.brakeText.getBackground()).getCreatedFromResId());
		assertEquals("前刹车片磨损", report.<android.widget.TextView>findViewById(R.id.txtBreakPadsFray_Front).getText().toString());

		// Tapping the brake row scrolls the view so that the brake section's top is at the scroll
		// position, which must be above 0.
		report.findViewById(R.id.linSystemBrake).performClick();
		AppTestSupport.run(100);
		assertTrue(report.scrollView.getScrollY() > 0);
		assertEquals(report.findViewById(R.id.goSystemBrake).getTop(), report.scrollView.getScrollY());
	}

	@Test
	public void serviceOrdersListAndOpenTheirDetailThenAReviewIsSaved() {
		final Activity_OrderStoreList list = (Activity_OrderStoreList) fromUserMenu(R.id.main_user_rl_storeorder,
				Activity_OrderStoreList.class);
		// the whole list laid out, so rows below the screen's height show too
		ListView rows = (ListView) list.findViewById(R.id.lvOrderList);
		// The layout is redone on each poll because rows arrive after loading. Each try measures
		// the current adapter's rows at 480 by 8000.
		assertTrue(AppTestSupport.runUntil(() -> {
			rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
			rows.layout(0, 0, 480, 8000);
			return shows(list, "全车打蜡") && shows(list, "标准洗车");
		}));
		assertTrue(shows(list, "￥120.00"));
		new OrderStoreListRefreshHandler(list).onRefreshBegin(list.refreshLayout);
		// A direct refresh must end with no load running and at least two service orders.
		assertTrue(AppTestSupport.runUntil(() -> !list.isLoading && list.orderArray.length() >= 2));

		int at = 0;
		// The scan has no bound: if no order was made 5 days back, optJSONObject returns null past
		// the end and optString then throws a NullPointerException.
		while (!list.orderArray.optJSONObject(at).optString("Create_Date").startsWith(day(5))) {
			at++;
		}
		String orderId = list.orderArray.optJSONObject(at).optString("Order_ID");
		// With status 7 the detail loads an order not yet done, so submitting the review is
		// refused with a toast.
		server.setOrderStatus(orderId, 7);
		list.listAdapter.getView(at, null, null).findViewById(R.id.ItemContent).performClick();
		Intent next = AppTestSupport.nextStarted();
		assertEquals(orderId, next.getStringExtra("OrderID"));
		final Activity_OrderStoreInfo info = (Activity_OrderStoreInfo) AppTestSupport.launch(next);
		assertTrue(AppTestSupport.runUntil(() -> shows(info, "渝A12345")));
		assertTrue(shows(info, "全车打蜡"));
		assertTrue(shows(info, "渝中汽车养护中心"));

		// not yet done: refused
		info.submitButton.performClick();
		assertTrue(AppTestSupport.runUntil(() -> "服务完成后才能评价".equals(ShadowToast.getTextOfLatestToast())));

		// Status 9 allows the review. After it is saved, the footer hides, the comment box is
		// disabled but keeps its text, and the chosen face stays checked.
		server.setOrderStatus(orderId, 9);
		info.findViewById(R.id.rbfaceevaluate3).performClick();
		info.commentEdit.setText("打蜡很亮");
		info.submitButton.performClick();
		assertTrue(AppTestSupport.runUntil(() -> info.footerLayout.getVisibility() == View.GONE));
		assertFalse(info.commentEdit.isEnabled());
		assertEquals("打蜡很亮", info.commentEdit.getText().toString());
		assertEquals(R.id.rbfaceevaluate3, info.evaluateGroup.getCheckedRadioButtonId());
	}

	@Test
	public void orderTagsOpenTheirScreens() {
		Activity main = mainScreen();
		while (AppTestSupport.nextStarted() != null) {
		}
		// handleTagLink returns true for a tag it handles. #ORDERLIST## opens the maintenance
		// list, and the field between the second and third # of ORDERSTOREINFO becomes the OrderID
		// extra.
		assertTrue(IntentHelper.handleTagLink(main, "#ORDERLIST##"));
		assertEquals(Activity_OrderList.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
		IntentHelper.handleTagLink(main, "#ORDERSTOREINFO#2026010100001#");
		Intent next = AppTestSupport.nextStarted();
		assertEquals(Activity_OrderStoreInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("2026010100001", next.getStringExtra("OrderID"));
	}
}
