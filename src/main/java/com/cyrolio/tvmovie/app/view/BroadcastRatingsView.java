/*
 * Draws a broadcast's conclusion text, a white-framed row of rating columns with one red circle
 * per rating point, and an optional movie star icon, all measured and placed by hand. setBroadcast
 * stores the broadcast. When it is given a positive image height, the view's height is fixed and
 * its width follows from that height; otherwise the height grows with the wrapped conclusion text.
 * onMeasure fixes the width, then init computes every offset, paint, text layout and bitmap that
 * onDraw reads, so drawing relies on a prior measure. Pixel sizes converted from dp and sp, and
 * the circle bitmap, live in static fields that are computed once and shared by all instances.
 */
package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.cyrolio.android.util.DimensionUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Rating;
import com.cyrolio.tvmovie.util.MovieStarUtils;
import com.cyrolio.tvmovie.util.TextUtils;
import com.cyrolio.tvmovie.util.TvMovieUtils;

import java.util.List;

public class BroadcastRatingsView extends View {
    private static final String                 TAG                                     = "com.cyrolio.tvmovie.app.view.BroadcastRatingsView";
    private static final int                    RATINGS_HEADLINES_HEIGHT_TALL_DP        = 20;
    private static final int                    RATINGS_VALUES_HEIGHT_TALL_DP           = 20;
    private static final int                    RATINGS_HEADLINES_HEIGHT_LOW_DP         = 14;
    private static final int                    RATINGS_VALUES_HEIGHT_LOW_DP            = 14;
    private static final int                    RATINGS_HEADLINES_PADDING_LEFT_DP       = 50;
    private static final int                    CONCLUSION_PADDING_LEFT_DP              = 67;
    private static final int                    MOVIE_STAR_PADDING_LEFT_DP              = 10;
    private static final int                    TEXT_SIZE_CONCLUSION_SP                 = 13;
    private static final float                  TEXT_SPACING_MULTI                      = 1.1f;
    private static final int                    RATINGS_HEADLINES_PADDING_TOP_DP        = 3;
    private static final int                    CONCLUSION_PADDING_TOP_DP               = 7;
    private static final int                    MOVIE_STAR_PADDING_BOTTOM_TALL_DP       = 12;
    private static final int                    MOVIE_STAR_PADDING_BOTTOM_LOW_DP        = 0;
    private static final int                    RATING_COLUMN_WIDTH_DP                  = 57;
    private static final int                    RATING_VALUE_CIRCLE_DIAMETER_DP         = 7;
    private static final int                    RATING_VALUE_CIRCLE_TOTAL_WIDTH_DP      = 10;
    private static final int                    TEXT_SIZE_RATING_HEADLINE_VALUE_SP      = 10;
    private static final int                    RATING_VALUE_DELIM_WIDTH_DP             = 1;

    /**
     * Static pixel values filled by initCommonValues on the first measure of any instance, then
     * reused unchanged by every later instance.
     */
    private static int ratingsHeadlinesPaddingLeft;
    private static int conclusionPaddingLeft;
    /**
     * Stays -1 until initCommonValues converts it; init also uses it as the right margin of the
     * conclusion text.
     */
    private static int     movieStarPaddingLeft                    = -1;
    /**
     * Kept per instance because it depends on this view's total height and star bitmap; it is only
     * recomputed when a star bitmap exists.
     */
    private int     movieStarPaddingTop                     = -1;
    /**
     * Built once by createRatingValueCircle and drawn once per rating point by every instance.
     */
    private static Bitmap ratingValueCircle                       = null;
    private static int ratingValueCircleTotalWidth;
    private static int textSizeConclusion;
    private static int ratingValueDelimWidth;
    private static int textSizeRatingHeadline;

    private Broadcast broadcast;
    private int totalWidth;
    /**
     * Holds either the image height passed to setBroadcast or, otherwise, the height that init
     * derives from the text and the two rating rows.
     */
    private int totalHeight = 0;
    private Rect ratingTitleBounds;
    private int ratingsHeadlinesPaddingTop = 0;
    /**
     * Baseline y of the headline texts, computed from the first rating's name only, so all
     * headlines share it.
     */
    private int ratingsHeadlinesPaddingTopBottom = 0;
    /**
     * Per-rating x offset inside its column that centres the name; it has one entry per rating and
     * is allocated only when ratings are non-empty.
     */
    private int[] ratingsHeadlinesPaddingsLeft;
    private int ratingsValuesPaddingTop = 0;
    private int ratingValueCirclePaddingTop = 0;
    private int conclusionPaddingTop = 0;
    private int ratingColumnWidth = 0;
    private int ratingsHeadlinesWidth = 0;
    private int ratingsHeadlinesHeight;
    private int ratingsValuesHeight;
    /**
     * Set once a positive image height is passed; a later call with zero or less does not clear
     * it.
     */
    private boolean phoneLandWithMovieAndImage = false;

    private TextPaint conclusionTextPaint;
    private Paint     ratingHeadlineTextPaint;
    private Paint     ratingsHeadlinesBgPaint;

    private StaticLayout textLayout;
    private Bitmap       movieStarBmp;

    public BroadcastRatingsView(Context context) {
        super(context);
    }

    public BroadcastRatingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BroadcastRatingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A maxImageHeight of zero or less leaves totalHeight and the mode from any earlier call
     * unchanged.
     */
    public void setBroadcast(Broadcast broadcast, int maxImageHeight)
    {
        this.broadcast = broadcast;

        // maxImageHeight > 0 if it is necessary to calculates the height of the view
        if (maxImageHeight > 0)
        {
            this.totalHeight = maxImageHeight;
            phoneLandWithMovieAndImage = true;
        }

        // requestLayout is needed because all geometry is computed during measure; invalidate
        // alone would redraw with the old offsets.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (broadcast == null) {
            setMeasuredDimension(0, 0);
            return;
        }

        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width mode the view falls back to its current width, which is 0
        // before its first layout.
        if (measureWidthMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            totalWidth = getWidth();
        } else {
            totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        // totalHeight > 0 if it is necessary to calculates the width of the view
        if (phoneLandWithMovieAndImage && totalHeight > 0)
        {
            // Width follows height at 102 per 20. For example, a height of 200 gives 200 / 20 *
            // 102 = 1020, which is kept only if it does not exceed the width from the spec.
            int totalWidth = Math.round((float)totalHeight / RATINGS_VALUES_HEIGHT_TALL_DP * 102);
            if (totalWidth <= this.totalWidth)
                this.totalWidth = totalWidth;
        }

        // init() must run before setMeasuredDimension, because it sets totalHeight when no
        // image height is given. It also rebuilds the paints and the text layout on every measure.
        init();
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore limit the translate to the text layout, so later drawing uses plain
        // view coordinates.
        canvas.save();
        canvas.translate(conclusionPaddingLeft, conclusionPaddingTop);
        textLayout.draw(canvas);
        canvas.restore();
        // The white rectangle behind the headline row spans all columns plus one separator width,
        // as computed in init.
        canvas.drawRect(ratingsHeadlinesPaddingLeft, ratingsHeadlinesPaddingTop, ratingsHeadlinesPaddingLeft + ratingsHeadlinesWidth, ratingsHeadlinesPaddingTop + ratingsHeadlinesHeight, ratingsHeadlinesBgPaint);

        List<Rating> ratings = broadcast.getRatings();

        if (ratings != null) {
            int currRatingsValuesCirclePaddingLeft;
            int currRatingsValuesCirclePaddingTop = ratingsValuesPaddingTop + ratingValueCirclePaddingTop;

            int ratingIdx = 0;

            for (Rating rating : ratings) {
                String ratingTitle = rating.getName();
                // getTextBounds fills the shared ratingTitleBounds, which getTrimmedText receives
                // together with the column width.
                ratingHeadlineTextPaint.getTextBounds(ratingTitle, 0, ratingTitle.length(), ratingTitleBounds);
                String trimedTitle = TextUtils.getTrimmedText(ratingTitle, ratingColumnWidth, ratingHeadlineTextPaint, ratingTitleBounds);
                // The x value is the headline start, plus the whole columns before this one, plus
                // the centring offset from init. The y value is the shared baseline.
                canvas.drawText(trimedTitle, ratingsHeadlinesPaddingLeft + ratingColumnWidth * ratingIdx + ratingsHeadlinesPaddingsLeft[ratingIdx], ratingsHeadlinesPaddingTopBottom, ratingHeadlineTextPaint);

                // header separator
                canvas.drawRect(ratingsHeadlinesPaddingLeft + ratingColumnWidth * ratingIdx, ratingsValuesPaddingTop, ratingsHeadlinesPaddingLeft + ratingColumnWidth * ratingIdx + ratingValueDelimWidth, ratingsValuesPaddingTop + ratingsValuesHeight, ratingsHeadlinesBgPaint);

                // rating value circles
                int ratingValue = rating.getValue();
                // Circles are centred in the column. With a 57 px column, a 10 px step and a value
                // of 3, the total is 30 and the left padding is (57 - 30) / 2 = 13. A value of 0
                // draws no circles.
                int valueCirclesTotalWidth = ratingValueCircleTotalWidth * ratingValue;
                int valueCirclesPaddingLeft = (ratingColumnWidth - valueCirclesTotalWidth) / 2;
                // ratingValueDelimWidth is added so the circles are measured from the right side
                // of the column's left separator.
                currRatingsValuesCirclePaddingLeft = ratingsHeadlinesPaddingLeft + valueCirclesPaddingLeft + ratingColumnWidth * ratingIdx + ratingValueDelimWidth;

                for (int valueIdx = 0; valueIdx < ratingValue; valueIdx++) {
                    canvas.drawBitmap(ratingValueCircle, currRatingsValuesCirclePaddingLeft + valueIdx * ratingValueCircleTotalWidth, currRatingsValuesCirclePaddingTop, ratingsHeadlinesBgPaint);
                }
                ratingIdx++;
            }

            // After the loop ratingIdx equals the number of ratings, so this draws the closing
            // separator at the right edge of the last column.
            canvas.drawRect(ratingsHeadlinesPaddingLeft + ratingColumnWidth * ratingIdx, ratingsValuesPaddingTop, ratingsHeadlinesPaddingLeft + ratingIdx * ratingColumnWidth + ratingValueDelimWidth, ratingsValuesPaddingTop + ratingsValuesHeight, ratingsHeadlinesBgPaint);
        }

        // The star is drawn last, on top of the text and rating rows.
        if (movieStarBmp != null)
            canvas.drawBitmap(movieStarBmp, movieStarPaddingLeft, movieStarPaddingTop, ratingsHeadlinesBgPaint);
    }

    /**
     * Only the first call creates the bitmap and the per-circle step width. The vertical centring
     * is recomputed on each call because ratingsValuesHeight depends on the mode, so this must run
     * after init sets that height.
     */
    private void createRatingValueCircle() {
        Context context = getContext();

        int circleDiameter = (int) DimensionUtils.getDpInPx(context, RATING_VALUE_CIRCLE_DIAMETER_DP);

        if (ratingValueCircle == null) {
            Resources res = context.getResources();
            Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(res.getColor(R.color.red));

            ratingValueCircle = Bitmap.createBitmap(circleDiameter, circleDiameter, Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(ratingValueCircle);
            // Centre and radius are both half the diameter, so the circle fills the square bitmap.
            c.drawCircle(circleDiameter / 2f, circleDiameter / 2f, circleDiameter / 2f, circlePaint);

            ratingValueCircleTotalWidth = (int) DimensionUtils.getDpInPx(context, RATING_VALUE_CIRCLE_TOTAL_WIDTH_DP);
        }

        // For example, a 14 px row with a 7 px circle gives ceil(7 / 2) = 4 px above the circles.
        ratingValueCirclePaddingTop = (int) Math.ceil((ratingsValuesHeight - circleDiameter) / 2f);
    }

    private void initMovieStar() {
        // movie star size type used in the detail view
        movieStarBmp = MovieStarUtils.getMovieStar(broadcast, MovieStarUtils.SIZE_BIG, getContext());
    }

    /**
     * A textSizeConclusion of zero marks the statics as not yet computed; all six values are
     * filled together.
     */
    private void initCommonValues() {
        if (textSizeConclusion == 0) {
            Context context = getContext();
            textSizeConclusion = (int) DimensionUtils.getSpInPx(context, TEXT_SIZE_CONCLUSION_SP);
            ratingsHeadlinesPaddingLeft = (int) DimensionUtils.getDpInPx(context, RATINGS_HEADLINES_PADDING_LEFT_DP);
            conclusionPaddingLeft = (int) DimensionUtils.getDpInPx(context, CONCLUSION_PADDING_LEFT_DP);
            movieStarPaddingLeft = (int) DimensionUtils.getDpInPx(context, MOVIE_STAR_PADDING_LEFT_DP);
            textSizeRatingHeadline = (int) DimensionUtils.getSpInPx(context, TEXT_SIZE_RATING_HEADLINE_VALUE_SP);
            ratingValueDelimWidth = (int) DimensionUtils.getDpInPx(context, RATING_VALUE_DELIM_WIDTH_DP);
        }
    }

    /**
     * New paints are made on every measure. Their text sizes come from the statics, so
     * initCommonValues must run first.
     */
    private void initPaints() {
        Resources res = getResources();

        conclusionTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        conclusionTextPaint.setColor(res.getColor(R.color.text_dark_grey));
        conclusionTextPaint.setTextSize(textSizeConclusion);
        conclusionTextPaint.setTextAlign(Paint.Align.LEFT);

        ratingHeadlineTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        ratingHeadlineTextPaint.setColor(res.getColor(R.color.text_dark_grey));
        ratingHeadlineTextPaint.setTextAlign(Paint.Align.LEFT);
        ratingHeadlineTextPaint.setTextSize(textSizeRatingHeadline);
    }

    /**
     * The order of steps matters. Widths need the totalWidth from onMeasure, the text layout needs
     * the paints, vertical positions need the text height, and the star position needs
     * totalHeight.
     */
    private void init() {
        Context context = getContext();
        Resources res = context.getResources();

        initCommonValues();
        initPaints();

        // ratings headlines container values
        int ratingsCount = 1;
        List<Rating> ratings = broadcast.getRatings();

        if (ratings != null) {
            // At least one column is reserved even when ratings are null or empty, so the headline
            // rectangle always gets a column width.
            ratingsCount = Math.max(1, ratings.size());
        }

        // For example, three ratings at 57 px each plus a 1 px separator give 172 px at density 1.
        ratingsHeadlinesWidth = ((int) DimensionUtils.getDpInPx(context, RATING_COLUMN_WIDTH_DP)) * ratingsCount + ratingValueDelimWidth;

        // if there is not enough space for all rating columns, the headlines width is limited to the available width
        if (ratingsHeadlinesWidth > totalWidth - ratingsHeadlinesPaddingLeft) {
            ratingsHeadlinesWidth = totalWidth - ratingsHeadlinesPaddingLeft;
        }

        // Columns are re-derived from the possibly reduced width, and the width is then rebuilt
        // from whole columns, which drops the division remainder. For example, 300 px available, 3
        // ratings and a 1 px separator give a column of 299 / 3 = 99 and a width of 298.
        ratingColumnWidth = ratingsCount == 0 ? 0 : (ratingsHeadlinesWidth - ratingValueDelimWidth) / ratingsCount;
        ratingsHeadlinesWidth = ratingColumnWidth * ratingsCount + ratingValueDelimWidth;

        String conclusionString = broadcast.getConclusion();

        if (!TvMovieUtils.isStringValide(conclusionString))
            conclusionString = "";

        Rect conclusionStringBounds = new Rect();
        conclusionTextPaint.getTextBounds(conclusionString, 0, conclusionString.length(), conclusionStringBounds);

        // The star's left padding doubles as the text's right margin.
        int paddingRightMovieStar = movieStarPaddingLeft;
        int textWidth = totalWidth - conclusionPaddingLeft - paddingRightMovieStar;
        // A negative width is clamped to zero before it is passed to StaticLayout.
        if (textWidth <= 0)
            textWidth = 0;

        // The layout wraps at textWidth, with a line-spacing multiplier of 1.1 and no added
        // spacing.
        textLayout = new StaticLayout(conclusionString, conclusionTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, TEXT_SPACING_MULTI, 0, false);

        int textLayoutHeight;

        if (phoneLandWithMovieAndImage)
        {
            // the height is given, so the ratings are placed at the bottom of the view
            textLayoutHeight = textLayout.getHeight();

            ratingsHeadlinesHeight = (int) DimensionUtils.getDpInPx(context, RATINGS_HEADLINES_HEIGHT_TALL_DP);
            ratingsValuesHeight = (int) DimensionUtils.getDpInPx(context, RATINGS_VALUES_HEIGHT_TALL_DP);

            // In fixed-height mode the headline and value rows are anchored to the bottom edge.
            ratingsHeadlinesPaddingTop = totalHeight - ratingsHeadlinesHeight - ratingsValuesHeight;
        }
        else
        {
            // the text must have at least two lines height
            if (textLayout.getLineCount() < 2)
            {
                int lineBottom = textLayout.getLineBottom(0);
                // Empty or one-line text still reserves two lines. For example, a first-line
                // bottom of 18 px yields 36 px.
                textLayoutHeight = lineBottom * 2;
            }
            else
            {
                textLayoutHeight = textLayout.getHeight();
            }

            ratingsHeadlinesHeight = (int) DimensionUtils.getDpInPx(context, RATINGS_HEADLINES_HEIGHT_LOW_DP);
            ratingsValuesHeight = (int) DimensionUtils.getDpInPx(context, RATINGS_VALUES_HEIGHT_LOW_DP);

            int ratingsHeadlinesPaddingTopDp = (int) DimensionUtils.getDpInPx(context, RATINGS_HEADLINES_PADDING_TOP_DP);
            conclusionPaddingTop = (int) DimensionUtils.getDpInPx(context, CONCLUSION_PADDING_TOP_DP);

            // In the low mode, top padding, text and a small gap are stacked above the headline
            // row.
            ratingsHeadlinesPaddingTop = conclusionPaddingTop + textLayoutHeight + ratingsHeadlinesPaddingTopDp;
        }

        ratingsValuesPaddingTop = ratingsHeadlinesPaddingTop + ratingsHeadlinesHeight;

        ratingsHeadlinesBgPaint = new Paint(TextPaint.ANTI_ALIAS_FLAG);
        ratingsHeadlinesBgPaint.setColor(res.getColor(android.R.color.white));

        if (phoneLandWithMovieAndImage)
            conclusionPaddingTop = (ratingsHeadlinesPaddingTop - textLayoutHeight) / 2;

        // if there is no image, the total height depends on the text
        if (!phoneLandWithMovieAndImage)
        {
            // For example, 7 + 36 + 3 = 46 for the headline top, plus 14 gives 60 for the values
            // top, plus 14 gives a total height of 74.
            totalHeight = ratingsValuesPaddingTop + ratingsValuesHeight;
        }

        // count the padding left of rating headline texts
        // note : the text padding top depends on the height of the text and the ratingHeadlinesHeight constant
        if (ratings != null && ratings.size() > 0) {
            ratingsHeadlinesPaddingsLeft = new int[ratingsCount];

            int ratingIdx = 0;

            for (Rating rating : ratings) {
                Rect ratingTextBounds = new Rect();
                String ratingString = rating.getName();
                ratingHeadlineTextPaint.getTextBounds(ratingString, 0, ratingString.length(), ratingTextBounds);

                // calculates the top of the text for the middle position
                if (ratingIdx == 0) {
                    // The baseline is the row top, plus half the leftover space, plus the text
                    // height. For example, a row top of 46, a 14 px row and 10 px text give 46 + 2
                    // + 10 = 58.
                    ratingsHeadlinesPaddingTopBottom = ratingsHeadlinesPaddingTop + (ratingsHeadlinesHeight - ratingTextBounds.height()) / 2 + ratingTextBounds.height();
                }

                // The bounds' right edge is used as the text width when centring the name in its
                // column.
                ratingsHeadlinesPaddingsLeft[ratingIdx] = (ratingColumnWidth - ratingTextBounds.right) / 2;
                ratingIdx++;
            }

            // The circle bitmap is built only when at least one rating exists, which is also the
            // only case in which onDraw draws circles.
            createRatingValueCircle();
        }

        initMovieStar();

        // count the top position of the movie star icon
        if (movieStarBmp != null)
        {
            int movieStarPaddingBottomDp;
            if (phoneLandWithMovieAndImage)
            {
                movieStarPaddingBottomDp = (int) DimensionUtils.getDpInPx(context, MOVIE_STAR_PADDING_BOTTOM_TALL_DP);
            }
            else
            {
                movieStarPaddingBottomDp = (int) DimensionUtils.getDpInPx(context, MOVIE_STAR_PADDING_BOTTOM_LOW_DP);
            }
            // The star's bottom sits movieStarPaddingBottomDp above the view's bottom: 12 dp in
            // fixed-height mode and 0 otherwise.
            movieStarPaddingTop = totalHeight - movieStarBmp.getHeight() - movieStarPaddingBottomDp;
        }

        // A single Rect that onDraw reuses to measure every headline.
        ratingTitleBounds = new Rect();
    }
}
