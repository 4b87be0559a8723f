// Stand-in for ShareSDK's share platform (cn.sharesdk.framework), written from its callers in this app.
package cn.sharesdk.framework;

public class Platform {
	/** The action code reported for a share. */
	public static final int ACTION_SHARE = 9;

	private final String name;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
