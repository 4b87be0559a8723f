// Stand-in for ShareSDK's entry point (cn.sharesdk.framework), written from its callers in this app.
package cn.sharesdk.framework;

public class ShareSDK {
	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
