// Stand-in for ShareSDK's WeChat moments platform (cn.sharesdk.wechat.moments), written from its callers in this app.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
