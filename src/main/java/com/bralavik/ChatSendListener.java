package com.bralavik;

/**
 * Voice input listener; only the recorded-audio callback acts.
 */
class ChatSendListener implements com.misadex.l{

	final Activity_ManagerInfo owner;
	
	 ChatSendListener(Activity_ManagerInfo owner){
		this.owner = owner;
	}
	
	@Override
	public void a() {
		
	}

	@Override
	public void a(String audioPath, int audioTime) {
		// Only the file path is sent on; audioTime is not used.
		owner.sendVoice(audioPath);
	}

}
