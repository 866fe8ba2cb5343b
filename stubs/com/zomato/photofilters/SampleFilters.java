// Stand-in for the photofilters library's sample filters (not served): each a different colour
// matrix, worked out per pixel by Filter.
package com.zomato.photofilters;

import com.zomato.photofilters.imageprocessors.Filter;

public final class SampleFilters {
    private SampleFilters() {
    }

    /** Brighter, with more contrast. */
    public static Filter getStarLitFilter() {
        // The library builds this from tone curves and sub-filters; here it is one fixed matrix.
        return new Filter(new float[]{1.3f, 0, 0, 0, -10, 0, 1.3f, 0, 0, -10, 0, 0, 1.3f, 0, -10});
    }

    /** A blue cast. */
    public static Filter getBlueMessFilter() {
        return new Filter(new float[]{0.8f, 0, 0, 0, 0, 0, 0.9f, 0, 0, 0, 0, 0, 1.2f, 0, 30});
    }

    /** Warmer and more saturated. */
    public static Filter getAweStruckVibeFilter() {
        return new Filter(new float[]{1.4f, -0.2f, -0.2f, 0, 20, -0.2f, 1.4f, -0.2f, 0, 0, -0.2f, -0.2f, 1.4f, 0, -20});
    }

    /** A green cast. */
    public static Filter getLimeStutterFilter() {
        return new Filter(new float[]{0.9f, 0, 0, 0, 0, 0, 1.2f, 0, 0, 25, 0, 0, 0.8f, 0, 0});
    }

    /** Darker and grey. */
    public static Filter getNightWhisperFilter() {
        return new Filter(new float[]{0.2f, 0.4f, 0.1f, 0, -20, 0.2f, 0.4f, 0.1f, 0, -20, 0.2f, 0.4f, 0.1f, 0, -10});
    }
}
