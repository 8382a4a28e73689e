/*
 * Prepends a page of earlier messages to the chat list when the query succeeds, building a new
 * list with the fetched messages first and the current ones after.
 */
package com.bralavik;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.List;

class OlderMessagesCallback extends AVIMMessagesQueryCallback {
    final Activity_ManagerInfo managerInfo;

    OlderMessagesCallback(Activity_ManagerInfo info) {
        managerInfo = info;
    }

    @Override
    public void done(List<AVIMMessage> messages, AVIMException e) {
        if (managerInfo.filterException(e)) {
            List<AVIMTypedMessage> typedMessages = managerInfo.filterTypedMessages(messages);
            // An empty page leaves the list and the selection untouched.
            if (typedMessages.size() != 0) {
                List<AVIMTypedMessage> newMessages = new ArrayList<AVIMTypedMessage>();
                newMessages.addAll(typedMessages);
                newMessages.addAll(managerInfo.messageAdapter.getMessages());
                managerInfo.messageAdapter.setMessages(newMessages);
                managerInfo.messageAdapter.notifyDataSetChanged();
                // With 20 older messages added, row 19 is selected, the last fetched one, which
                // sits just above the former first message.
                managerInfo.messageListView.setSelection(typedMessages.size() - 1);
            }
        }
        // The flag is cleared whether or not the query succeeded.
        managerInfo.isLoading.set(false);
    }
}
