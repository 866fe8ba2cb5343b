package com.oblaro.DualPhotoframe.family.Photo.frame.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that sets its own pixel size to a value found by binary search between minTextSize
 * and maxTextSize. The search tests whether the laid-out text fits the view's content area.
 */
public class FestivalAutoResizeTextView extends TextView {

    private boolean initialized; // When the widget is created, we need refit
    RectF textRect; // bounding box for text
    TextPaint textPaint; // actual object with attributes.
    float spacingMult = 1.0f; // spacing.
    float spacingAdd = 0.0f; // spacing.
    private float maxTextSize = 1000f; // limit on biggest text to start
    private float minTextSize = 20f; // limit on smallest text
    private int maxLines; // limit on number of lines allowed.
    private boolean enabled = true; // resize turned on?.
    private RectF availableRect; // working area for text.
    private SparseIntArray textCache; // cache for generated text sizes.

    public FestivalAutoResizeTextView(Context context) {
        super(context);
        textRect = new RectF();
        textPaint = new TextPaint(getPaint());
        maxTextSize = getTextSize();
        availableRect = new RectF();
        textCache = new SparseIntArray();
        if (maxLines == 0) {
            maxLines = -1;
        }
        // The TextView constructor may call the overridden setters before this point, when
        // textCache is still null. autofit returns early until this flag is set.
        initialized = true;

    }

    /**
     * Determine which result size fits on the view
     *
     * @param min        minimum value of text size
     * @param max        maximum value of text size
     * @param sizeTester sizeTester object which tests each size
     * @param availableSpace rectange specifying available space
     * @return best size
     */
    private int findBestSize(int min, int max, SizeTester sizeTester, RectF availableSpace) {

        int bestSize;
        // With caching on, the key is the text length alone, so two strings of equal length share
        // one size. SparseIntArray returns 0 for a missing key, so a stored 0 reads as a miss.
        if (!enabled) {
            bestSize = binarySearch(min, max, sizeTester, availableSpace);
        } else {
            String text = getText().toString();
            int key = (text == null) ? 0 : text.length();
            bestSize = textCache.get(key);
            if (bestSize == 0) { // not cached, we must calculate it
                bestSize = binarySearch(min, max, sizeTester, availableSpace);
                textCache.put(key, bestSize);
            }
        }

        return bestSize;
    }

    /**
     * Runs auto resize logic.
 */
    private void refitText() {
        autofit();
    }

    /**
     * Do a binary search for the correct text size
     *
     * @param lower      the minimum value of text size
     * @param upper      the maximum value of text size (exclusive)
     * @param sizeTester tests a size and returns the result
     * @param availableSpace rectangle specifying available space
     * @return optimal size
     */
    private static int binarySearch(int lower, int upper, SizeTester sizeTester, RectF availableSpace) {

        // upper is exclusive. A negative testSize result means the text fits, positive means too
        // big, and zero returns mid at once. If no step moves lastBest, lower is returned.
        // Example: lower 30, upper 500 tests mid = (30 + 499) >>> 1 = 264 first.
        int lastBest = lower;
        int lo = lower;
        int hi = upper - 1;
        while (lo <= hi) {
            // The unsigned shift keeps mid non-negative even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int result = sizeTester.testSize(mid, availableSpace);
            if (result < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (result > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        return lastBest;

    }

    /**
     * Reaize the text size with default width andheight.
     */
    private void autofit() {
        if (!initialized) return;

        final int startSize = (int) minTextSize;
        // The available area is the measured size minus compound padding. Before the first measure
        // pass these are 0, so the area has no room.
        final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom()
                - getCompoundPaddingTop();
        this.textWidth = getMeasuredWidth() - getCompoundPaddingLeft()
                - getCompoundPaddingRight();
        availableRect.right = this.textWidth;
        availableRect.bottom = heightLimit;
        // Calls super directly, because the overrides below would overwrite maxTextSize and clear
        // the cache.
        super.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                findBestSize(startSize, (int) maxTextSize, sizeTester, availableRect)
        );
    }


    /**
     * Set the lower text size limit to a fixed 30 and refit the text.
     *
     * @param minTextSize ignored
     */
    public final void setMinTextSize(float minTextSize) {
        // The argument is ignored, and the lower limit always becomes 30 px.
        this.minTextSize = 30;
        refitText();
    }


    /**
     * Return the limit on the number of lines.
     *
     * @return line limit, -1 if unlimited
     */
    @Override
    public int getMaxLines() {
        return this.maxLines;
    }

    /**
     * @see android.widget.TextView#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached sizes depend on the old width and height, so they are dropped before any refit.
        textCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) refitText();

    }

    /**
     * @see android.widget.TextView#onTextChanged(CharSequence, int, int, int)
     */
    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);

        refitText();
    }

    int textWidth;

    private final SizeTester sizeTester = new SizeTester() {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public int testSize(final int suggestedSize, final RectF availableSpace) {
            // Returns only -1 (fits) or 1 (too big or more lines than maxLines), never 0. Because
            // of this, binarySearch always runs to the end.
            textPaint.setTextSize(suggestedSize);
            String text = getText().toString();
            // In single-line mode, height is one line of font spacing and width is the unwrapped
            // text width.
            boolean singleLine = getMaxLines() == 1;
            if (singleLine) {
                textRect.bottom = textPaint.getFontSpacing();
                textRect.right = textPaint.measureText(text);
            } else {
                // Wraps at textWidth, which autofit assigns before starting the search.
                StaticLayout layout = new StaticLayout(text, textPaint,
                        textWidth, Layout.Alignment.ALIGN_NORMAL, spacingMult,
                        spacingAdd, true);

                if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                    return 1;
                }
                textRect.bottom = layout.getHeight();
                int maxWidth = -1;
                for (int i = 0; i < layout.getLineCount(); i++) {
                    if (maxWidth < layout.getLineWidth(i)) {
                        maxWidth = (int) layout.getLineWidth(i);
                    }
                }
                textRect.right = maxWidth;
            }
            // availableRect keeps left and top at 0. Moving textRect to the origin makes contains
            // a plain size comparison.
            textRect.offsetTo(0, 0);
            if (availableSpace.contains(textRect)) {
                // may be too small, don't worry we will find the best match
                return -1;
            }
            // else, too big
            return 1;
        }
    };

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored for the StaticLayout in testSize. No refit runs here.
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        refitText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        refitText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        refitText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // false maps to -1, meaning no line limit.
        maxLines = singleLine ? 1 : -1;
        refitText();
    }

    @Override
    public void setText(final CharSequence text, BufferType type) {
        super.setText(text, type);
        autofit();
    }

    @Override
    public void setTextSize(float size) {
        // The value becomes the upper bound in pixels exactly as given, with no sp conversion. The
        // displayed size then comes from autofit.
        maxTextSize = size;
        textCache.clear();
        autofit();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        // Falls back to system resources when there is no context.
        Resources r = c == null ? Resources.getSystem() : c.getResources();
        maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        textCache.clear();
        autofit();
    }

    /**
     * Contract: negative means the size fits, positive means too big, zero means an exact match.
     */
    interface SizeTester {

        int testSize(final int suggestedSize, final RectF availableSpace);
    }

}
