// Stand-in for Umeng push's IUmengUnregisterCallback: told when the device is unregistered.
package com.umeng.message;

public interface IUmengUnregisterCallback {
	void onUnregistered(String registrationId);
}
