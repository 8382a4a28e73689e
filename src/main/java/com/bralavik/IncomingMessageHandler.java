/*
 * Receives typed messages pushed by the IM client and appends those that belong to the screen's
 * open conversation to the chat adapter, then scrolls to the bottom. Messages for other
 * conversations are dropped.
 */
package com.bralavik;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;

public class IncomingMessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage>
{
    final Activity_ManagerInfo managerInfo;
    private ChatMessageAdapter adapter;

    public IncomingMessageHandler(Activity_ManagerInfo info, ChatMessageAdapter adapter)
    {
        managerInfo = info;
        this.adapter = adapter;
    }

    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        // managerInfo.conversation must already be set by ConversationInfoCallback before a
        // message reaches this comparison.
        if (conversation.getConversationId().equals(managerInfo.conversation.getConversationId())) {
            adapter.addMessage(message);
            managerInfo.scrollToBottom();
        }
    }
}
