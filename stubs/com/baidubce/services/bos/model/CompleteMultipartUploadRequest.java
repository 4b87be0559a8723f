// Stand-in for the Baidu object storage multipart finish request (com.baidubce.services.bos.model).
package com.baidubce.services.bos.model;

import java.util.List;

public class CompleteMultipartUploadRequest {
	public CompleteMultipartUploadRequest(String bucketName, String key, String uploadId, List<PartETag> partETags) {
	}
}
