// Stand-in for the Baidu object storage part upload request (com.baidubce.services.bos.model).
package com.baidubce.services.bos.model;

import java.io.InputStream;

public class UploadPartRequest {
	private String uploadId;
	private InputStream inputStream;
	private long partSize;
	private int partNumber;

	/**
	 * Bucket name and key are dropped in this stub; the BOS SDK request stores both.
	 */
	public void setBucketName(String bucketName) {
	}

	public void setKey(String key) {
	}

	public String getUploadId() {
		return uploadId;
	}

	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public long getPartSize() {
		return partSize;
	}

	public void setPartSize(long partSize) {
		this.partSize = partSize;
	}

	public int getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(int partNumber) {
		this.partNumber = partNumber;
	}
}
