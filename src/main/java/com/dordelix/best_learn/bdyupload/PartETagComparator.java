/*
 * Orders upload part tags by ascending part number. For example, parts 3 and 1 give 3 - 1 = 2, a
 * positive result, so part 1 sorts first.
 */
package com.dordelix.best_learn.bdyupload;

import com.baidubce.services.bos.model.PartETag;

import java.util.Comparator;

class PartETagComparator implements Comparator {
    final VodUploader owner;

    PartETagComparator(VodUploader vodUploader) {
        owner = vodUploader;
    }

    public int compare(Object x, Object y) {
        return comparePartNumbers((PartETag) x, (PartETag) y);
    }

    public int comparePartNumbers(PartETag a, PartETag b) {
        return a.getPartNumber() - b.getPartNumber();
    }
}
