// Stand-in for the Baidu VOD process answer (com.baidubce.services.vod.model), written from its callers in
// this app.
package com.baidubce.services.vod.model;

public class ProcessMediaResponse {
	private final String mediaId;

	public ProcessMediaResponse(String mediaId) {
		this.mediaId = mediaId;
	}

	public String getMediaId() {
		return mediaId;
	}
}
