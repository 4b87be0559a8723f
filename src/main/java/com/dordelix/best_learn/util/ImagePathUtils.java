/*
 * Turns a picked Uri into a file path by its kind. Document Uris are handled by their authority,
 * plain content Uris are queried for their data column and file Uris give their path directly.
 * Anything else gives null.
 */
package com.dordelix.best_learn.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把相册、文件选择器返回的 Uri 转为文件路径
 */
public class ImagePathUtils {

	/**
	 * @return 文件路径，无法得到时为 null
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// Document ids have the form type:rest, so 'primary:DCIM/a.jpg' splits into 'primary'
			// and 'DCIM/a.jpg'.
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// The volume part is ignored, so the rest is always taken as relative to the
				// primary external storage.
				return split.length > 1 ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
			}
			if ("com.android.providers.downloads.documents".equals(authority)) {
				try {
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
							Long.valueOf(split[split.length - 1]));
					return queryData(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			}
			if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
				Uri contentUri = MediaStore.Files.getContentUri("external");
				// The type part picks the media table; any other type falls back to the general
				// files table, which is searched by the id.
				if ("image".equals(split[0])) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				return queryData(context, contentUri, "_id=?", new String[] { split[1] });
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return queryData(context, uri, null, null);
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
