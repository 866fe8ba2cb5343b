/*
 * Puts one horizontal LinearLayout inside the scroll view. setListAdapter fills it all at once by
 * asking the adapter for every view, with no recycling, and gives each view a click listener. The
 * listener field is read at click time, so setOnItemClickListener works whether it is called
 * before or after the adapter is set.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Lays out its adapter's views side by side in a row that scrolls horizontally. A tap on an item
 * reaches the OnItemClickListener with its position and the adapter's id; there is no AdapterView,
 * so the parent argument is null.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setListAdapter(final ListAdapter adapter) {
        // Setting a new adapter replaces the old rows. Later changes to the adapter's data show
        // only after setListAdapter is called again.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No convertView is passed, so every row is newly created by the adapter.
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
