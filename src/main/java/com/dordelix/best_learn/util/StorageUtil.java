/*
 * Chooses a root path for files: external storage when its state is MEDIA_MOUNTED, otherwise the
 * fixed "/mnt".
 */
package com.dordelix.best_learn.util;

import android.os.Environment;

public class StorageUtil {

    /**
     * External storage root if mounted, otherwise /mnt
     */
	public static String getStoragePath(){
        String path="/mnt";
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
             path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return path;
    }
}
