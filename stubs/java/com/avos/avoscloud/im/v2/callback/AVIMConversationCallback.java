// Stand-in for LeanCloud IM's AVIMConversationCallback: told when a conversation call (a send) ends (e is null on success).
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
	public abstract void done(AVIMException e);
}
