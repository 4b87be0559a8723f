// Stand-in for the Baidu VOD media id answer (com.baidubce.services.vod.model), written from its callers in
// this app.
package com.baidubce.services.vod.model;

public class GenerateMediaIdResponse {
	private final String mediaId;
	private final String sourceBucket;
	private final String sourceKey;

	public GenerateMediaIdResponse(String mediaId, String sourceBucket, String sourceKey) {
		this.mediaId = mediaId;
		this.sourceBucket = sourceBucket;
		this.sourceKey = sourceKey;
	}

	public String getMediaId() {
		return mediaId;
	}

	public String getSourceBucket() {
		return sourceBucket;
	}

	public String getSourceKey() {
		return sourceKey;
	}
}
