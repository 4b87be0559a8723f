/*
 * Lets the user browse folders under a root directory and pick a media file, then returns the
 * picked path to the calling activity. Each listing is a list of maps holding a name, a path and
 * an icon, with a ".." row forced to index 0. The click handler relies on that layout: position 0
 * goes up one level, and any other position opens that folder or returns that file. currentPath
 * tracks where the user is, and both display and upward navigation are bounded by rootPath.
 */
package com.dordelix.best_learn.bdyupload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dordelix.best_learn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VodLocalFilesExplorerActivity extends Activity implements
        AdapterView.OnItemClickListener {

    private List<Map<String, Object>> fileList;
    private ListView listView = null;

    /**
     * Fallback start and root, used only when external storage is not mounted; otherwise onCreate
     * replaces both.
     */
    private String currentPath = "/storage/emulated/0/DCIM/Camera/";
    private String rootPath = "/storage/emulated/0/DCIM/Camera/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bos_local_files);
        setTitle("local files");
        listView = (ListView) findViewById(R.id.itemlist);
        // When storage is mounted, browsing is rooted at the external storage directory instead.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            rootPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            currentPath = rootPath;
        }
        showDirectory(currentPath);
    }

    private void showDirectory(String directoryPath) {
        // Paths outside rootPath are refused with a toast, and the list already on screen stays as
        // it was.
        if (directoryPath.startsWith(rootPath)) {
            setTitle("path > " + directoryPath);
            // fileList is kept so that onItemClick can map a clicked position back to its path.
            fileList = listFiles2(directoryPath);
            // The keys "name", "path" and "img" bind, in that order, to the row's name,
            // description and icon views.
            SimpleAdapter adapter = new SimpleAdapter(this, fileList,
                    R.layout.activity_bos_local_files_row, new String[]{"name", "path", "img"},
                    new int[]{R.id.name, R.id.desc, R.id.img});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            listView.setSelection(0);
        } else {
            Toast.makeText(this, "path not valid", Toast.LENGTH_SHORT).show();
        }
    }

    static Comparator<File> fileComparator = new FileComparator();

    /**
     * Builds the rows for one folder: every subfolder, plus only those files whose extension is in
     * the allowed media list. Rows are sorted directories first and then by name, and the parent
     * row is prepended last.
     */
    private List<Map<String, Object>> listFiles2(String rootpath) {
        File directory = new File(rootpath);
        File[] files = directory.listFiles();
        // listFiles gives null for an unreadable path or a non-directory. An empty array lets the
        // rest run and yields only the ".." row.
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, fileComparator);
        List<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>(
                files.length);
        Map<String, Object> showItem;
        for (File f : files) {
            showItem = new HashMap<String, Object>();
            if (f.isDirectory()) {
                showItem.put("img", R.drawable.bos_icon_directory);
                showItem.put("name", f.getName());
                showItem.put("path", f.getPath());
                listItem.add(showItem);
            } else {
                String fileName = f.getName();
                // For "README", lastIndexOf is -1 and the suffix becomes the whole name, so the
                // check below first excludes names without a dot. Matching is exact and
                // case-sensitive: "clip.mp4" is listed but "clip.MP4" is not.
                String fileSuffix = fileName.substring(fileName
                        .lastIndexOf(".") + 1);
                // 设置允许用户选择的文件类型
                if (fileName.lastIndexOf(".") >= 0 && Arrays.asList(
                        ".3gp,.mp4,.m4a,.ts,.flac,.mp3,.mkv,.wav,.webm,.rmvb,.avi,.flv"
                        .split(",")).contains("." + fileSuffix)) {
                    showItem.put("img", R.drawable.bos_icon_video);
                    showItem.put("name", f.getName());
                    showItem.put("path", f.getPath());
                    listItem.add(showItem);
                }
            }
        }
        showItem = new HashMap<String, Object>();
        showItem.put("name", "..");
        showItem.put("img", R.drawable.bos_icon_paranet);
        showItem.put("path", "go to paranet Directory");
        // Inserted at index 0 after sorting, so it always sits first whatever the sort order.
        listItem.add(0, showItem);
        return listItem;
    }

    /**
     * Moves up one level; at the filesystem top there is no parent, so the current folder is
     * simply redrawn. A parent outside rootPath leaves currentPath unchanged, and showDirectory
     * rejects it with a toast, so the user cannot leave the root.
     */
    private void goToParent() {
        File current = new File(currentPath);
        File parent = current.getParentFile();
        if (parent == null) {
            Toast.makeText(this, "parent is null", Toast.LENGTH_SHORT).show();
            showDirectory(currentPath);
        } else {
            String parentPath = parent.getAbsolutePath();
            if (parentPath.startsWith(rootPath)) {
                currentPath = parentPath;
            }
            showDirectory(parentPath);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        if (position == 0) {
            goToParent();
        } else {
            // Positions line up with fileList because the adapter was built from it, including the
            // ".." row at 0. currentPath is set before checking whether the entry is a folder; for
            // a file, that value is the returned selection.
            currentPath = (String) ((Map<String, Object>) fileList.get(position))
                    .get("path");
            File current = new File(currentPath);
            if (current.isDirectory()) {
                showDirectory(currentPath);
            } else {
                returnSelectedPath(currentPath);
            }
        }
    }

    /**
     * Result code 10 is the value VodMainActivity checks for. The path travels under the "path"
     * extra, and then this screen closes.
     */
    public void returnSelectedPath(String selectedFilePath) {
        Intent i = new Intent();
        i.putExtra("path", selectedFilePath);
        setResult(10, i);
        finish();
    }
}
