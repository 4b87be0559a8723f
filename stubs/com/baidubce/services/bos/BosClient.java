// Stand-in for the Baidu object storage client (com.baidubce.services.bos), written for the app's multipart
// upload (its parts are sorted by PartETag). A cloud stand-in: it reads and accepts every part.
package com.baidubce.services.bos;

import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class BosClient {

	public BosClient(BosClientConfiguration config) {
	}

	public InitiateMultipartUploadResponse initiateMultipartUpload(InitiateMultipartUploadRequest request) {
		return new InitiateMultipartUploadResponse(UUID.randomUUID().toString());
	}

	/**
	 * Reads up to partSize bytes from the stream but uploads nothing. The ETag is built locally
	 * from the upload id, the part number and the count of bytes read, where the real client
	 * returns the server's ETag.
	 */
	public UploadPartResponse uploadPart(UploadPartRequest request) {
		long read = 0;
		try {
			InputStream in = request.getInputStream();
			byte[] buf = new byte[8192];
			for (int n; read < request.getPartSize()
					&& (n = in.read(buf, 0, (int) Math.min(buf.length, request.getPartSize() - read))) > 0;) {
				read += n;
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new UploadPartResponse(new PartETag(request.getPartNumber(), request.getUploadId() + "-"
				+ request.getPartNumber() + "-" + read));
	}

	/**
	 * Returns an empty response without checking the parts.
	 */
	public CompleteMultipartUploadResponse completeMultipartUpload(CompleteMultipartUploadRequest request) {
		return new CompleteMultipartUploadResponse();
	}
}
