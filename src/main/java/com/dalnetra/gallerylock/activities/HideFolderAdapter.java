/*
 * Grid adapter that draws each folder map from HideActivity's listFolder as an image plus a
 * "name(count)" label, and reports delete taps back through HideActivity.deleteFolder. It holds
 * the same list object as the activity, so appends made there appear after notifyDataSetChanged.
 * addFolder and removeFolder change the list and refresh the grid in one step.
 */
package com.dalnetra.gallerylock.activities;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class HideFolderAdapter extends BaseAdapter {
    Context context;
    private ArrayList<HashMap<String, String>> listFolder;
    HideActivity.deleteFolder dl;

    HideFolderAdapter(Context applicationContext, ArrayList<HashMap<String, String>> listFolder, HideActivity.deleteFolder dl) {
        this.context = applicationContext;
        this.listFolder = listFolder;
        this.dl = dl;
    }

    @Override
    public int getCount() {
        return listFolder.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the folder map.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addFolder(HashMap<String, String> folderName) {
        listFolder.add(folderName);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(com.dalnetra.gallerylock.R.layout.folder_grid_item, viewGroup, false);
            holder = new ViewHolder();
            holder.imgIcon = (ImageView) view.findViewById(com.dalnetra.gallerylock.R.id.ivFolder);
            holder.txtname = (TextView) view.findViewById(com.dalnetra.gallerylock.R.id.txtImgCount);
            holder.ivDeleteFolder = (ImageView) view.findViewById(com.dalnetra.gallerylock.R.id.ivDeleteFolder);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Images and Videos at positions 0 and 1 can't be deleted. Visibility is set both ways
        // because recycled rows keep their previous state.
        if (i == 0 || i == 1)
            holder.ivDeleteFolder.setVisibility(View.INVISIBLE);
        else
            holder.ivDeleteFolder.setVisibility(View.VISIBLE);

        // The listener is rebuilt on every bind so the captured position matches the row currently
        // shown.
        holder.ivDeleteFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.deleteDirectory(i);
            }
        });
        holder.txtname.setText(listFolder.get(i).get("name") + "(" + listFolder.get(i).get("totalImages") + ")");


        // When image_path is "true", image is a file path, and position 1 is decoded as a bitmap.
        // When it is "false", image is a resource id parsed back to an int and drawn centered
        // inside the cell.
        if (listFolder.get(i).get("image_path").equals("true")) {
            Log.d("GCMIntentService", "onCreate: path " + listFolder.get(i).get("image"));
            if (i == 1) {
                Glide.with(context).load(listFolder.get(i).get("image"))
                        .asBitmap()
                        .centerCrop().into(holder.imgIcon);
            } else {
                Glide.with(context).load(listFolder.get(i).get("image"))
                        .centerCrop().into(holder.imgIcon);
            }
        } else {
            Glide.with(context).load(Integer.parseInt(listFolder.get(i).get("image")))
                    .placeholder(com.dalnetra.gallerylock.R.mipmap.appicon)
                    .into(holder.imgIcon);
            holder.imgIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        System.gc();
        return view;
    }

    public void removeFolder(int pos) {
        listFolder.remove(pos);
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView txtname;
        ImageView imgIcon, ivDeleteFolder;
    }
}
