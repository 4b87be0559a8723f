// Stand-in for the Baidu VOD process request (com.baidubce.services.vod.model), written from its callers in
// this app.
package com.baidubce.services.vod.model;

public class ProcessMediaRequest {
	String mediaId;
	String title;
	String description;
	String sourceExtension;
	String transcodingPresetGroupName;

	public ProcessMediaRequest withMediaId(String mediaId) {
		this.mediaId = mediaId;
		return this;
	}

	public ProcessMediaRequest withTitle(String title) {
		this.title = title;
		return this;
	}

	public ProcessMediaRequest withDescription(String description) {
		this.description = description;
		return this;
	}

	public ProcessMediaRequest withSourceExtension(String sourceExtension) {
		this.sourceExtension = sourceExtension;
		return this;
	}

	public ProcessMediaRequest withTranscodingPresetGroupName(String name) {
		this.transcodingPresetGroupName = name;
		return this;
	}

	public String getMediaId() {
		return mediaId;
	}
}
