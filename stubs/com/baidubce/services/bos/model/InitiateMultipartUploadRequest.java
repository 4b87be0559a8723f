// Stand-in for the Baidu object storage multipart start request (com.baidubce.services.bos.model).
package com.baidubce.services.bos.model;

public class InitiateMultipartUploadRequest {
	public InitiateMultipartUploadRequest(String bucketName, String key) {
	}
}
