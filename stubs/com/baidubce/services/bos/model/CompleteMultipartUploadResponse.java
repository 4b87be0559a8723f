// Stand-in for the Baidu object storage multipart finish answer (com.baidubce.services.bos.model).
package com.baidubce.services.bos.model;

public class CompleteMultipartUploadResponse {
}
