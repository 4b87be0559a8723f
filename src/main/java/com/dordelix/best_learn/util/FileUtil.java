/*
 * Sets the app's folder layout under the path from StorageUtil and hands out file paths in it.
 * Each helper that returns a path inside a folder first calls makeDirs, so callers can write to
 * that path at once. Type checks compare lower-cased suffixes, and scanMusicFiles lists the mp3
 * files already in the music folder.
 */
package com.dordelix.best_learn.util;

import android.os.Environment;

import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.pojo.MusicMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 本地文件目录和文件类型判断
 */
public class FileUtil {

	/** 应用在存储卡上的根目录 */
	public static final String ROOT_DIR = StorageUtil.getStoragePath() + "/best_learn";
	/** 图片目录（拍照、压缩、下载的图片和头像） */
	public static final String IMG_DIR = ROOT_DIR + "/img";
	/** 录音目录 */
	public static final String AUDIO_DIR = ROOT_DIR + "/audio";
	/** 下载的音乐目录 */
	public static final String MUSIC_DIR = ROOT_DIR + "/music";

	/**
	 * These are matched against the lower-cased path, so entries must stay lower case.
	 */
	private static final String[] AUDIO_SUFFIXES = { ".mp3", ".amr", ".wav", ".aac", ".m4a", ".ogg", ".mid" };
	private static final String[] IMAGE_SUFFIXES = { ".jpg", ".jpeg", ".png", ".gif", ".bmp" };

	/**
	 * 存储卡是否可用
	 */
	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * Does nothing if the folder exists. The result of mkdirs is not checked, so a failure shows
	 * up only when a file is written.
	 */
	public static void makeDirs(String dirPath) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static boolean isAudioFile(String path) {
		return hasSuffix(path, AUDIO_SUFFIXES);
	}

	public static boolean isImageFile(String path) {
		return hasSuffix(path, IMAGE_SUFFIXES);
	}

	private static boolean hasSuffix(String path, String[] suffixes) {
		if (path == null) {
			return false;
		}
		// Locale.US keeps lower-casing the same whatever the device language.
		String lower = path.toLowerCase(Locale.US);
		for (String suffix : suffixes) {
			if (lower.endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 用户头像的本地保存路径
	 * @param uid 用户id
	 * @param size 头像尺寸标识，如 "o"
	 */
	public static String getHeaderLocalPath(int uid, String size) {
		makeDirs(IMG_DIR);
		return IMG_DIR + "/header_" + uid + "_" + size + ".jpg";
	}

	/**
	 * 用户头像在资源服务器上的地址
	 * @param uid 用户id
	 * @param size 头像尺寸标识，如 "o"
	 */
	public static String getHeaderRemoteUrl(int uid, String size) {
		return UrlConstant.domain + "header/" + uid + "_" + size + ".jpg";
	}

	/**
	 * 下载网络文件时的本地保存路径：图片目录下以地址中的文件名命名
	 */
	public static String createTempFilePath(String url) {
		makeDirs(IMG_DIR);
		// Keeps everything after the last '/', query included: 'x/y/p.png' gives 'p.png'. A null
		// URL, or one ending in '/', gives an empty name, which is replaced by a random UUID.
		String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
		if (name.length() == 0) {
			name = UUID.randomUUID().toString();
		}
		return IMG_DIR + "/" + name;
	}

	/**
	 * 建立录音目录，返回其中一个新的 amr 文件路径
	 */
	public static String createAmrFilePath() {
		makeDirs(AUDIO_DIR);
		return AUDIO_DIR + "/" + UUID.randomUUID().toString() + ".amr";
	}

	/**
	 * 下载的音乐文件路径
	 * @param fileName 文件名（含扩展名）
	 */
	public static String getMusicFilePath(String fileName) {
		makeDirs(MUSIC_DIR);
		return MUSIC_DIR + "/" + fileName;
	}

	/**
	 * 扫描音乐目录下已下载的 mp3 文件
	 * @param fileList 找到的文件追加到其中
	 * @return 每个文件一项，标题为去掉 .mp3 的文件名，地址为文件路径
	 */
	public static List<MusicMode> scanMusicFiles(ArrayList<File> fileList) {
		List<MusicMode> musics = new ArrayList<MusicMode>();
		// listFiles returns null when the folder is missing or cannot be read, and that gives an
		// empty list; only the top level is scanned.
		File[] files = new File(MUSIC_DIR).listFiles();
		if (files == null) {
			return musics;
		}
		for (File file : files) {
			String name = file.getName();
			if (file.isFile() && name.toLowerCase(Locale.US).endsWith(".mp3")) {
				// fileList is appended to, not cleared, and gets the same files in the same order
				// as the returned list.
				fileList.add(file);
				MusicMode music = new MusicMode();
				// Cuts four characters, so 'Song.MP3' also gives 'Song'.
				music.setMusicTitle(name.substring(0, name.length() - 4));
				music.setAbsoluteUrl(file.getAbsolutePath());
				musics.add(music);
			}
		}
		return musics;
	}
}
