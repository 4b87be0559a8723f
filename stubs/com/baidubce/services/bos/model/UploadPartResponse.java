// Stand-in for the Baidu object storage part upload answer (com.baidubce.services.bos.model).
package com.baidubce.services.bos.model;

public class UploadPartResponse {
	private final PartETag partETag;

	public UploadPartResponse(PartETag partETag) {
		this.partETag = partETag;
	}

	public PartETag getPartETag() {
		return partETag;
	}
}
