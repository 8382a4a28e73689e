// Stand-in for the Baidu LBS key check: receives the check's result.
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {

	void onAuthResult(int status, String message);
}
