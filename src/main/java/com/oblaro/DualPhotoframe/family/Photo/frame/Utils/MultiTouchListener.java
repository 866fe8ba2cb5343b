/*
 * Moves, scales and rotates the view it is attached to. Each event is mapped into the parent's
 * coordinates by inParent. With one finger, the view is translated by how far that finger moved
 * since the last event. With two fingers, it is scaled by the ratio of the new to the old finger
 * span and rotated by the angle between the two spans. The fields carry the last point and the
 * last span from one call to the next, and every call ends by storing the first point for the next
 * move to measure from.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.Utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user move a view with one finger, and scale and rotate it with two. Points are taken
 * in the parent's coordinates, which moving, scaling or rotating the view leaves as they are.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    private final Vector2D lastSpan = new Vector2D();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] first = inParent(view, event, 0);
        switch (event.getActionMasked()) {
            // Nothing to do here, but the break still reaches the store at the end, so the first
            // move measures from the touch-down point.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the starting span when the second finger lands; the first two-finger
                // move compares against it.
                setSpan(lastSpan, first, inParent(view, event, 1));
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    Vector2D span = new Vector2D();
                    setSpan(span, first, inParent(view, event, 1));
                    // Example: the span grows from 100 px to 150 px, so scale is 1.5 and it
                    // multiplies whatever scale the view already has.
                    float scale = span.length() / lastSpan.length();
                    view.setScaleX(view.getScaleX() * scale);
                    view.setScaleY(view.getScaleY() * scale);
                    // The old span is copied before lastSpan is overwritten, because angleBetween
                    // needs both the old and the new span.
                    Vector2D previous = new Vector2D();
                    previous.set(lastSpan);
                    lastSpan.set(span);
                    view.setRotation(view.getRotation() + Vector2D.angleBetween(previous, span));
                } else {
                    // Example: the last point was (100, 200) and the finger is now at (110, 195),
                    // so the translation grows by 10 and shrinks by 5. Parent coordinates keep
                    // this from feeding back on itself as the view moves.
                    view.setTranslationX(view.getTranslationX() + first[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + first[1] - lastY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down drags on from where it is.
                first = inParent(view, event, event.getActionIndex() == 0 ? 1 : 0);
                break;
        }
        lastX = first[0];
        lastY = first[1];
        return true;
    }

    private static void setSpan(Vector2D span, float[] from, float[] to) {
        span.set(to[0] - from[0], to[1] - from[1]);
    }

    private static float[] inParent(View view, MotionEvent event, int pointerIndex) {
        float[] point = {event.getX(pointerIndex), event.getY(pointerIndex)};
        // getMatrix applies the view's scale, rotation and translation to the local point, and
        // adding left and top then gives the point in the parent.
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }
}
