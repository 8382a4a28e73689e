// Stand-in for Umeng push's UMessage: a pushed message (notification style, title, text, custom payload).
package com.umeng.message.entity;

public class UMessage {
	public int builder_id;
	public String title;
	public String text;
	public String custom;
}
