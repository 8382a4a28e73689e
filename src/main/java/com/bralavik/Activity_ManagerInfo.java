/*
 * Runs a chat screen over an AVIMConversation with text, voice and image messages. onCreate binds
 * the views and listeners and builds the voice and image cache folders. It reads "Type" and
 * "Objectid" from the intent; if either is missing it opens the manager screen and finishes.
 * onResume starts a one-time background load and routes incoming messages to messageHandler
 * through ChatManager until onPause removes it. Every send goes through sendTypedMessage, and
 * history is paged by PAGE_SIZE, with isLoading keeping more than one query from running at a
 * time.
 */
package com.bralavik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.misadex.RecordButton;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.cache.FileCache;
import koc.common.utils.CommonUtils;
import koc.common.utils.ProviderPathUtils;

import org.json.JSONObject;

public class Activity_ManagerInfo  extends BaseActivity  implements
AbsListView.OnScrollListener{

	/**
	 * Messages requested per history query; loadEarlierMessages also treats a loaded list shorter
	 * than this as having no earlier pages.
	 */
	static final int  PAGE_SIZE  = 20;
	static final  int MAX_MESSAGE_COUNT = 100;
	
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_IMAGE = 3;
	
	private static final String TAG = Activity_ManagerInfo.class.getSimpleName();
	
	EditText  messageInput;
	ListView  messageListView;

	/**
	 * Set true before each history query, so neither loadLatestMessages nor loadEarlierMessages
	 * starts another query while it stays set.
	 */
	AtomicBoolean isLoading = new AtomicBoolean(false);
	/**
	 * onResume calls loadInitialData every time, and this flag limits its async chain to one run
	 * per activity instance.
	 */
	public boolean initialLoad = true;
	
	ImageView  sendVoiceIcon;
	View  sendTextButton;
	private View sendImageButton;
	
	private View  addImageButton ;
	private View  addCameraButton ;
	private View bottomMorePanel;
	private  InputMethodManager  inputMethodManager ;
	
	private IncomingMessageHandler  messageHandler ;

	View.OnClickListener  imageClickListener = new ImageMessageClickListener(this);
	
	View phoneView;
	
	RecordButton   recordButton;
	
	ChatMessageAdapter messageAdapter ;
	
	AVIMConversation  conversation ;
	
	JSONObject  managerInfo;
	
	int  type = -1;
	String  objectId = "";
	double  latitude = 0;
	double  longitude = 0;
	
	/**
	 * Both cache paths are built in onCreate, once initViews has set context.
	 */
	String  voiceCacheDir;
	String  imageCacheDir;
	/**
	 * Target file for the camera result (request 1113). It is assigned once in onCreate, so every
	 * capture in one activity instance reuses the same path.
	 */
	String  pendingPicturePath =""; 
	
	/**
	 * Mirrors bottomMorePanel's visibility; only showMorePanel and hideMorePanel change both
	 * together.
	 */
	boolean morePanelShown = false;
	String    engineerPhoto = "";
	private  int  pendingCount ;
	
	/**
	 * The manager is fetched lazily because this can run before onCreate has assigned it.
	 */
	void toggleKeyboard(boolean open) {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (open) {
			// toggleSoftInput flips the keyboard's current state, so with open=true an already
			// visible keyboard is hidden.
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	
	private View.OnClickListener imageSendListener= new  VoiceToggleListener(this);

	private  View.OnClickListener storeServiceListener =new StoreServiceClickListener(this);
	private View.OnClickListener inputClickListener = new  ChatInputClickListener(this);
	private View.OnClickListener phoneClickListener = new CallPhoneClickListener(this);
	private View.OnClickListener  navigationClickListener = new NaviClickListener(this);
	private View.OnClickListener textSendListener = new  SendTextClickListener(this);
	
	private View.OnClickListener  	voiceSendListener = new ToggleInputClickListener(this);
	private TextWatcher  inputTextWatcher = new InputTextWatcher(this);
	
	final  void showMorePanel(){
		this.bottomMorePanel.setVisibility(View.VISIBLE);
		this.morePanelShown = true;
	}
	
	final  void hideMorePanel(){
		this.bottomMorePanel.setVisibility(View.GONE);
		this.morePanelShown = false;
	}
	
	
	/**
	 * The flag is cleared only after the network check passes, so a resume without network leaves
	 * it set and the load is retried on the next resume.
	 */
	private void loadInitialData() {
		if (IntentHelper.checkNetworkOrShowDialog(activity)) {
			
			if(initialLoad){
				initialLoad = false;
				AsyncTaskUtils.doAsync(
							new ManagerInfoPrepareCallback(this), 
							new ConversationInfoTask(this), 
							new ConversationInfoCallback(this));
				
			}
		}
	}
	

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Cancelled results are ignored. 1113 uses the prepared camera file, while 1111 and 1112
    	// carry a picked content Uri in data.
    	if(resultCode ==Activity.RESULT_OK){
    		switch(requestCode){  
    		case 1113:
    			sendImage(pendingPicturePath);
    			hideMorePanel();
    			break;
    		case 1111:
    		case 1112:
    			if(data == null){
    				CommonUtils.showToask(context, "return intent is null");
    			}else{
    				Uri uri = null;
    				if(requestCode == 1111 ){
    					uri = data.getData();
    				}else {
    					uri = data.getData();  
    					// keep only the read/write grants the picker actually gave
    		            int flags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION |  Intent.FLAG_GRANT_WRITE_URI_PERMISSION);  
    		            this.getContentResolver().takePersistableUriPermission(uri, flags);
    				}
    				
    				// The Uri is resolved to a file path because sendImage reads a path and writes
    				// a compressed copy from it.
    				String path = ProviderPathUtils.getPath(activity, uri);
    				sendImage(path);
    				hideMorePanel();
    				
    			}
    			break;
    		
    		}
    	}
    	
    }
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_info);
		initViews();
		voiceCacheDir = new FileCache(context).getCacheDir() + "vioce/";
		imageCacheDir = new FileCache(context).getCacheDir() + "image/";
		messageListView = (ListView)  findViewById(R.id.listview);
		messageInput = (EditText)  findViewById(R.id.etTextMessage);
		recordButton = (RecordButton)  findViewById(R.id.btnVoiceSend );
		messageInput.addTextChangedListener(inputTextWatcher);
		sendTextButton = findViewById( R.id.txtTextSend);
		 sendVoiceIcon = (ImageView)  findViewById(R.id.imgVioceSend );
		 sendImageButton = findViewById(R.id.btnImageSend);
		 addImageButton = findViewById(R.id.txtAddImageBtn);
		 addCameraButton = findViewById(R.id.txtAddCameraBtn);
		 bottomMorePanel = findViewById(R.id.linBottomImageMore);
		 
		 sendTextButton.setOnClickListener(textSendListener);
		 sendVoiceIcon.setOnClickListener(voiceSendListener);
		 sendImageButton.setOnClickListener(imageSendListener);
		 messageInput.setOnClickListener(inputClickListener);
		 addImageButton.setOnClickListener(inputClickListener);
		 addCameraButton.setOnClickListener(inputClickListener);
		
		 
		 // The folders must exist before the recorder and sendImage write files into them.
		 new File(voiceCacheDir).mkdirs();
		 new File(imageCacheDir).mkdirs();
		 pendingPicturePath = imageCacheDir + "picture_"+System.currentTimeMillis();
		 
		 // Must follow the findViewById of recordButton and the voiceCacheDir assignment, since it
		 // uses both.
		 setupVoiceRecorder();
		
		
		 inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
		 messageAdapter = new  ChatMessageAdapter(this,activity,  Activity_Main.clientId);
		 messageListView.setOnScrollListener(this);
		 messageListView.setAdapter(messageAdapter);
		 
		 
		 type =  getIntent().getIntExtra("Type", -1);
			objectId =   getIntent().getStringExtra("Objectid");
			// finish() does not stop this method, so the remaining setup below still runs for a
			// screen that is closing.
			if(type < 0 || TextUtils.isEmpty(objectId)){
				CommonUtils.showToask(context, "请先绑定管家");
				IntentHelper.openManager(activity,UserInfo.storeId);
				this.finish();
			}
		
		 
		 // Built after messageAdapter because the handler is given the adapter.
		 messageHandler = new IncomingMessageHandler(this, messageAdapter);
		 
		 
			findViewById(R.id.txtButton_Navigation).setOnClickListener(navigationClickListener);
			findViewById(R.id.txtButton_StoreService).setOnClickListener(storeServiceListener);
			findViewById(R.id.txtButton_MoreEngineer).setOnClickListener(storeServiceListener);

			phoneView = findViewById(R.id.imgPhone);
			phoneView.setOnClickListener(phoneClickListener);

	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from AVIMMessageManager here, while onPause/onResume only swap the handler
		// installed in ChatManager.
		AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class, messageHandler);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.misadex.ChatManager.setMessageHandler(null);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadInitialData();
		com.misadex.ChatManager.setMessageHandler(messageHandler);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Earlier history is requested only when scrolling stops with the first row visible in a
		// non-empty list.
		if (scrollState == SCROLL_STATE_IDLE && view.getChildCount() > 0 && view.getFirstVisiblePosition() == 0) {
			loadEarlierMessages();
		}
	}
	
	private void loadEarlierMessages() {
		// An in-flight query and a short list both end in the "no earlier messages" toast; for
		// example, with 12 messages loaded and PAGE_SIZE 20, nothing is queried. Otherwise the
		// oldest message (index 0) gives the timestamp bound for the next page. conversation must
		// already be set.
		if (isLoading.get() || messageAdapter.getMessages().size() < PAGE_SIZE) {
			CommonUtils.showToask(context,"无更早的消息了");
		} else {
			isLoading.set(true);
			long timestamp = messageAdapter.getMessages().get(0).getTimestamp();
			conversation.queryMessages(null, timestamp, PAGE_SIZE, new OlderMessagesCallback(this));
		}
	}

	
	/**
	 * Asks for the newest PAGE_SIZE messages. A call made while a query is pending is dropped
	 * without notice.
	 */
	final void loadLatestMessages() {
		if (!isLoading.get()) {
			isLoading.set(true);
			conversation.queryMessages(PAGE_SIZE,new HistoryMessagesCallback(this));
		}
	}
	
	/**
	 * Keeps the typed messages in their original order and drops any other AVIMMessage; an empty
	 * list gives an empty list.
	 */
	List<AVIMTypedMessage> filterTypedMessages(List<AVIMMessage> msgList) {
		List<AVIMTypedMessage> typedMsgList = new ArrayList<AVIMTypedMessage>();
		for (AVIMMessage msg : msgList) {
			if (msg instanceof AVIMTypedMessage) {
				typedMsgList.add((AVIMTypedMessage)msg);
			}
		}
		
		return typedMsgList;
	}

	/**
	 * True when a history query succeeded. A failed one is logged and shown, and its messages are
	 * not used.
	 */
	boolean filterException(AVIMException e) {
		if (e != null) {
			Log.e(TAG, "query messages failed", e);
			CommonUtils.showToask(context, e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Every failed send is logged.
	 */
	boolean shouldLogError(AVIMException e) {
		return e != null;
	}

	public void sendText(String content) {
	    AVIMTextMessage  message = new AVIMTextMessage();
	    message.setText(content);
	   this. sendTypedMessage(message,null,null);
	}

	
	/**
	 * With an empty list the target position is -1.
	 */
	final void scrollToBottom() {
		messageListView.smoothScrollToPosition(messageListView.getCount() - 1);
	}
	

	/**
	 * msgPath and cacheDir travel with the message to MessageSendCallback. Text sends pass null
	 * for both, and conversation must be non-null.
	 */
	private void sendTypedMessage(AVIMTypedMessage msg, String msgPath,String cacheDir) {
		conversation.sendMessage(msg, new MessageSendCallback(this, msgPath, cacheDir, msg));
	}
	
	public void sendVoice(String path) {
		try {
			// The audio message is built from the recorded file, and an IOException here shows a
			// toast and sends nothing.
			AVIMAudioMessage msg = new AVIMAudioMessage(path);
			sendTypedMessage(msg, path,voiceCacheDir);
		} catch (IOException e) {
			e.printStackTrace();
			CommonUtils.showToask(context, "语音发送失败");
		}
	}

	public void sendImage(String path) {
		// A compressed copy under imageCacheDir with a fresh name is what gets sent, not the
		// source file at path.
		String targetPath = new File(imageCacheDir, com.misadex.FileNames.newName())
				.getAbsolutePath();
		com.misadex.ImageUtils.compressImage(path, targetPath);
		try {
			AVIMImageMessage msg = new AVIMImageMessage(targetPath);
			sendTypedMessage(msg, targetPath,imageCacheDir);
		} catch (IOException e) {
			CommonUtils.showToask(context, "图片发送失败");
		}
	}

	
	public void setupVoiceRecorder(){
		
		// The save path is stamped once, so every recording in this activity instance uses the
		// same file name.
		recordButton.setSavePath(new File(voiceCacheDir, "record_" + System.currentTimeMillis()).getAbsolutePath());
		recordButton.setRecordEventListener(new ChatSendListener(this));
	}
	
	
	 public void clearInput(){
		    // Clears the input after a send and scrolls so the newest row is visible.
		    messageInput.setText(null);
			scrollToBottom();
	  }
	
	
}
