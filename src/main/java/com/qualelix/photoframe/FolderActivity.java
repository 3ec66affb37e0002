/*
 * Lists the ".jpg" files in the app-named folder of external storage, sorted by path, into two
 * parallel arrays. The same arrays feed both the grid adapter and the tap handler, so a grid
 * position indexes the same file in each. A tap passes that position and both whole arrays to
 * ShareActivity.
 */
package com.qualelix.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * Grid of the JPEGs that FrameActivity saved into external storage/<app name>; a tap opens
 * ShareActivity with the image's "position" in the "filepath" and "filename" arrays.
 */
public class FolderActivity extends Activity {
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folderactivity);
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + getResources().getString(R.string.app_name));
        // Only names ending in lowercase ".jpg" pass; ".JPG" or ".jpeg" files are not listed.
        File[] files = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".jpg");
            }
        });
        // listFiles gives null when the folder is missing or is not a directory; an empty array
        // then shows an empty grid instead of failing on the sort.
        if (files == null) {
            files = new File[0];
        }
        // Files sort by their path strings, so names order as text: "1000.jpg" comes before
        // "200.jpg".
        Arrays.sort(files);
        final String[] filePaths = new String[files.length];
        final String[] fileNames = new String[files.length];
        for (int k = 0; k < files.length; k++) {
            filePaths[k] = files[k].getAbsolutePath();
            fileNames[k] = files[k].getName();
        }
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new ImageGridAdapter(this, filePaths, fileNames));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FolderActivity.this, ShareActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("filepath", filePaths);
                intent.putExtra("filename", fileNames);
                startActivity(intent);
            }
        });
    }
}
