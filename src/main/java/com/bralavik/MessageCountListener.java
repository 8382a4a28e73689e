/*
 * Shows the header's conversation dot whenever the chat manager holds any offline messages, and
 * hides it once that list is empty.
 */
package com.bralavik;

class MessageCountListener implements com.misadex.LCMessageListener {
	Fragment_Main_Home home;
	
	MessageCountListener(Fragment_Main_Home home){
		this.home = home;
	}
	
	@Override
	public void onUnreadChanged() {
		if (com.misadex.ChatManager.getInstance().getOfflineMessages().size() == 0) {
			home.header.hideConversationPoint();
		} else {
			home.header.showConversationPoint();
		}
	}
}
