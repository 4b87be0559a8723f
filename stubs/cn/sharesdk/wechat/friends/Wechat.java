// Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends), written from its callers in this app.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
