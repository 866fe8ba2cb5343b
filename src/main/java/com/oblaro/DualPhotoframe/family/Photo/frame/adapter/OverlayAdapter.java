/*
 * Shows overlay drawables from a list of resource ids and reports which one the user tapped. Each
 * cell inflates border_item_view and shows the id at its position. The holder looks up the
 * adapter's clickListener on every tap, so the listener can be set or replaced after the cells
 * exist.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;

import java.util.ArrayList;

public class OverlayAdapter extends RecyclerView.Adapter {
    private ArrayList<Integer> overlayIds;
    private Context context;
     /**
      * Package-private and read directly by OverlayViewHolder. setClickListener assigns it.
      */
     OverlayClickLisner clickListener;

    public  interface OverlayClickLisner{
        void onOverlayClick(int position);
    }

    public static class OverlayViewHolder extends RecyclerView.ViewHolder {
        final OverlayAdapter adapter;
        final ImageView overlayImage;


        public OverlayViewHolder(final OverlayAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.overlayImage = itemView.findViewById(R.id.overlay_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Passes getAdapterPosition as it is. A tap while the holder has no position
                    // delivers RecyclerView.NO_POSITION (-1) to the listener.
                    adapter.clickListener.onOverlayClick(OverlayViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    /**
     * The list is stored by reference, not copied, and its elements are read as Integer drawable
     * resource ids.
     */
    public OverlayAdapter(Context context, ArrayList overlayIds) {
        this.context = context;
        this.overlayIds = overlayIds;
    }

    public final void setClickListener(OverlayClickLisner clickListener) {
        this.clickListener = clickListener;
    }

    @Override public int getItemCount() {
        return overlayIds.size();
    }



    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OverlayViewHolder overlayViewHolder = (OverlayViewHolder) holder;
        // The resource is decoded on the main thread through setImageResource, with no image
        // loader involved.
        overlayViewHolder.overlayImage.setImageResource(overlayIds.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.border_item_view, parent, false);
        return new OverlayViewHolder(this, root);
    }
}
