// Stand-in for the Baidu object storage multipart start answer (com.baidubce.services.bos.model).
package com.baidubce.services.bos.model;

public class InitiateMultipartUploadResponse {
	private final String uploadId;

	public InitiateMultipartUploadResponse(String uploadId) {
		this.uploadId = uploadId;
	}

	public String getUploadId() {
		return uploadId;
	}
}
