/*
 * Receives the latest page of conversation history and replaces the adapter's list with its typed
 * messages, then scrolls to the end.
 */
package com.bralavik;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.List;

class HistoryMessagesCallback extends AVIMMessagesQueryCallback {
    final Activity_ManagerInfo managerInfo;

    HistoryMessagesCallback(Activity_ManagerInfo info) {
        managerInfo = info;
    }

    @Override
    public void done(List<AVIMMessage> messages, AVIMException e) {
        // The list is replaced only when filterException returns true for the query's exception.
        if (managerInfo.filterException(e)) {
            List<AVIMTypedMessage> typedMessages = managerInfo.filterTypedMessages(messages);
            managerInfo.messageAdapter.setMessages(typedMessages);
            managerInfo.messageAdapter.notifyDataSetChanged();
            managerInfo.scrollToBottom();
        }
        // The loading flag and the header spinner are reset on both paths, whether or not the
        // query succeeded.
        managerInfo.isLoading.set(false);
        managerInfo.header.hideLoading();
    }
}
