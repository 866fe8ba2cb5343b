/*
 * Builds a square sticker frame, six handle sizes wide. It stacks the content view from
 * createView, a border inset by half a handle, and three corner handles on top. Dragging the body
 * changes the sticker's translation, and dragging the bottom-right handle resizes the frame
 * through its layout params and rotates it around its centre. Both gestures measure points in the
 * parent's coordinates. Every ACTION_DOWN reports the sticker and its child index, and a body
 * touch that never moves ends in performClick. Delete removes the sticker from its parent, and
 * flip mirrors only the content view.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.views;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.listner.OnStickerClickListner;

/**
 * <p>Base of the image and text stickers: the view from createView inside a border, with a
 * delete handle (top left), a flip handle (top right, the extra control) and a resize and rotate
 * handle (bottom right). Dragging the body moves the sticker; any touch tells the
 * OnStickerClickListner.</p>
 */
public abstract class FestivalStickerView extends FrameLayout {

    private final OnStickerClickListner stickerClickListner;
    private final View border;
    private final ImageView deleteControl;
    private final ImageView flipControl;
    private final ImageView scaleControl;
    private final View mainView;
    private final int handleSize;

    // Touch state, in the parent's coordinates.
    private float lastX, lastY;
    private boolean moved;
    private float startDistance, startAngle, startRotation;
    private int startWidth, startHeight;

    public FestivalStickerView(Context context, OnStickerClickListner stickerClickListner) {
        super(context);
        this.stickerClickListner = stickerClickListner;
        // 24 dp in pixels. Example: at density 2.0, a handle is 48 px and a new sticker is 288 px
        // square.
        handleSize = Math.round(24 * getResources().getDisplayMetrics().density);
        int size = handleSize * 6;
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        border = new View(context);
        border.setBackgroundResource(R.drawable.sticker_border);
        deleteControl = createHandle(R.drawable.sticker_delete, Gravity.TOP | Gravity.LEFT);
        flipControl = createHandle(R.drawable.sticker_flip, Gravity.TOP | Gravity.RIGHT);
        scaleControl = createHandle(R.drawable.sticker_scale, Gravity.BOTTOM | Gravity.RIGHT);

        // createView runs inside this constructor, before a subclass's own field initializers and
        // constructor body, so subclass instance fields are still at their defaults when it is
        // called.
        mainView = createView();
        FrameLayout.LayoutParams inner = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A half-handle margin puts each corner handle's centre on a corner of the content and
        // border.
        inner.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(mainView, inner);
        // The copied params give the border the same size and margins as the content view.
        addView(border, new FrameLayout.LayoutParams(inner));
        // Views added later are drawn on top, so the handles sit above the content and border and
        // receive touches on them first.
        addView(deleteControl);
        addView(flipControl);
        addView(scaleControl);

        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(FestivalStickerView.this);
            }
        });
        flipControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negating scaleX on each tap switches the mirroring on and off. Only the content
                // flips; the border and handles stay as they are.
                mainView.setScaleX(-mainView.getScaleX());
            }
        });
        // A touch listener rather than a click listener, because resizing needs every move of the
        // drag.
        scaleControl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return resizeAndRotate(event);
            }
        });
    }

    private ImageView createHandle(int drawable, int gravity) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(drawable);
        handle.setLayoutParams(new FrameLayout.LayoutParams(handleSize, handleSize, gravity));
        return handle;
    }

    /** The sticker's own content: an image or a text view. */
    public abstract View createView();

    /** The flip handle; text stickers hide it. */
    public View getExtraControlView() {
        return flipControl;
    }

    /** Hides or shows the border and handles; a hidden (GONE) extra control stays hidden. */
    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE keeps each control's layout space, so hiding the controls does not change the
        // sticker's size.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteControl.setVisibility(visibility);
        scaleControl.setVisibility(visibility);
        // Example: a text sticker sets the flip handle to GONE. Without this check, showing the
        // controls would make it VISIBLE again.
        if (flipControl.getVisibility() != View.GONE)
            flipControl.setVisibility(visibility);
    }

    // The touch point in the parent's coordinates, which moving or rotating this view leaves as is.
    private float[] inParent(MotionEvent event) {
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        // Raw coordinates are screen-absolute. The parent's screen position is read again on every
        // event, so scrolling the parent is taken into account.
        return new float[]{event.getRawX() - location[0], event.getRawY() - location[1]};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = inParent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stickerClickListner.onStickerClick(this, ((ViewGroup) getParent()).indexOfChild(this));
                // moved starts false on each touch, so only movement within this touch counts.
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is taken from the point stored at the end of the last call; for the
                // first move, that is the touch-down point.
                setTranslationX(getTranslationX() + point[0] - lastX);
                setTranslationY(getTranslationY() + point[1] - lastY);
                // Once any move shifts the point, moved stays true until the next touch begins.
                moved = moved || point[0] != lastX || point[1] != lastY;
                break;
            case MotionEvent.ACTION_UP:
                // Only a touch that never moved counts as a click, so a drag does not trigger
                // click listeners.
                if (!moved)
                    performClick();
                break;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    // Distance and angle from the sticker's centre to the handle set the size and rotation.
    private boolean resizeAndRotate(MotionEvent event) {
        float[] point = inParent(event);
        // getX includes the translation, and rotation turns the view around its centre pivot, so
        // this centre does not move when the sticker rotates.
        float dx = point[0] - (getX() + getWidth() / 2f);
        float dy = point[1] - (getY() + getHeight() / 2f);
        float distance = (float) Math.hypot(dx, dy);
        // atan2 gives a result from -180 to 180 degrees. With y pointing down, a handle to the
        // right of the centre is at 0° and one below it is at 90°.
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stickerClickListner.onStickerClick(this, ((ViewGroup) getParent()).indexOfChild(this));
                // The start values are stored once, and each move computes size and rotation from
                // them rather than adding up small steps.
                startDistance = distance;
                startAngle = angle;
                startRotation = getRotation();
                startWidth = getWidth();
                startHeight = getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                // startDistance is zero only when the touch went down exactly on the centre; the
                // size is then left as it is.
                if (startDistance > 0) {
                    float scale = distance / startDistance;
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // Example: with startWidth 288, a distance that grows from 100 to 150 gives
                    // 432. A distance of 10 gives 29, which is raised to the floor of two handles,
                    // 96 px at density 2.
                    params.width = Math.max(handleSize * 2, Math.round(startWidth * scale));
                    params.height = Math.max(handleSize * 2, Math.round(startHeight * scale));
                    setLayoutParams(params);
                }
                // Example: a start rotation of 30° and an angle that moves from 45° to 90° give
                // 75°. When the angle wraps from 179 to -179, the sum changes by -358, which shows
                // the same as +2.
                setRotation(startRotation + angle - startAngle);
                break;
        }
        return true;
    }
}
