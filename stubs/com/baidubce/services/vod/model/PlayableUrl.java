// Stand-in for the Baidu VOD playable address (com.baidubce.services.vod.model), written from its callers in
// this app.
package com.baidubce.services.vod.model;

public class PlayableUrl {
	private final String url;

	public PlayableUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
