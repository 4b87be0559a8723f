// Stand-in for the Baidu VOD client (com.baidubce.services.vod), written from its callers in this app.
// A cloud stand-in: media ids are numbered locally, processing finishes at once and every media has one
// playable address and one thumbnail, so the callers' polling loops end.
package com.baidubce.services.vod;

import com.baidubce.BceClientConfiguration;
import com.baidubce.services.vod.model.GenerateMediaIdResponse;
import com.baidubce.services.vod.model.GetMediaResourceResponse;
import com.baidubce.services.vod.model.PlayableUrl;
import com.baidubce.services.vod.model.ProcessMediaRequest;
import com.baidubce.services.vod.model.ProcessMediaResponse;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public class VodClient {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private static final String BASE_URL = "http://vod.example/";

	public VodClient(BceClientConfiguration config) {
	}

	public GenerateMediaIdResponse applyMedia() {
		String mediaId = "mda-" + NEXT_ID.getAndIncrement();
		return new GenerateMediaIdResponse(mediaId, "vod-source", mediaId);
	}

	public ProcessMediaResponse processMedia(ProcessMediaRequest request) {
		return new ProcessMediaResponse(request.getMediaId());
	}

	public GetMediaResourceResponse getMediaResource(String mediaId) {
		return new GetMediaResourceResponse(mediaId,
				Collections.singletonList(new PlayableUrl(BASE_URL + mediaId + ".mp4")),
				Collections.singletonList(BASE_URL + mediaId + ".jpg"));
	}
}
