// Stand-in for the Baidu VOD media answer (com.baidubce.services.vod.model), written from its callers in
// this app.
package com.baidubce.services.vod.model;

import java.util.List;

public class GetMediaResourceResponse {
	private final String mediaId;
	private final List<PlayableUrl> playableUrlList;
	private final List<String> thumbnailList;

	public GetMediaResourceResponse(String mediaId, List<PlayableUrl> playableUrlList, List<String> thumbnailList) {
		this.mediaId = mediaId;
		this.playableUrlList = playableUrlList;
		this.thumbnailList = thumbnailList;
	}

	public List<PlayableUrl> getPlayableUrlList() {
		return playableUrlList;
	}

	public List<String> getThumbnailList() {
		return thumbnailList;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("mediaId=" + mediaId + ", playableUrls=[");
		for (int i = 0; i < playableUrlList.size(); i++) {
			sb.append(i > 0 ? ", " : "").append(playableUrlList.get(i).getUrl());
		}
		return sb.append("], thumbnails=").append(thumbnailList).toString();
	}
}
