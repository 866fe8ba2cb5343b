/*
 * Adapts a list of drawable resource ids. getItem returns the id, and getView shows it in the
 * overlay_view ImageView of border_item_view, reusing convertView when one is given. The list is
 * kept by reference, so its contents at each call decide what shows.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;

import java.util.ArrayList;

/**
 * Shows the sticker drawables in the sticker list. The item id is the position.
 */
public class FestivalStickerAdapter extends BaseAdapter {
    private ArrayList<Integer> stickerIds;
    private LayoutInflater inflater;

    public FestivalStickerAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.stickerIds = stickerIds;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A fresh row is inflated only when there is no recycled view to reuse; a reused view just
        // gets its image replaced.
        if (convertView == null)
            v = inflater.inflate(R.layout.border_item_view, parent, false);
        ((ImageView) v.findViewById(R.id.overlay_view)).setImageResource(stickerIds.get(position));
        return v;
    }
}
