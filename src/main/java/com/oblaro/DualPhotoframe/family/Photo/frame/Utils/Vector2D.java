/*
 * Point type used as a 2D vector; angleBetween normalizes both vectors in place, then returns the
 * signed angle from v1 to v2 in degrees.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.Utils;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static float angleBetween(Vector2D v1, Vector2D v2) {
        v1.normalize(); //might just normalize while calculating it
        v2.normalize();
        double dAng = Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x);
        return (float) (dAng * (180 / Math.PI)); //180/Math.PI converts to deg
    }

    private void normalize() {
        float mag = (float) (Math.sqrt(x * x + y * y));
        x /= mag;
        y /= mag;
    }
}
