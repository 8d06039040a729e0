/*
 * Lists the device's image files, or its video files for a type starting with video/, newest first
 * in a grid, and hands the chosen file paths back to the caller. onCreate reads the intent action
 * once to pick the mode. In single mode a tap returns that item at once. In multiple mode taps
 * toggle ticks in the adapter and the done button gathers them. getGalleryItems fills the adapter
 * from a media store query, and returnPaths turns a path array into the result and closes the
 * screen.
 */
package com.dalnetra.gallerylock.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalnetra.gallerylock.R;

import java.util.ArrayList;

/**
 * The app's picker over the device's pictures, or its videos when asked for video/*. Action.ACTION_PICK
 * returns the tapped path, Action.ACTION_MULTIPLE_PICK the ticked ones once done is pressed, both in
 * "all_path"; with nothing chosen the result is RESULT_CANCELED.
 */
public class CustomGalleryActivity extends Activity {
    GridView gridGallery;
    GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery);

        // Read once here; the click listener and the button visibility below both capture this
        // final flag.
        final boolean multiple = Action.ACTION_MULTIPLE_PICK.equals(getIntent().getAction());
        gridGallery = (GridView) findViewById(R.id.gridGallery);
        adapter = new GalleryAdapter(this);
        gridGallery.setAdapter(adapter);
        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (multiple) {
                    adapter.changeSelection(position);
                } else {
                    returnPaths(new String[]{adapter.getItem(position).sdcardPath});
                }
            }
        });

        View btnGalleryOk = findViewById(R.id.btnGalleryOk);
        // Hidden in single-pick mode, where a tap already finishes the screen.
        btnGalleryOk.setVisibility(multiple ? View.VISIBLE : View.GONE);
        btnGalleryOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<CustomGallery> selected = adapter.getSelected();
                String[] allPath = new String[selected.size()];
                for (int i = 0; i < allPath.length; i++) {
                    allPath[i] = selected.get(i).sdcardPath;
                }
                returnPaths(allPath);
            }
        });

        // Loaded last, after the listeners are set; the media query runs here on the main thread.
        adapter.addAll(getGalleryItems());
    }

    private void returnPaths(String[] allPath) {
        if (allPath.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("all_path", allPath));
        }
        finish();
    }

    private ArrayList<CustomGallery> getGalleryItems() {
        String type = getIntent().getType();
        Uri uri = type != null && type.startsWith("video/")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ArrayList<CustomGallery> items = new ArrayList<>();
        // Only the DATA column is fetched, so column index 0 below is the file path; DATE_ADDED
        // DESC puts the newest first.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor yields an empty list, which shows an empty grid.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CustomGallery item = new CustomGallery();
                item.sdcardPath = cursor.getString(0);
                items.add(item);
            }
            cursor.close();
        }
        return items;
    }
}
