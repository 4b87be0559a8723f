/*
 * Orders files for the directory listing: directories come before plain files, and names within
 * each group compare case-insensitively. For example, folder "b" sorts ahead of file "A.mp4".
 */
package com.dordelix.best_learn.bdyupload;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator {
    public int compare(Object x, Object y) {
        return compareFiles((File) x, (File) y);
    }

    public int compareFiles(File f1, File f2) {
        int result = -1;

        // When exactly one argument is null, the null one sorts first.
        if ((f1 == null) || (f2 == null))
            result = (f1 != null) ? 1 : -1;
        else if ((f1.isDirectory()) && (f2.isDirectory()))
            result = f1.getName().compareToIgnoreCase(f2.getName());
		else if ((f1.isDirectory()) && (!f2.isDirectory()))
			result = -1;
		else if ((f2.isDirectory()) && (!f1.isDirectory()))
			result = 1;
		else
			result = f1.getName().compareToIgnoreCase(f2.getName());

        return result;
    }
}
