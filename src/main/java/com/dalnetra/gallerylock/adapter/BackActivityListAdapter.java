/*
 * List adapter that shows one row per entry, pairing a name with an icon that Glide loads from the
 * string at the same position. Rows are recycled through a ViewHolder stored in the view's tag, so
 * view lookups run only when a new row is inflated.
 */
package com.dalnetra.gallerylock.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnetra.gallerylock.R;

import java.util.ArrayList;

public class BackActivityListAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater infalter;
    String TAG = "ListAdapter";
    ArrayList<String> iconArray = new ArrayList<>();
    int width;
    ArrayList<String> nameArray = new ArrayList<>();

    public BackActivityListAdapter(Activity c, ArrayList<String> listIcon, ArrayList<String> listName) {
        infalter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = c;
        iconArray = listIcon;
        nameArray = listName;
    }

    @Override
    public int getCount() {
        // The count follows iconArray, and nameArray is read at the same positions, so it must be
        // at least as long.
        return iconArray.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the stored strings.
        return i;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // width is refreshed on every call from the current display metrics.
        width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder attached as the tag.
        if (row == null) {

            row = LayoutInflater.from(mContext).inflate(R.layout.layout_back_activity_list_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) row.findViewById(R.id.imglogo);
            holder.title = (TextView) row.findViewById(R.id.txtname);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.title.setText(nameArray.get(position));
        // The placeholder shows while the icon loads. centerCrop fills the image view, cropping
        // the edges that overflow.
        Glide.with(mContext)
                .load(iconArray.get(position))
                .centerCrop()
                .placeholder(R.mipmap.appicon)
                .crossFade()
                .into(holder.image);
        System.gc();
        return row;
    }

    /**
     * Holds the views of one row so that recycled rows skip the lookups.
     */
    public class ViewHolder {
        TextView title;
        TextView des;
        ImageView image;
    }
}
