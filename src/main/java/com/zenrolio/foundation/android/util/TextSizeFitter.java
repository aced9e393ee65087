/*
 * Finds the largest whole-pixel text size at which a TextView's text fits its measured area, then
 * scales it and applies it. fit passes the Options preset to measureFit, which subtracts the
 * chosen padding and binary-searches sizes from 0 up to twice the measured height. For each size
 * it asks TextMeasurer whether the text fits by width, height and greedy line count. One static
 * Paint is shared by every call: measureFit sets its typeface and compare sets its size before
 * each measurement. The view must already be measured, since its measured width and height drive
 * the whole search.
 */
package com.zenrolio.foundation.android.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenrolio.foundation.android.R;

/**
 * Fits the text size of a TextView to its available area.
 */
@Deprecated
public class TextSizeFitter {
    private static final Paint paint = new Paint();

    @SuppressWarnings("deprecation")
    @Deprecated
    public static float fit(TextView textView, TextSizeFitter.Options options) {

        float textSize = measureFit(
                textView,
                options.getScale(),
                options.getLines(),
                null,
                options.isSingleLine(),
                options.isIgnoreBackgroundPadding(),
                options.isIgnoreCompoundPadding(),
                options.isAllowWordBreak());
        // Non-positive results, -1 for no width or 0 when nothing fits, leave the view's size
        // unchanged but are still returned.
        if (textSize > 0) {
            // Set in pixels, since the search works in raw paint sizes.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        return textSize;
    }

    private static float measureFit(TextView textView, float scale, int lines, CharSequence text,
        boolean singleLine, boolean ignoreBackgroundPadding, boolean ignoreCompoundPadding, boolean allowWordBreak) {

        paint.setTypeface(textView.getTypeface());

        // fit always passes null here, so the view's current text is measured.
        if (text == null) {
            text = textView.getText();
        }
        int measuredHeight = textView.getMeasuredHeight();
        // Upper search bound: twice the measured height, so a view 60 px tall searches 0 to 119;
        // an unmeasured view uses the max_text_size dimension instead.
        int maxTextSize = measuredHeight > 0 ?
                measuredHeight * 2 :
                textView.getContext().getResources().getDimensionPixelOffset(R.dimen.max_text_size);
        Rect paddingRect = getInsets(textView, ignoreBackgroundPadding, ignoreCompoundPadding);
        int availableHeight = textView.getMeasuredHeight() - (paddingRect.top + paddingRect.bottom);
        int availableWidth = textView.getMeasuredWidth() - (paddingRect.left + paddingRect.right);

        // With no usable width nothing can fit. An empty or negative height is not checked here;
        // it simply fails every size, giving 0.
        if (availableWidth <= 0) {
            return -1;
        }

        Rect availableRect = new Rect(0, 0, availableWidth, availableHeight);
        // Scale applies after the search, so a fitting 50 px becomes 30 px at 0.6. Word wrap stays
        // off: on one line it skips the width check, and single-line text would overflow.
        return binarySearchTextSize(0, maxTextSize, new TextMeasurer(paint, text, lines, false, allowWordBreak), availableRect) * scale;
    }

    private static Rect getInsets(TextView textView, boolean ignoreBackgroundPadding, boolean ignoreCompoundPadding) {
        // Both ignored gives no insets, and neither ignored gives the full compound padding.
        // Otherwise only the kept part is added: compound padding minus background padding, or the
        // background's own padding.
        if (ignoreBackgroundPadding && ignoreCompoundPadding) {
            return new Rect();
        } else if (!ignoreBackgroundPadding && !ignoreCompoundPadding) {
            return getPaddingRect(textView);
        } else {
            Rect insets = new Rect();
            if (!ignoreCompoundPadding) {
                addInsets(insets, getTextPadding(textView));
            }

            if (!ignoreBackgroundPadding) {
                addInsets(insets, getBackgroundPadding(textView));
            }

            return insets;
        }
    }

    private static Rect getPaddingRect(TextView textView) {
        // Compound padding covers the view padding plus any compound drawables and their spacing.
        return new Rect(textView.getCompoundPaddingLeft(), textView.getCompoundPaddingTop(), textView.getCompoundPaddingRight(), textView.getCompoundPaddingBottom());
    }

    private static void addInsets(Rect target, Rect addRect) {
        target.left += addRect.left;
        target.top += addRect.top;
        target.right += addRect.right;
        target.bottom += addRect.bottom;
    }

    /**
     * Compound padding with the background drawable's padding taken out: 20 px compound minus 8 px
     * background leaves 12 px.
     */
    private static Rect getTextPadding(TextView view) {
        Rect textPadding = getPaddingRect(view);
        Rect backgroundPadding = getBackgroundPadding(view);
        textPadding.left -= backgroundPadding.left;
        textPadding.top -= backgroundPadding.top;
        textPadding.right -= backgroundPadding.right;
        textPadding.bottom -= backgroundPadding.bottom;

        return textPadding;
    }

    private static Rect getBackgroundPadding(TextView view) {
        Rect padding = new Rect();
        // No background means zero padding.
        if (view.getBackground() != null) {
            view.getBackground().getPadding(padding);
        }

        return padding;
    }

    // Finds the largest size below maxTextSize for which the measurer reports a fit
    private static int binarySearchTextSize(int minTextSize, int maxTextSize, TextSizeFitter.TextMeasurer measurer, Rect rect) {
        int acceptableSize = minTextSize;
        // high is inclusive, so maxTextSize itself is never tried.
        int high = maxTextSize - 1;

        while (minTextSize <= high) {
            // + binds tighter than >>>, so this is (min + high) >>> 1; the unsigned shift keeps
            // the midpoint correct if the sum overflows.
            int middleSize = minTextSize + high >>> 1;
            // compare returns only -1 or 1, so each step moves one bound and the loop always ends.
            // With max 100 and sizes up to 40 fitting, the probes 49, 24, 36, 42, 39, 40 and 41
            // return 40.
            int comparison = measurer.compare(middleSize, rect);
            if (comparison < 0) {
                minTextSize = middleSize + 1;
                acceptableSize = middleSize;
            } else if (comparison > 0) {
                high = middleSize - 1;
            }
        }

        // Stays at the starting minimum, 0 here, when no size fits.
        return acceptableSize;
    }

    /**
     * Decides whether one text size fits a rectangle; it reconfigures the shared Paint on each
     * compare.
     */
    private static class TextMeasurer {
        private final Paint paint;
        private final CharSequence text;
        private final boolean wordWrap;
        private final int lineCount;
        private boolean ignoreSpans;


        public TextMeasurer(Paint paint, CharSequence text, int lineCount, boolean wordWrap, boolean ignoreSpans) {
            this.paint = paint;
            this.text = text;
            this.lineCount = lineCount;
            this.wordWrap = wordWrap;
            this.ignoreSpans = ignoreSpans;
        }

        public int compare(int textSize, Rect rect) {
            paint.setTextSize(textSize);

            String textString = text.toString();

            // Width of the whole text laid out on one line, rounded up.
            int textWidth = (int)Math.ceil(paint.measureText(textString));

            Paint.FontMetrics paintMetrics = paint.getFontMetrics();
            // Line height from ascent to descent; ascent is negative, so this is positive.
            float textLineHeight = paintMetrics.descent - paintMetrics.ascent;

            if (!ignoreSpans) {
                textLineHeight += getSpanAdjustment(text, paintMetrics);
            }

            // A 24.3 px line over 2 lines needs 49 px.
            int expectedTextHeight = (int)Math.ceil(textLineHeight * lineCount);
            if (lineCount > 1) {
                // For several lines, the extra room above ascent and below descent is added once
                // per line.
                expectedTextHeight += (-(paintMetrics.top - paintMetrics.ascent) + (paintMetrics.bottom - paintMetrics.descent)) * lineCount;
            }

            // Total width across all allowed lines: 100 px wide and 2 lines gives 200 px, as if
            // the text could be cut anywhere.
            int expectedWidth = rect.width() * lineCount;
            int expectedHeight = rect.height();

            boolean linesFit = wordWrap || textWidth < expectedWidth;
            // The comparisons are strict: text exactly as tall as the area does not fit.
            boolean heightFit = expectedTextHeight < expectedHeight;
            // A single-line fit skips the word count; a multi-line fit also needs greedy wrapping
            // at spaces to use no more lines than allowed.
            boolean lineCountFit = lineCount == 1 || lineCount >= countLines(rect.width());

            if (linesFit && heightFit && lineCountFit) {
                return -1;
            }

            return 1;
        }

        /**
         * Extra height for super- and subscript is ascent/2 - ascent*scale. With ascent -40, a
         * full-size superscript adds 20 px and a 0.5 RelativeSizeSpan adds 0. Any subscript adds a
         * further -ascent/2, which is 20 px.
         */
        private float getSpanAdjustment(CharSequence text, Paint.FontMetrics fontMetrics) {
            if (!(text instanceof Spanned)) {
                return 0;
            }

            float adjustment = 0;

            final Spanned spannableText = (Spanned) this.text;
            int superscriptPoint = findSpanStart(spannableText, SuperscriptSpan.class);
            if (superscriptPoint >= 0) {
                // The size scale is read from the first RelativeSizeSpan on the superscript's
                // first character, defaulting to 1.
                RelativeSizeSpan[] superscriptSizeSpans = spannableText.getSpans(superscriptPoint, superscriptPoint + 1, RelativeSizeSpan.class);
                float superscriptFontSizeScale;
                if (superscriptSizeSpans.length > 0) {
                    superscriptFontSizeScale = superscriptSizeSpans[0].getSizeChange();
                } else {
                    superscriptFontSizeScale = 1.0f;
                }

                float superscriptAscent = fontMetrics.ascent * superscriptFontSizeScale;
                adjustment = fontMetrics.ascent / 2.0F - superscriptAscent;
            }

            if (findSpanStart(spannableText, SubscriptSpan.class) >= 0) {
                adjustment += -(fontMetrics.ascent / 2.0F);
            }

            return adjustment;
        }

        /**
         * Start of the first span of the given type found anywhere in the text, or -1 when there
         * is none.
         */
        private int findSpanStart(Spanned spannable, Class spanClass) {
            Object[] spans = spannable.getSpans(0, spannable.length(), spanClass);
            if (spans.length > 0) {
                return spannable.getSpanStart(spans[0]);
            } else {
                return -1;
            }
        }

        /**
         * Greedy count: each word adds its width plus one space, and once the running width passes
         * the limit a new line starts with just that word.
         */
        private int countLines(int width) {
            float spaceWidth = paint.measureText(" ");

            String[] words = text.toString().split(" ");

            int lineCount = 1;
            float currentLineWidth = 0;

            for (String word : words) {
                float wordWidth = paint.measureText(word);
                currentLineWidth += wordWidth + spaceWidth;

                if (currentLineWidth > width) {
                    lineCount++;
                    currentLineWidth = wordWidth;
                }
            }

            // A last line still over the width, such as one word wider than the whole area, counts
            // as one more line.
            if (currentLineWidth > width) {
                lineCount++;
            }

            return lineCount;
        }
    }

    /**
     * Presets only: the builder methods are private, so callers pick one of these constants. Unset
     * fields default to one line, scale 1, background padding ignored and compound padding kept.
     */
    public static class Options {
        public final static Options DEFAULT = create();
        public final static Options FULL_SIZE = create().withScale(1.0F);
        public final static Options SINGLE_LINE_SHRUNK = create().withScale(0.6F).withSingleLine(true);
        public final static Options SHRUNK = create().withScale(0.6F);
        public final static Options SHRUNK_WORD_BREAK = create().withScale(0.6f).withAllowWordBreak(true);
        public final static Options SINGLE_LINE = create().withSingleLine(true);
        public final static Options TWO_LINES = create().withLines(2);
        /**
         * withDefaultScale means a scale of 0.6.
         */
        public final static Options SHRUNK_IGNORING_PADDING = create().withDefaultScale().withIgnoreBackgroundPadding(true).withIgnoreCompoundPadding(true);
        public final static Options SHRUNK_WITH_PADDING = create().withDefaultScale().withIgnoreBackgroundPadding(false).withIgnoreCompoundPadding(false);
        public final static Options TWO_LINES_SHRUNK = create().withScale(0.8F).withLines(2);
        public final static Options SINGLE_LINE_SHRUNK_SMALL = create().withScale(0.4F).withSingleLine(true);
        public final static Options SINGLE_LINE_WORD_BREAK = create().withScale(0.8F).withAllowWordBreak(true).withSingleLine(true);
        public final static Options SHRUNK_DEFAULT = create().withDefaultScale();

        private int lines = 1;
        private float scale = 1.0f;
        private boolean ignoreBackgroundPadding = true;
        private boolean ignoreCompoundPadding = false;
        private boolean singleLine = false;
        private boolean allowWordBreak = false;

        private Options() {
        }

        private static TextSizeFitter.Options create() {
            return new TextSizeFitter.Options();
        }

        private TextSizeFitter.Options withSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        private TextSizeFitter.Options withIgnoreBackgroundPadding(boolean ignoreBackgroundPadding) {
            this.ignoreBackgroundPadding = ignoreBackgroundPadding;
            return this;
        }

        private TextSizeFitter.Options withIgnoreCompoundPadding(boolean ignoreCompoundPadding) {
            this.ignoreCompoundPadding = ignoreCompoundPadding;
            return this;
        }

        private TextSizeFitter.Options withAllowWordBreak(boolean allowWordBreak) {
            this.allowWordBreak = allowWordBreak;
            return this;
        }

        private TextSizeFitter.Options withLines(int lines) {
            this.lines = lines;
            return this;
        }

        private TextSizeFitter.Options withScale(float scale) {
            this.scale = scale;
            return this;
        }

        private TextSizeFitter.Options withDefaultScale() {
            return this.withScale(0.6f);
        }

        public boolean isSingleLine() {
            return this.singleLine;
        }

        public boolean isIgnoreBackgroundPadding() {
            return this.ignoreBackgroundPadding;
        }

        public boolean isIgnoreCompoundPadding() {
            return this.ignoreCompoundPadding;
        }

        public boolean isAllowWordBreak() {
            return this.allowWordBreak;
        }

        public int getLines() {
            return this.lines;
        }

        public float getScale() {
            return this.scale;
        }
    }
}
