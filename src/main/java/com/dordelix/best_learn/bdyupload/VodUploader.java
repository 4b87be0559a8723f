/*
 * Sends a file to BOS as a multipart upload. The upload is first opened to obtain an uploadId. The
 * file is then sent in 5 MB parts numbered from 1, each read through its own stream positioned by
 * skipFully. Finally the collected part ETags are sorted and the upload is completed. Any
 * exception along the way makes upload return false.
 */
package com.dordelix.best_learn.bdyupload;

import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.UploadPartRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads a file to BOS in parts (multipart upload) under the given bucket and key.
 */
public class VodUploader {

    /** 每个分块的大小：5MB */
    private static final long PART_SIZE = 5 * 1024 * 1024L;

    private final BosClient bosClient;

    public VodUploader(BosClient bosClient) {
        this.bosClient = bosClient;
    }

    /**
     * 分块上传文件
     * @return 全部分块上传并完成后为 true，出错时为 false
     */
    public boolean upload(File file, String bucket, String key) {
        try {
            // Step1: 开始分块上传，拿到 uploadId
            String uploadId = bosClient.initiateMultipartUpload(
                    new InitiateMultipartUploadRequest(bucket, key)).getUploadId();

            // Step2: 逐块上传
            long length = file.length();
            // Rounds up to whole parts. For 12 MB, 12/5 = 2 with a remainder, so 3 parts, the last
            // 2 MB long. For exactly 10 MB there are 2 parts. An empty file still gets one part of
            // size 0.
            int partCount = (int) (length / PART_SIZE);
            if (length % PART_SIZE != 0 || partCount == 0) {
                partCount++;
            }
            List<PartETag> partETags = new ArrayList<PartETag>();
            for (int i = 0; i < partCount; i++) {
                long skipBytes = PART_SIZE * i;
                long size = Math.min(PART_SIZE, length - skipBytes);
                // Each part opens a new stream and skips to its offset, so the parts do not depend
                // on the read position left by the previous part.
                InputStream in = new FileInputStream(file);
                try {
                    // A single skip may move less than requested, so skipFully loops until the
                    // offset is reached.
                    skipFully(in, skipBytes);
                    UploadPartRequest request = new UploadPartRequest();
                    request.setBucketName(bucket);
                    request.setKey(key);
                    request.setUploadId(uploadId);
                    request.setInputStream(in);
                    request.setPartSize(size);
                    // BOS part numbers start at 1, so loop index 0 is part 1.
                    request.setPartNumber(i + 1);
                    partETags.add(bosClient.uploadPart(request).getPartETag());
                } finally {
                    in.close();
                }
            }

            // Step3: 按分块序号排序后完成上传
            Collections.sort(partETags, new PartETagComparator(this));
            bosClient.completeMultipartUpload(
                    new CompleteMultipartUploadRequest(bucket, key, uploadId, partETags));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Throws IOException if skip makes no progress before count reaches 0, for example when the
     * file is shorter than the offset.
     */
    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                throw new IOException("Unexpected end of file");
            }
            count -= skipped;
        }
    }
}
