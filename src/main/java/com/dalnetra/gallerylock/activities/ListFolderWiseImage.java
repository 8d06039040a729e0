/*
 * Shows a folder of hidden files in a grid and moves files into and out of it. onCreate resolves
 * the folder once through hiddenFolder and resets the shared edit flag, then refresh rebuilds the
 * adapter from shownFiles. Add starts the picker, and onActivityResult hides each returned path.
 * Unhide acts on the ticked items, and both paths end in refresh. Subclasses such as HideVIdeo
 * override hiddenFolder, shownFiles, pickIntent, hide and unhide, while move and copy do the file
 * work for all of them.
 */
package com.dalnetra.gallerylock.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalnetra.gallerylock.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Grid of the pictures hidden in Constant.selectfolder. Add hides pictures chosen in the app's picker;
 * with edit on, taps tick hidden pictures, and unhide moves the ticked ones back to Pictures.
 */
public class ListFolderWiseImage extends Activity implements View.OnClickListener {
    private static final int PICK_REQUEST = 1;
    GridView gridGallery;
    GalleryAdapter adapter;
    File folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_folder_wise_image);
        folder = hiddenFolder();
        // Reset on every open so the screen never starts in an edit mode left over in the static
        // Constant field.
        Constant.editClicked = false;

        gridGallery = (GridView) findViewById(R.id.gridGallery);
        adapter = new GalleryAdapter(this);
        gridGallery.setAdapter(adapter);
        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Outside edit mode, taps do nothing.
                if (Constant.editClicked) {
                    adapter.changeSelection(position);
                }
            }
        });
        findViewById(R.id.btnAdd).setOnClickListener(this);
        findViewById(R.id.btnEdit).setOnClickListener(this);
        findViewById(R.id.btnUnhide).setOnClickListener(this);
        refresh();
    }

    protected File hiddenFolder() {
        return new File(Constant.selectfolder);
    }

    /**
     * The files that the grid shows, one a hidden item.
     */
    protected File[] shownFiles() {
        return folder.listFiles();
    }

    protected Intent pickIntent() {
        return new Intent(Action.ACTION_MULTIPLE_PICK).setType("image/*");
    }

    void refresh() {
        // A fresh item list each time, so every tick is cleared after an add or an unhide.
        ArrayList<CustomGallery> items = new ArrayList<>();
        File[] files = shownFiles();
        // listFiles returns null when the folder is missing or unreadable; the grid then shows
        // nothing.
        if (files != null) {
            for (File file : files) {
                CustomGallery item = new CustomGallery();
                item.sdcardPath = file.getAbsolutePath();
                items.add(item);
            }
        }
        adapter.addAll(items);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                startActivityForResult(pickIntent(), PICK_REQUEST);
                break;
            case R.id.btnEdit:
                // Only flips the flag; existing ticks stay until the next refresh.
                Constant.editClicked = !Constant.editClicked;
                break;
            case R.id.btnUnhide:
                // getSelected returns a new list, so moving files while looping does not touch the
                // adapter's list.
                for (CustomGallery item : adapter.getSelected()) {
                    unhide(new File(item.sdcardPath));
                }
                refresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns RESULT_CANCELED with no data, so this check also keeps data
        // from being null below.
        if (requestCode == PICK_REQUEST && resultCode == RESULT_OK) {
            for (String path : data.getStringArrayExtra("all_path")) {
                hide(new File(path));
            }
            refresh();
        }
    }

    /**
     * Moves a picked file into the hidden folder under its own name.
     */
    protected File hide(File file) {
        File hidden = new File(folder, file.getName());
        move(file, hidden);
        return hidden;
    }

    protected void unhide(File hidden) {
        move(hidden, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), hidden.getName()));
    }

    /**
     * Copies, deletes the original and tells the media scanner of both places.
     */
    void move(File from, File to) {
        try {
            // Creates the target folder first, for example Pictures on the first unhide.
            to.getParentFile().mkdirs();
            copy(new FileInputStream(from), to);
            // The source is deleted only after copy returns without throwing.
            from.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both paths are scanned so the media store drops the old entry and picks up the new one.
        for (File file : new File[]{from, to}) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            sendBroadcast(mediaScanIntent);
        }
    }

    static void copy(InputStream in, File to) throws IOException {
        OutputStream out = new FileOutputStream(to);
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream, and the loop stops on any value below 1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }

    @Override
    public void onBackPressed() {
        // Back goes to HideActivity explicitly rather than to whichever screen started this one.
        startActivity(new Intent(this, HideActivity.class));
        finish();
    }
}
