/*
 * Receives voice-recorder events for Activity_ManagerInfo: starting a recording does nothing, and
 * a finished recording is sent as voice by its file path alone, with audioTime unused.
 */
package com.bralavik;

class ChatSendListener implements com.misadex.RecordCallback{

	final Activity_ManagerInfo owner;
	
	 ChatSendListener(Activity_ManagerInfo owner){
		this.owner = owner;
	}
	
	@Override
	public void onRecordStart() {
		
	}

	@Override
	public void onRecordFinish(String audioPath, int audioTime) {
		owner.sendVoice(audioPath);
	}

}
