/*
 * Robolectric tests for the chat with the user's engineer, the Manager tab, and the inbox of
 * conversations. main() starts the app with a session, closes any IM clients still open from an
 * earlier test, and binds store 1 and engineer 1 through the API before the main screen loads. The
 * engineer's side is a second IM client, "ENGINEER#1", which opens, sends or reads messages, then
 * closes. The tests check the screens through their fields (conversation, messageAdapter,
 * unreadCounts) and through private library fields read by reflection. Every new screen is taken
 * from the started-activity queue and launched, usually through next().
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;
import com.misadex.RecordButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Chat with my engineer, the message inbox, the store manager and binding an engineer. */
@RunWith(RobolectricTestRunner.class)
public class EngineerChatTest {

	/** Launch to the main screen; on the way (as if done in the store's page) store 1 is bound, and its engineer 1. */
	static Activity_Main main() {
		AppTestSupport.start();
		// a fresh start: no IM client of an earlier run is open
		for (AVIMClient client : org.robolectric.util.ReflectionHelpers
				.<java.util.Map<String, AVIMClient>>getStaticField(AVIMClient.class, "clients").values()) {
			client.close(null);
		}
		Robolectric.buildActivity(Activity_Init.class).setup();
		// The splash screen's next screen is held back until the bindings below are in place.
		Intent next = AppTestSupport.awaitStarted();
		// The bindings are posted after init and before the main screen loads, so the main
		// screen's first load already sees them.
		post(ApiUrls.USER_STORE_BIND_URL, "store_id", 1);
		post(ApiUrls.USER_ENGINEER_BIND_URL, "employee_id", 1);
		// The splash screen may lead to a welcome screen first; its button then starts the main
		// screen.
		if (next.getComponent().getClassName().equals(Activity_Welcome.class.getName())) {
			AppTestSupport.launch(next).findViewById(R.id.txtToMain).performClick();
			next = AppTestSupport.awaitStarted();
		}
		final Activity_Main main = (Activity_Main) AppTestSupport.launch(next);
		// Waiting for the Manager footer to show means the main screen has loaded far enough for
		// the tests to use it.
		assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.vFooter_Manager).isShown()));
		return main;
	}

	static JSONObject post(String url, String key, Object value) {
		ContentValues params = new ContentValues();
		// Every value is sent as its string form.
		params.put(key, String.valueOf(value));
		return SessionManager.postSigned(RuntimeEnvironment.getApplication(), url, params);
	}

	static <T extends Activity> T next(Class<T> type) {
		Intent intent = AppTestSupport.awaitStarted();
		// Fails at once if the next started screen is of another class, before it is launched.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return type.cast(AppTestSupport.launch(intent));
	}

	static boolean shows(Activity activity, String text) {
		// Substring match over every visible text, so a label such as "name · title" still matches
		// the name.
		return AppTestSupport.visibleTexts(activity).stream().anyMatch(t -> t.contains(text));
	}

	/** The chat with engineer 1, from the Manager tab's engineer row. */
	static Activity_ManagerInfo chat() {
		main().findViewById(R.id.vFooter_Manager).performClick();
		final Activity_Manager manager = next(Activity_Manager.class);
		// Row 0 is the bound engineer; the wait is for his name to show.
		assertTrue(AppTestSupport.runUntil(() -> shows(manager, "张伟")));
		manager.managerListLayout.getChildAt(0).findViewById(R.id.relEngineerService).performClick();
		final Activity_ManagerInfo chat = next(Activity_ManagerInfo.class);
		// Returns only once the conversation is open and the first page of history has loaded.
		assertTrue(AppTestSupport.runUntil(() -> chat.conversation != null && !chat.isLoading.get()));
		return chat;
	}

	/** Engineer 1's client sends the message to the chat's conversation, then goes offline. */
	static void engineerSends(String conversationId, AVIMTypedMessage message) {
		AVIMClient engineer = AVIMClient.getInstance("ENGINEER#1");
		// open and close are called without callbacks. Closing after each send leaves the engineer
		// offline between sends.
		engineer.open(null);
		engineer.getConversation(conversationId).sendMessage(message, null);
		engineer.close(null);
	}

	/** Lays the list out as the screen shows it, so its rows exist. */
	static void layout(View list) {
		// Exact 480x800 specs; a ListView creates its child rows only when it is measured and laid
		// out.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	static AVIMTextMessage text(String text) {
		AVIMTextMessage message = new AVIMTextMessage();
		message.setText(text);
		return message;
	}

	/** The conversation's messages, as the engineer's client reads them. */
	static List<AVIMMessage> history(String conversationId) {
		final List<AVIMMessage> all = new ArrayList<AVIMMessage>();
		AVIMClient engineer = AVIMClient.getInstance("ENGINEER#1");
		engineer.open(null);
		// Asks for up to 100 messages; the callback adds them to the list.
		engineer.getConversation(conversationId).queryMessages(100, new AVIMMessagesQueryCallback() {
			@Override
			public void done(List<AVIMMessage> messages, AVIMException e) {
				all.addAll(messages);
			}
		});
		// The list is read after 100 ms of running. Messages the callback delivers later are not
		// in it.
		AppTestSupport.run(100);
		engineer.close(null);
		return all;
	}

	@Test
	public void managerTabShowsTheStoreAndBindsAnotherEngineerThenOpensHisChat() {
		main().findViewById(R.id.vFooter_Manager).performClick();
		final Activity_Manager manager = next(Activity_Manager.class);
		// The second engineer's name marks the moment the store's engineer list has loaded.
		assertTrue(AppTestSupport.runUntil(() -> shows(manager, "李强")));
		assertTrue(shows(manager, "渝中汽车养护中心"));
		manager.findViewById(R.id.txtButton_Service).performClick();
		// nextStarted reads the started-activity queue without waiting, as these taps start their
		// screens at once.
		assertEquals(1, AppTestSupport.nextStarted().getIntExtra("StoreID", -1));
		manager.callPhoneView.performClick();
		assertEquals(Intent.ACTION_DIAL, AppTestSupport.nextStarted().getAction());
		manager.navigationView.performClick();
		assertEquals(com.bralavik.baidu.Activity_BNavigator.class.getName(),
				AppTestSupport.awaitStarted().getComponent().getClassName());

		final View second = manager.managerListLayout.getChildAt(1);
		// The second engineer is not yet bound, so his label offers to bind him.
		assertTrue(((TextView) second.findViewById(R.id.ItemTxtIsBind)).getText().toString().contains("设置为我的管家"));

		second.findViewById(R.id.ItemTxtIsBind).performClick();
		// The row is looked up again by index, and the wait is for its label to change to show him
		// as bound.
		assertTrue(AppTestSupport.runUntil(() -> ((TextView) manager.managerListLayout.getChildAt(1)
				.findViewById(R.id.ItemTxtIsBind)).getText().toString().endsWith(" 我的管家")));
		// The server's user info now names engineer 2; "x" is only a filler parameter.
		assertEquals(2, post(ApiUrls.USER_INFO_URL, "x", 0).optJSONObject("data").optJSONObject("Engineer_Info")
				.optInt("Employee_ID"));

		manager.managerListLayout.getChildAt(1).findViewById(R.id.relEngineerService).performClick();
		Intent chat = AppTestSupport.awaitStarted();
		assertEquals(Activity_ManagerInfo.class.getName(), chat.getComponent().getClassName());
		// The chat is opened with the engineer id as a string extra.
		assertEquals("2", chat.getStringExtra("Objectid"));
	}

	@Test
	public void chatSendsTextToTheEngineerAndShowsHisAnswer() {
		Activity_ManagerInfo chat = chat();
		assertEquals("张伟", ((TextView) chat.findViewById(R.id.txtName)).getText().toString());
		String id = chat.conversation.getConversationId();

		chat.messageInput.setText("刹车有异响");
		chat.sendTextButton.performClick();
		// The input clears once the text is sent, so an empty input marks the send.
		assertTrue(AppTestSupport.runUntil(() -> chat.messageInput.getText().length() == 0));
		List<AVIMMessage> got = history(id);
		// The user's text is the newest message the engineer's side can read.
		assertEquals("刹车有异响", ((AVIMTextMessage) got.get(got.size() - 1)).getText());

		engineerSends(id, text("请明天上午到店检查"));
		// The wait's own result is ignored; the assertion after it checks the same condition, so a
		// timeout still fails.
		AppTestSupport.runUntil(() -> shows(chat, "请明天上午到店检查"));
		assertTrue(shows(chat, "请明天上午到店检查"));

		chat.findViewById(R.id.imgPhone).performClick();
		assertEquals("tel:13800000001", AppTestSupport.nextStarted().getData().toString());
		chat.findViewById(R.id.txtButton_MoreEngineer).performClick();
		assertEquals(Activity_Manager.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
		chat.findViewById(R.id.txtButton_StoreService).performClick();
		assertEquals(1, AppTestSupport.nextStarted().getIntExtra("StoreID", -1));
		chat.findViewById(R.id.txtButton_Navigation).performClick();
		assertEquals(com.bralavik.baidu.Activity_BNavigator.class.getName(),
				AppTestSupport.awaitStarted().getComponent().getClassName());
	}

	@Test
	public void olderMessagesLoadOnScrollUpUntilThereAreNoMore() {
		Activity_ManagerInfo first = chat();
		String id = first.conversation.getConversationId();
		// the engineer writes while the chat is closed
		first.finish();
		// With the handler cleared, the closed chat no longer takes live messages, so the 25
		// messages stay only on the server.
		com.misadex.ChatManager.setMessageHandler(null);
		for (int i = 0; i < 25; i++) {
			engineerSends(id, text("第" + i + "条"));
		}
		AppTestSupport.run(100);
		final Activity_ManagerInfo chat = (Activity_ManagerInfo) AppTestSupport.launch(first.getIntent());
		// The reopened chat loads a first page of 20 messages.
		assertTrue(AppTestSupport.runUntil(() -> chat.messageAdapter.getCount() == 20));

		// The total the engineer's side sees, capped at 100 by history.
		int before = history(id).size();
		// Laid out, scrolled to the top, then laid out again, so the top rows exist in their new
		// place.
		layout(chat.messageListView);
		chat.messageListView.setSelection(0);
		layout(chat.messageListView);
		// Calls the scroll listener directly, as the list would when a scroll to the top comes to
		// rest.
		chat.onScrollStateChanged(chat.messageListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// One more page of up to 20 is expected, but never more than exist: with 25 messages in
		// all, min(40, 25) = 25.
		assertTrue(AppTestSupport.runUntil(() -> chat.messageAdapter.getCount() == Math.min(40, before)));
		// The 25 sent messages are the newest, so the first of them sits 25 from the end; with a
		// count of 25 that is index 0.
		assertEquals("第0条", ((AVIMTextMessage) chat.messageAdapter.getMessage(chat.messageAdapter.getCount() - 25)).getText());
	}

	@Test
	public void voiceRecordedIsSentAndAReceivedVoiceGetsItsFile() throws Exception {
		final Activity_ManagerInfo chat = chat();
		String id = chat.conversation.getConversationId();
		// Switching to voice input shows the record button.
		chat.sendVoiceIcon.performClick();
		assertTrue(chat.recordButton.isShown());

		RecordButton button = chat.recordButton;
		// Pressing the button starts a recording. Its private savePath is read by reflection, and
		// three bytes are written to that file.
		button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		java.lang.reflect.Field field = RecordButton.class.getDeclaredField("savePath");
		field.setAccessible(true);
		Files.write(new File((String) field.get(button)).toPath(), new byte[] { 1, 2, 3 });
		// 1200 ms pass between pressing and releasing the button.
		AppTestSupport.run(1200);
		button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		AppTestSupport.run(200);
		List<AVIMMessage> got = history(id);
		AVIMAudioMessage sent = (AVIMAudioMessage) got.get(got.size() - 1);
		// The sent audio's file URL points to a local file of the same three bytes.
		assertTrue(new File(Uri.parse(sent.getFileUrl()).getPath()).length() == 3);

		File voice = File.createTempFile("voice", ".amr");
		Files.write(voice.toPath(), new byte[] { 4, 5, 6, 7 });
		AVIMAudioMessage received = new AVIMAudioMessage(voice.getPath());
		engineerSends(id, received);
		// A received voice is expected in voiceCacheDir, named by its message id, with the four
		// bytes sent.
		final File local = new File(chat.voiceCacheDir, received.getMessageId());
		assertTrue(AppTestSupport.runUntil(() -> {
			// The list is laid out on every poll, so the row for the new message gets bound.
			layout(chat.messageListView);
			return local.length() == 4;
		}));
	}

	/** With real image decoding, so that a file that cannot be read gives no picture. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPickedImageIsSentAndOpensInTheImageBrowser() throws Exception {
		final Activity_ManagerInfo chat = chat();
		String id = chat.conversation.getConversationId();
		// Switches to image input; the add button starts a picker for a result.
		chat.findViewById(R.id.btnImageSend).performClick();
		chat.findViewById(R.id.txtAddImageBtn).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());

		// a picked file that cannot be read any more sends nothing, and the user is told
		File gone = File.createTempFile("gone", ".png");
		// Deleting the temp file leaves a URI to nothing.
		gone.delete();
		int before = chat.messageAdapter.getCount();
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
		assertEquals("图片发送失败", ShadowToast.getTextOfLatestToast());
		AppTestSupport.run(200);
		// 200 ms later the message count is unchanged, so no message was added in the background.
		assertEquals(before, chat.messageAdapter.getCount());

		File image = File.createTempFile("photo", ".png");
		// A 40x30 bitmap gives a 4:3 picture, which the browser check below tells apart from a
		// square placeholder.
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
		bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(image));
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		assertTrue(AppTestSupport.runUntil(() -> chat.messageAdapter.getCount() > 0
				&& chat.messageAdapter.getMessage(chat.messageAdapter.getCount() - 1) instanceof AVIMImageMessage));
		List<AVIMMessage> got = history(id);
		AVIMImageMessage sent = (AVIMImageMessage) got.get(got.size() - 1);

		// The row of the newest message; its image view opens the browser.
		View row = chat.messageAdapter.getView(chat.messageAdapter.getCount() - 1, null, chat.messageListView);
		row.findViewById(R.id.chat_send_image).performClick();
		Intent browser = AppTestSupport.awaitStarted();
		assertEquals(Activity_ImageBrowser.class.getName(), browser.getComponent().getClassName());
		// The browser gets the sent file's URL and a local path that must be a real file.
		assertEquals(sent.getFileUrl(), browser.getStringExtra("url"));
		assertTrue(new File(browser.getStringExtra("path")).isFile());
		final android.widget.ImageView shown = (android.widget.ImageView) AppTestSupport.launch(browser)
				.findViewById(R.id.imageView);
		// the picture itself (4:3), not the square placeholder
		assertTrue(AppTestSupport.runUntil(() -> shown.getDrawable() != null
				&& shown.getDrawable().getIntrinsicWidth() * 3 == shown.getDrawable().getIntrinsicHeight() * 4));
	}

	/** The id of the conversation the app opens with the engineer. */
	static String conversationWith(int engineer) {
		// Asks the server for the conversation of type 3 with that engineer and returns its
		// ObjectID.
		ContentValues params = new ContentValues();
		params.put("type", 3);
		params.put("objectid", String.valueOf(engineer));
		return SessionManager.postSigned(RuntimeEnvironment.getApplication(), ApiUrls.USER_IM_CONVERSATION_INFO_URL,
				params).optJSONObject("data").optString("ObjectID");
	}

	/** The inbox row of the conversation. */
	static View row(Activity_ConversationList inbox, String id) {
		ListView list = (ListView) inbox.findViewById(R.id.lvList);
		View row = null;
		// Builds every row and matches on the conversation id set as the tag. It returns the last
		// match, or null if none.
		for (int i = 0; i < inbox.conversationAdapter.getCount(); i++) {
			View view = inbox.conversationAdapter.getView(i, null, list);
			if (id.equals(view.findViewById(R.id.linConversationTo).getTag())) {
				row = view;
			}
		}
		return row;
	}

	@Test
	public void inboxShowsTheUnreadBadgeAndATapClearsItAndOpensTheChat() throws Exception {
		Activity_Main main = main();
		String id = conversationWith(1);
		// Clears any unread count left from before, so the two messages below give exactly 2.
		com.misadex.ChatManager.getInstance().clearUnread(id);
		engineerSends(id, text("保养到期了"));
		engineerSends(id, text("记得预约"));
		AppTestSupport.run(200);

		main.findViewById(R.id.rlHeader_Message).performClick();
		final Activity_ConversationList inbox = next(Activity_ConversationList.class);
		assertTrue(AppTestSupport.runUntil(() -> inbox.conversationAdapter.getCount() > 0));
		TextView badge = (TextView) row(inbox, id).findViewById(R.id.txtUnReadCount);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());
		// a message that comes while the inbox is in front reloads it
		engineerSends(id, text("周六有空位"));
		// The reload after the third message must finish with the count at 3.
		assertTrue(AppTestSupport.runUntil(() -> "3".equals(inbox.unreadCounts.get(id)) && !inbox.loading));
		// a chat with engineer 3 started elsewhere shows after a pull to refresh
		conversationWith(3);
		final int count = inbox.conversationAdapter.getCount();
		// the pull's handler, as the pull-to-refresh layout calls it
		java.lang.reflect.Field handler = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mPtrHandler");
		handler.setAccessible(true);
		((in.srain.cube.views.ptr.PtrHandler) handler.get(inbox.refreshLayout)).onRefreshBegin(inbox.refreshLayout);
		// The refresh adds exactly the one new conversation.
		assertTrue(AppTestSupport.runUntil(() -> inbox.conversationAdapter.getCount() == count + 1));

		// Looked up again, as the reload built new rows.
		View row = row(inbox, id);
		badge = (TextView) row.findViewById(R.id.txtUnReadCount);
		row.findViewById(R.id.linConversationTo).performClick();
		// Tapping hides the badge before the chat opens.
		assertEquals(View.GONE, badge.getVisibility());
		Intent chat = AppTestSupport.awaitStarted();
		assertEquals(Activity_ManagerInfo.class.getName(), chat.getComponent().getClassName());
		assertEquals(id, chat.getStringExtra("Objectid"));
		// Opening the conversation also removes its unread entry in ChatManager.
		assertFalse(com.misadex.ChatManager.getInstance().getUnreadCounts().containsKey(id));
	}
}
