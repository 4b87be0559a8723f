/*
 * Downloads a remote HTTP resource into a named file under a given directory, reporting start,
 * per-chunk progress and I/O failure to an optional listener. It also offers helpers for a
 * timestamp string, a download root directory and a bytes-to-megabytes conversion. downloadFile
 * opens the connection, creates the directory if it is absent, then copies the response body in
 * chunks of up to 1024 bytes, calling onProgresss after each one with the running byte count. All
 * methods are static and share no state.
 */
package com.dordelix.best_learn.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/*******************************************************************************
 * 下载工具类
 * 
 ******************************************************************************/
public class DownloadUtils {
	/**
	 * 下载文件 
	 * @param remoteFileUrl 远程文件URL
	 * @param localFileDirPath 本地文件保存目录
	 * @param localFileName 本地文件保存名
	 * @param listener 下载进度监听,可以为null
	 */
	public static void downloadFile(String remoteFileUrl, String localFileDirPath, String localFileName, OnDownloadListener listener) {
		// All three path arguments are checked before any connection is made; only listener may be
		// null.
		if(remoteFileUrl == null) {
			throw new NullPointerException("DownloadUtils downloadFile method parameter 'remoteFilePath == null'");
		}
		if(localFileDirPath == null) {
			throw new NullPointerException("DownloadUtils downloadFile method parameter 'localFileDirPath == null'");
		}
		if(localFileName == null) {
			throw new NullPointerException("DownloadUtils downloadFile method parameter 'localFileName == null'");
		}

		int len;
		byte[] buffer = new byte[1024];
		int progress = 0; // 已下载的字节数
		int totalLen;
		InputStream is = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;

		// 远程连接
		HttpURLConnection con = null;

		try {
			// new URL throws for a malformed URL string, leaving con null, in which case the
			// method returns without calling any listener method.
			con = (HttpURLConnection) new URL(remoteFileUrl).openConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (con != null) {
			if (listener != null) {
				// onStart fires before the directory is created and before any request data is
				// read.
				listener.onStart();
			}
			
			// 本地文件
			File localFileDir = new File(localFileDirPath);

			if (!localFileDir.exists()) {
				// mkdirs also creates missing parents; its result is not checked, so a failure
				// shows up later as an IOException from FileOutputStream, reported through
				// onFailure.
				localFileDir.mkdirs();
			}

			final File localFile = new File(localFileDir, localFileName);

			// getContentLength yields -1 when the server sends no length, so listeners may receive
			// total = -1 alongside a growing progress.
			try {
				// 得到下载文件的总大小
				totalLen = con.getContentLength();

				is = con.getInputStream();
				bis = new BufferedInputStream(is);
				// FileOutputStream truncates any existing file with the same name.
				fos = new FileOutputStream(localFile);

				// Example: a 2500-byte body read in chunks of 1024, 1024 and 452 bytes makes
				// onProgresss report 1024, 2048 and then 2500.
				while ((len = bis.read(buffer, 0, buffer.length)) != -1) {
					fos.write(buffer, 0, len);
					progress += len;

					// 通知下载进度
					if (listener != null) {
						listener.onProgresss(totalLen, progress);
					}
				}

				fos.close();
				bis.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				// Only IOExceptions from reading the response or writing the file reach this
				// callback; there is no success callback, so a return without onFailure means the
				// copy finished.
				if (listener != null) {
					listener.onFailure();
				}
			} finally {
				// 关闭在流操作
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ioe) {
						// 关闭流时的异常不做处理
					}
				}
			}

			// Reached on both the success path and the failure path because the catch does not
			// rethrow.
			con.disconnect();
		}
	}

	/**
	 * 获取时间戳字符串
	 * @return yyyyMMddHHmmss 格式时间字符串
	 */
	public static String getTimestampString() {
		// Fields run from largest to smallest with no separators, so sorting these strings sorts
		// them by time; the default locale and time zone are used.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String timestamp = format.format(new Date());
		
		return timestamp;
	}
	
	/**
	 * 获取文件下载地址（若有存储卡首先考虑存储卡)
	 * @return 存储卡根目录,无存储卡时为 /mnt
	 */
	public static String getFileDownloadDirPath() {
		String rootPath = "/mnt";
		
		// When external storage is not mounted, the fixed /mnt root is returned instead.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		
		return rootPath;
	}
	
	/**
	 * 下载进度监听
	 *
	 */
	public interface OnDownloadListener {
		/**
		 * 下载开始
		 */
		void onStart();
		
		/**
		 * 下载具体进度
		 * @param total 总大小(字节)
		 * @param progress 当前进度(字节)
		 */
		void onProgresss(int total, int progress);
		
		/**
		 * 下载失败
		 */
		void onFailure();
	}
	
	/**
	 * 返回百万字节
	 * @param size 原始字节个数
	 * @return 以兆为单位的大小(整数运算截断,小于一兆时为 0.0)
	 */
	public static float getMillionByte(int size){
		float byteSize = 0.0f;
		// Integer division truncates before the float divide. For example, 524288 bytes gives
		// 52428800 / 1048576 = 50, so 0.5; 3145728 bytes takes the other branch, giving 31457280 /
		// 1048576 = 30, so 3.0. Above 214748364 bytes, size * 10 exceeds the int range and wraps.
		if(size < 1024*1024) byteSize = (size * 100 / (1024*1024)) / 100f;
		else byteSize = (size * 10 / ( 1024 * 1024)) / 10f;
		return byteSize;
	}
}
