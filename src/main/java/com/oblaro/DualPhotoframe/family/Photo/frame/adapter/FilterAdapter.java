/*
 * Shows a list of ThumbnailItem entries. Each row inflates border_item_view, shows the item's
 * image bitmap in overlay_view, and on a tap passes the item's filter to
 * ThumbnailCallback.onFilterSelected. The adapter is declared with the raw RecyclerView.Adapter
 * type, so onBindViewHolder has to cast the holder back to ThumbnailViewHolder.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.listner.ThumbnailCallback;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.ThumbnailItem;

import java.util.List;

/**
 * Shows the filtered thumbnails. A tap hands that thumbnail's filter to the callback.
 */
public class FilterAdapter extends RecyclerView.Adapter {
    private List<ThumbnailItem> thumbnails;
    private ThumbnailCallback callback;

    public FilterAdapter(List<ThumbnailItem> thumbnails, ThumbnailCallback callback) {
        this.thumbnails = thumbnails;
        this.callback = callback;
    }

    /**
     * Looks up overlay_view once per created row rather than on every bind.
     */
    static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.overlay_view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.border_item_view, parent, false);
        return new ThumbnailViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ThumbnailItem item = thumbnails.get(position);
        ((ThumbnailViewHolder) holder).thumbnail.setImageBitmap(item.image);
        // The listener is set again on each bind and captures the item, not the position, so a
        // recycled row reports the filter now shown in it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onFilterSelected(item.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }
}
