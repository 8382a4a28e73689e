// Stand-in for the WeChat SDK's WXMediaMessage: a shared message (title, description, thumbnail, media).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	/** What a shared message carries. */
	public interface IMediaObject {
	}
}
