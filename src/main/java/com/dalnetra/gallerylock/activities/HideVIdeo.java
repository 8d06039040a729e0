/*
 * Adapts the hidden-folder grid to videos. A video is moved into the Videos folder, and a JPEG
 * thumbnail with the same file name is written into its nomedia subfolder. The grid lists those
 * thumbnails rather than the videos. Unhiding receives a thumbnail path, moves the matching video
 * to the public Movies folder and deletes the thumbnail.
 */
package com.dalnetra.gallerylock.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import com.dalnetra.gallerylock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The Videos folder: each hidden video has a thumbnail of the same name in Videos/nomedia, which the
 * grid and HideActivity's tile show.
 */
public class HideVIdeo extends ListFolderWiseImage {

    @Override
    protected File hiddenFolder() {
        return new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + "Videos");
    }

    private File thumbnails() {
        return new File(folder, "nomedia");
    }

    /**
     * Returns null while the nomedia folder does not exist yet; refresh treats that as no items.
     */
    @Override
    protected File[] shownFiles() {
        return thumbnails().listFiles();
    }

    @Override
    protected Intent pickIntent() {
        return new Intent(Action.ACTION_PICK).setType("video/*");
    }

    @Override
    protected File hide(File file) {
        File hidden = super.hide(file);
        // Built from the moved file, so it must run after super.hide; a null result for an
        // unreadable video falls back to a bundled image.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(hidden.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumbnail == null) {
            thumbnail = BitmapFactory.decodeResource(getResources(), R.mipmap.video_album);
        }
        // Created on demand before the first thumbnail is written.
        thumbnails().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(thumbnails(), hidden.getName()));
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hidden;
    }

    @Override
    protected void unhide(File thumbnail) {
        // The thumbnail's name equals the video's name, so it finds the video in the parent
        // folder.
        move(new File(folder, thumbnail.getName()),
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), thumbnail.getName()));
        thumbnail.delete();
    }
}
