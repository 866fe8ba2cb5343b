/*
 * Feeds a list-style widget with frame thumbnails, one cell per PhotoFrameModel. getView reuses
 * the view it is handed when there is one, otherwise inflates border_item_view. Glide then loads
 * the model's thumbnail resource id into that view's overlay_view.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.PhotoFrameModel;

import java.util.ArrayList;

public class PhotoFrameAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PhotoFrameModel> frames;
    private LayoutInflater inflater;

    public PhotoFrameAdapter(Context context, ArrayList<PhotoFrameModel> frames) {
        this.context = context;
        this.frames = frames;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.frames.size();
    }

    @Override
    public Object getItem(int position) {
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        PhotoFrameModel framesPojo = this.frames.get(position);
        if (convertView == null)
            v = inflater.inflate(R.layout.border_item_view, null);
        ImageView imageView = v.findViewById(R.id.overlay_view);
        // Boxing the id as Integer selects Glide's resource-id load rather than a path or URL
        // load.
        Glide.with(this.context).load(Integer.valueOf(framesPojo.getThumbnailResId())).into(imageView);
        return v;
    }
}
