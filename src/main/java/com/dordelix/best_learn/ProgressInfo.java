/*
 * Public, mutable pair of total and loaded byte counts, both set by the constructor.
 */
package com.dordelix.best_learn;

/**
 * 下载进度，随 Handler 消息从下载线程带到界面线程
 */
public class ProgressInfo {

	public long totalBytes;
	public long bytesLoaded;

	public ProgressInfo(long totalBytes, long bytesLoaded) {
		this.totalBytes = totalBytes;
		this.bytesLoaded = bytesLoaded;
	}
}
