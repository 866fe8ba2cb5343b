// Stand-in for the photofilters library's Filter (not served): a colour matrix applied to every
// pixel in Java. new Filter() is the identity, so it changes nothing.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {
    // Rows r, g, b: four factors (r, g, b, a) and an offset each.
    private final float[] matrix;

    public Filter() {
        this(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0});
    }

    public Filter(float[] matrix) {
        this.matrix = matrix;
    }

    /** Returns a filtered copy of the bitmap; the input stays as it is. */
    public Bitmap processFilter(Bitmap inputImage) {
        // The library's Filter runs its sub-filters in native code; this one works the matrix out
        // in Java, pixel by pixel.
        int w = inputImage.getWidth();
        int h = inputImage.getHeight();
        int[] pixels = new int[w * h];
        inputImage.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24, r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            pixels[i] = (a << 24) | (channel(0, r, g, b, a) << 16) | (channel(5, r, g, b, a) << 8)
                    | channel(10, r, g, b, a);
        }
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, w, 0, 0, w, h);
        return output;
    }

    private int channel(int row, int r, int g, int b, int a) {
        float v = matrix[row] * r + matrix[row + 1] * g + matrix[row + 2] * b + matrix[row + 3] * a
                + matrix[row + 4];
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
