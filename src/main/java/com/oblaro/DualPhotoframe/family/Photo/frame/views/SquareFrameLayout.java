package com.oblaro.DualPhotoframe.family.Photo.frame.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }
    public SquareFrameLayout(Context context, AttributeSet st)
    {
        super(context,st);
    }
    public SquareFrameLayout(Context context,AttributeSet st, int defaultStyle)
    {
        super(context,st,defaultStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // The width spec is reused for the height so the layout and its children measure square.
        setMeasuredDimension(widthMeasureSpec,widthMeasureSpec);
    }
}
