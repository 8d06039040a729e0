/*
 * Holds the items behind a grid together with each item's tick. addAll replaces the whole list,
 * changeSelection flips a tick by position, and getSelected gathers the ticked items in list
 * order. Each change calls notifyDataSetChanged so the grid redraws.
 */
package com.dalnetra.gallerylock.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalnetra.gallerylock.R;

import java.util.ArrayList;

/**
 * Grid adapter over CustomGallery items: each tile shows the picture at sdcardPath and its tick.
 */
public class GalleryAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<CustomGallery> data = new ArrayList<>();

    public GalleryAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomGallery getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever addAll swaps in a new list.
        return position;
    }

    public void addAll(ArrayList<CustomGallery> files) {
        // Keeps the caller's list itself rather than a copy, dropping every earlier item and tick.
        data = files;
        notifyDataSetChanged();
    }

    public void changeSelection(int position) {
        data.get(position).isSeleted = !data.get(position).isSeleted;
        notifyDataSetChanged();
    }

    public ArrayList<CustomGallery> getSelected() {
        ArrayList<CustomGallery> selected = new ArrayList<>();
        for (CustomGallery item : data) {
            if (item.isSeleted) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled tiles are reused; the image and the tick are both set on every call, so a
        // reused tile never keeps the previous item's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gallery_item, parent, false);
        }
        Glide.with(mContext).load(data.get(position).sdcardPath)
                .centerCrop()
                .placeholder(R.mipmap.appicon)
                .into((ImageView) convertView.findViewById(R.id.imgQueue));
        ((CheckBox) convertView.findViewById(R.id.imgQueueMultiSelected)).setChecked(data.get(position).isSeleted);
        return convertView;
    }
}
