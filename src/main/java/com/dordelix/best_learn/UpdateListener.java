package com.dordelix.best_learn;

/**
 * 新版本安装包下载的回调，在下载线程中调用
 */
public interface UpdateListener {

	void onStart();

	/**
	 * @param totalBytes 文件总字节数，服务器未给出长度时为 -1
	 * @param bytesLoaded 已下载字节数
	 * @param isUploading 下载时恒为 false
	 */
	void onProgress(long totalBytes, long bytesLoaded, boolean isUploading);

	/**
	 * @param filePath 下载完成的安装包路径
	 */
	void onSuccess(String filePath);

	void onFailure(String msg);

	void onCancel();
}
