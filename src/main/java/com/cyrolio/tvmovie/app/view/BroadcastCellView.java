/*
 * Draws one television broadcast as a fixed-height row, in either a list layout (air-time range,
 * flags, movie star, channel, category, genre, favorite icon) or a detail layout (time-channel
 * bitmap, flags, date on the right, category, genre, subtitle, origin). setBroadcast stores the
 * broadcast and requests layout, and onMeasure takes the available width, fixes the height and
 * calls init. init builds the texts, paints, text bounds and flag bitmaps that onDraw then lays
 * out left to right. Pixel paddings and margins are static fields that the first attribute-built
 * instance computes and every later instance shares.
 */
package com.cyrolio.tvmovie.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cyrolio.android.util.DimensionUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.FlagUtils;
import com.cyrolio.tvmovie.util.MovieStarUtils;
import com.cyrolio.tvmovie.util.TextUtils;
import com.cyrolio.tvmovie.util.TimeChannelAreaUtils;
import com.cyrolio.tvmovie.util.TvMovieUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * View to render broadcasts on screen
 */
public class BroadcastCellView extends View {

    private static final String TAG = BroadcastCellView.class.getName();

    /** layout dimension and colors constants (in SP or DP) */
    private static final int TEXT_SIZE_AIR_TIME_SP = 14;
    private static final int TEXT_SIZE_TITLE_SP = 16;
    private static final int TEXT_SIZE_INFO_SP = 13;
    /**
     * Converted to px in initAttributes, and used as the stroke width of channelPaint only in list
     * view when a channel name exists.
     */
    private static final int DELIM_WIDTH_DP = 1;

    /** view layout paddings constants and cached values */
    private static final int PADDING_LEFT_DP = 12;
    /**
     * Shared by every instance; a value of zero also tells initAttributes that the dp-to-px
     * conversions have not run yet.
     */
    private static int paddingLeft;
    private static final int PADDING_TOP_DP = 6;
    /**
     * Serves both as the top offset of the first line and as the vertical gap between the three
     * text lines.
     */
    private static int paddingTop;
    private static final int PADDING_TOP_MOVIE_STAR_DP = 5;
    private static int paddingTopMovieStar;
    
    /** margins constants and cached values */
    private static final int MARGIN_LEFT_FLAGS_DP = 5;
    /**
     * Reused as the general horizontal gap around flags, delimiters and each info-line segment,
     * not only before flags.
     */
    private static int marginLeftFlags;
    
    /**
     * onMeasure ignores the height spec and always uses this height converted to px.
     */
    private static final int HEIGHT_DP = 63;
    private static final int MARGIN_AIR_TIME_RIGHT = 5;
    /**
     * Gap in px between the list-view air-time text and the first flag.
     */
    private static int marginAirTimeRight;
    
    /** delimiter width and cached value */
    private static int delimWidth;

    /** movie star bitmap to use with broadcast movie star image view */
    private Bitmap movieStarBmp;
    /**
     * Taken from the first non-null star bitmap and never updated after that, so later stars are
     * fitted against that width.
     */
    private static int movieStarWidth;

    /** available view types (list & detail) and default */
    public static final short VIEW_TYPE_LIST = 0x00;
    /**
     * viewType starts from XML attribute index 0, where 0 means list, unless setViewType overrides
     * it.
     */
    public static final short VIEW_TYPE_DETAIL = 0x01;
    private short viewType;

    /**
     * While null, onMeasure reports a 0x0 size and init is skipped.
     */
    private Broadcast broadcast;

    /** text, their bounds and colors in px */
    private String airTimeOrDateText;
    /**
     * Bounds come from Paint.getTextBounds relative to the baseline, so top is negative and right
     * serves as the text width.
     */
    private Rect airTimeOrDateTextBounds;
    private int airTimeOrDateTextColor;
    /** text size in px */
    private int airTimeTextSize; 

    private String titleText;
    private Rect titleTextBounds;
    private int titleTextColor;
    /** text size in px */
    private int titleTextSize; 

    /**
     * Only drawn in list view; it may be null, in which case its bounds are a zero rect.
     */
    private String channelText;
    private Rect channelTextBounds;
    private int channelTextColor;

    /**
     * Upper-cased in initContents when it passes isStringValide.
     */
    private String categoryText;
    private Rect categoryTextBounds;
    private int categoryTextColor;

    private String genreText;
    /**
     * Stays null until a genre passes the check in initPaints; onDraw treats null as zero width.
     */
    private Rect genreTextBounds;
    
    /** channel, category and genre text size in px */
    private int infoTextSize; 

    /**
     * Subtitle and origin are only read from the broadcast in detail view.
     */
    private String subtitleText;
    private Rect subtitleTextBounds;

    private String originText;
    private Rect originTextBounds;
    
    /** paints to draw text */
    private Paint airTimeOrDatePaint;
    private Paint titlePaint;
    private Paint channelPaint;
    /**
     * channelPaint also draws genre, subtitle and origin text, and every delimiter line.
     */
    private Paint categoryPaint;

    /** time-channel area bitmap */
    private Bitmap timeChannelArea;

	/** flags bitmaps and their sizes */
    private Bitmap flags[]; 
    /**
     * Parallel to flags: entry i holds the width of flags[i].
     */
    private int flagWidths[]; 

    /** paint to draw flags */
    private Paint flagPaint;

    /** total width of the view */
    private int totalWidth;
    
    /** total content height of the view */
    private int innerHeight = 0; 

    /**
     * Decoded once and shared by all instances.
     */
    private static Bitmap favoriteIconBmp;
    private static int favoriteIconWidth;
    /**
     * x of the icon so that its right edge meets the right edge of the view.
     */
    private int favoriteIconLeft = 0;

    /**
     * Refreshed only in list view, through initFavoriteIcon.
     */
    private boolean isInFavorites = false;

    /** is broadcast view called from detail activity */
    private boolean isDetailScreen = false;

    /** constructor called from XML layout with context and attributes */
    public BroadcastCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so that getContext and getResources are available.
        initAttributes(attrs);
    }
    
    /** constructor called from XML layout with context, attributes and style */
    public BroadcastCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /** constructor called with context */
    public BroadcastCellView(Context context) {
        // Does not read attributes, so text sizes, colors and viewType keep their field defaults
        // until set, and static paddings are whatever an attribute-built instance has already
        // computed.
        super(context);
    }

    /** set the view type */
    public void setViewType(short viewType) {
        // Does not request layout; the new type is used by the next onMeasure, which rebuilds
        // contents, and by onDraw.
        this.viewType = viewType;
    }

    /** set the broadcast */
    public void setBroadcast(Broadcast broadcast) {
        // Defaults to a non-detail screen, which changes the flag types FlagUtils returns.
        setBroadcast(broadcast, false);
    }

    /** set the broadcast */
    public void setBroadcast(Broadcast broadcast, boolean detailScreen) {
        // All texts and bitmaps are rebuilt in onMeasure, so requestLayout is needed; invalidate
        // alone would redraw the old content.
        this.broadcast = broadcast;
        this.isDetailScreen = detailScreen;
        // reset dimensions
        requestLayout();
        // trigger onDraw
        invalidate();
    }

    /**
     * measure broadcast view  
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(broadcast == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        Context context = getContext();
        // use available width
        totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // use fixed height
        int heightPx = (int) DimensionUtils.getDpInPx(context, HEIGHT_DP);
        // The height comes from HEIGHT_DP; at density 2.0 the view is 126 px tall regardless of
        // the parent.
        setMeasuredDimension(totalWidth, heightPx);

        // Called on every measure pass after totalWidth is set, because init and onDraw fit
        // content against that width.
        init();
    }

    /**
     * draw broadcast view 
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int startX;
        int startY;
        // init left padding
        startX = paddingLeft;
        // draw time-channel area only for detail view
        if(viewType == VIEW_TYPE_DETAIL) {
            // The bitmap sits at half the left padding; with paddingLeft 24 it starts at x 12, and
            // text then begins at 24 + 12 + bitmap width.
            canvas.drawBitmap(timeChannelArea, startX / 2, paddingTop, flagPaint);
            startX += paddingLeft / 2;
            startX += timeChannelArea.getWidth();
        }
        // left start of the text lines
        int textStartX = startX;
        // draw air time text for list view
        if(viewType == VIEW_TYPE_LIST) {
            // The baseline paddingTop - bounds.top puts the glyph tops exactly at paddingTop; with
            // top -14 and paddingTop 12 the baseline is 26.
            canvas.drawText(airTimeOrDateText, startX, paddingTop - airTimeOrDateTextBounds.top, airTimeOrDatePaint);
            startX += airTimeOrDateTextBounds.right;
            startX += marginAirTimeRight;
        }
        // draw flags
        if(flags != null) {
            int index = 0;
            for (Bitmap flag : flags) {
                // In detail view the first flag gets no leading margin, since startX already
                // includes a gap after the time-channel area.
                if(index != 0 || viewType == VIEW_TYPE_LIST) {
                    startX += marginLeftFlags;
                }
                int flagEndX = startX + flagWidths[index++];
                // A flag that would reach the right edge is skipped without advancing, but the
                // loop goes on, so a later narrower flag can still be drawn; with width 300,
                // startX 250 and a 60 px flag, 310 fails the check.
                if(flagEndX < totalWidth) {
                    canvas.drawBitmap(flag, startX, paddingTop, flagPaint);
                    startX = flagEndX;
                }
            }
        }
        // draw movie star or date in detail view
        if(viewType == VIEW_TYPE_DETAIL) {
            // draw date text on right side
            canvas.drawText(airTimeOrDateText, totalWidth - airTimeOrDateTextBounds.right - paddingLeft, 
                    paddingTop - airTimeOrDateTextBounds.top, airTimeOrDatePaint);
        } else {
            // draw movie star (for list) if exists
            if(movieStarBmp != null) {
                startX += marginLeftFlags;
                // The star is left out if it would reach the right edge.
                if(startX + movieStarWidth < totalWidth) {
                    canvas.drawBitmap(movieStarBmp, startX, paddingTopMovieStar, flagPaint);
                }
            }
        }
        
        // Recomputes the bottom of the first line from its bounds, then adds the gap before the
        // title.
        startY = paddingTop - airTimeOrDateTextBounds.top;
        startY += airTimeOrDateTextBounds.bottom;
        startY += paddingTop;
        
        // Moves from the title's top to its baseline, because bounds.top is negative.
        startY -= titleTextBounds.top;
        canvas.drawText(titleText, textStartX, startY, titlePaint);
        startY += titleTextBounds.bottom;
        startY += paddingTop;
        
        // Tracks where the next info-line segment starts.
        int lastInfoStartX = textStartX;
        // top of the info line, where delimiters start
        int infoTop = startY;
        // calculate bottom padding to adjust full channel & category text
        startY -= categoryTextBounds.top;
        // Info text shares one baseline, derived from the category bounds, which exist even
        // without a category.
        if(viewType == VIEW_TYPE_LIST && channelText != null) {
            canvas.drawText(channelText, textStartX, startY, channelPaint);
            lastInfoStartX += channelTextBounds.right;
        }
        // Remember to also keep categoryPaint non-null if this block is reworked; the first check
        // guards it.
        if(categoryPaint != null && TvMovieUtils.isStringValide(categoryText)) {
            if(viewType == VIEW_TYPE_LIST) {
                lastInfoStartX += marginLeftFlags;
            }
            // startX is the projected right end of the category plus its trailing margin in list
            // view, and is used only for the fit check; with lastInfoStartX 100, width 60 and
            // margin 10 it is 170.
            startX = lastInfoStartX;
            startX += categoryTextBounds.right;
            if(viewType == VIEW_TYPE_LIST) {
                startX += marginLeftFlags;
            }
            if(startX < totalWidth) {
                if(viewType == VIEW_TYPE_LIST) {
                    // draw delimiter only for list
                    canvas.drawLine(lastInfoStartX, infoTop, lastInfoStartX, infoTop 
                            - categoryTextBounds.top + categoryTextBounds.bottom, channelPaint);
                    lastInfoStartX += marginLeftFlags;
                }
                canvas.drawText(categoryText, lastInfoStartX, startY, categoryPaint);
                // In list view the next segment starts after the trailing margin already counted
                // in startX.
                lastInfoStartX = startX;
            }
        }
        
        // draw genre, with delimiter for list or if category exists
        if (TvMovieUtils.isStringValide(genreText)) {

            startX = lastInfoStartX;
            // The gap before genre is added in list view, or in detail view only when a category
            // precedes it.
            if (viewType == VIEW_TYPE_LIST || TvMovieUtils.isStringValide(categoryText)) {
                startX += marginLeftFlags;
            }

            int detailEnd = genreTextBounds != null ? genreTextBounds.right : 0;
            detailEnd += startX;
            detailEnd += marginLeftFlags;
            // The genre is dropped entirely when it plus one margin would reach the right edge.
            if (detailEnd < totalWidth) {
                if (viewType == VIEW_TYPE_LIST || TvMovieUtils.isStringValide(categoryText)) {
                    // draw delimiter for list or for detail if category exists
                    canvas.drawLine(startX, infoTop, startX, infoTop - categoryTextBounds.top
                            + categoryTextBounds.bottom, channelPaint);
                    // Without a delimiter, in detail view with no category, the genre starts
                    // directly at lastInfoStartX.
                    lastInfoStartX = startX + marginLeftFlags;
                }
                canvas.drawText(genreText, lastInfoStartX, startY, channelPaint);
                // Only detail view advances past the genre, because subtitle and origin follow it
                // there.
                if (viewType == VIEW_TYPE_DETAIL) {
                    lastInfoStartX = detailEnd;
                }
            }
        }

        // draw subtitle, origin for detail
        if (viewType == VIEW_TYPE_DETAIL) {

            if (TvMovieUtils.isStringValide(subtitleText)) {

                startX = lastInfoStartX;
                // and margins with delimiter if category is not empty
                if (TvMovieUtils.isStringValide(categoryText)) {
                    startX += marginLeftFlags;
                }

                int detailEnd = subtitleTextBounds.right;
                detailEnd += startX;
                detailEnd += marginLeftFlags;
                // Subtitle and origin each need their text width plus one margin of room before
                // the right edge, or they are left out.
                if (detailEnd < totalWidth) {
                    canvas.drawLine(startX, infoTop, startX, infoTop - subtitleTextBounds.top
                            + subtitleTextBounds.bottom, channelPaint);
                    lastInfoStartX = startX + marginLeftFlags;
                    canvas.drawText(subtitleText, lastInfoStartX, startY, channelPaint);
                    lastInfoStartX = detailEnd;
                }
            }

            if (TvMovieUtils.isStringValide(originText)) {
                startX = lastInfoStartX;
                // and margins with delimiter
                startX += marginLeftFlags;

                int originEnd = originTextBounds.right;
                originEnd += startX;
                originEnd += marginLeftFlags;
                if (originEnd < totalWidth) {
                    canvas.drawLine(startX, infoTop, startX, infoTop - originTextBounds.top
                            + originTextBounds.bottom, channelPaint);
                    lastInfoStartX = startX + marginLeftFlags;
                    canvas.drawText(originText, lastInfoStartX, startY, channelPaint);
                }
            }
        }

        // Drawn last at y 0, so the icon sits on top of anything else in the top-right corner.
        if (isInFavorites) {
            canvas.drawBitmap(favoriteIconBmp, favoriteIconLeft, 0, flagPaint);
        }
    }

    /**
     * init the view
     */
    private void init() {
        // Without a width nothing can be fitted, so contents are built only after a non-zero
        // measure.
        if(totalWidth == 0) {
            return;
        }
        // Order matters: initPaints measures the texts that initContents produces, and initFlags
        // is independent of both.
        initContents();
        initPaints();
        initFlags();
    }

    /**
     * get mandatory inner height of the view in px
     */
    private int getInnerHeight() {
        // Computed only once per instance and then reused; it sums the first-line height, a gap,
        // the title height, a gap and the info-line height.
        if(innerHeight == 0) {
            innerHeight += -airTimeOrDateTextBounds.top;
            innerHeight += airTimeOrDateTextBounds.bottom;
            innerHeight += paddingTop;
            
            innerHeight += -titleTextBounds.top;
            innerHeight += titleTextBounds.bottom;
            innerHeight += paddingTop;

            innerHeight += -categoryTextBounds.top;
            innerHeight += categoryTextBounds.bottom;
        }
        return innerHeight;
    }

    /**
     * find and init the bitmap to use for specific broadcast movie rating
     */
    private void initMovieStar() {
        // May be null when the broadcast has no matching star, and onDraw then skips the star.
        movieStarBmp = MovieStarUtils.getMovieStar(broadcast, MovieStarUtils.SIZE_SMALL, getContext());
        if(movieStarWidth == 0 && movieStarBmp != null) {
            movieStarWidth = movieStarBmp.getWidth();
        }
    }

    /**
     * find and init favorite icon
     */
    private void initFavoriteIcon() {
        isInFavorites = broadcast.isFavorite();

        if (isInFavorites) {
            Resources res = getContext().getResources();

            // Decoded with the resources of the first instance that needs it and kept for all
            // instances.
            if (favoriteIconBmp == null) {
                favoriteIconBmp = BitmapFactory.decodeResource(res, R.drawable.icon_gemerkt);
                favoriteIconWidth = favoriteIconBmp.getWidth();
            }

            favoriteIconLeft = totalWidth - favoriteIconWidth;
        }
    }

    /**
     * init broadcast properties details: air time ..., channel name, title etc. 
     */
    @SuppressLint("DefaultLocale")
    private void initContents() {
        // In list view this yields a range such as "20:15 - 21:45".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if(viewType == VIEW_TYPE_LIST) {
            StringBuilder sb = new StringBuilder(dateFormat.format(broadcast.getAirTime()));
            sb.append(" - ");
            sb.append(dateFormat.format(broadcast.getAirTimeEnd()));
            airTimeOrDateText = sb.toString();
        } else {
            // Detail view shows the full weekday name followed by day and month instead of times.
            SimpleDateFormat dateFormatDet = new SimpleDateFormat("EEEE, dd.MM.", Locale.getDefault());
            airTimeOrDateText = dateFormatDet.format(broadcast.getAirTime());
        }
        // Trimmed so that leading or trailing spaces do not count toward the ellipsis width.
        titleText = broadcast.getTitle().trim();
        channelText = ChannelManager.getDefaultInstance().getChannelShortName(broadcast.getChannelId());
        categoryText = broadcast.getCategoryName();
        if(TvMovieUtils.isStringValide(categoryText)) {
            categoryText = categoryText.toUpperCase(Locale.getDefault());
        }
        genreText = broadcast.getGenreName();
        // Only detail view shows subtitle and origin, so list view does not fetch them.
        if(viewType == VIEW_TYPE_DETAIL) {
            subtitleText = broadcast.getSubTitle();
            originText = broadcast.getOriginText();
        }
    }

    /**
     * init all needed paints to draw text and flags
     */
    private void initPaints() {
        airTimeOrDateTextBounds = new Rect();
        airTimeOrDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        airTimeOrDatePaint.setColor(airTimeOrDateTextColor);
        airTimeOrDatePaint.setTextSize(airTimeTextSize);
        airTimeOrDatePaint.setTextAlign(Paint.Align.LEFT);
        // Measured now because onDraw and getInnerHeight position everything from these bounds.
        airTimeOrDatePaint.getTextBounds(airTimeOrDateText, 0, airTimeOrDateText.length(), airTimeOrDateTextBounds);
        
        // Default paint shared by every bitmap drawn in onDraw.
        flagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        if(viewType == VIEW_TYPE_LIST) {
            initMovieStar();
        }
        
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(titleTextColor);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        // setFlags replaces all flags, so the anti-alias flag is repeated together with fake bold.
        titlePaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        titleTextBounds = new Rect();
        titlePaint.getTextBounds(titleText, 0, titleText.length(), titleTextBounds);

        // get size minus paddings
        int textMaxWidth = totalWidth - 2 * paddingLeft;

        channelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        channelPaint.setColor(channelTextColor);
        channelPaint.setTextSize(infoTextSize);
        channelPaint.setTextAlign(Paint.Align.LEFT);
        if(viewType == VIEW_TYPE_LIST) {
            if(channelText == null) {
                channelTextBounds = new Rect(0, 0, 0, 0);
            } else {
                channelTextBounds = new Rect();
                channelPaint.getTextBounds(channelText, 0, channelText.length(), channelTextBounds);
                channelPaint.setStrokeWidth(delimWidth);
            }
        }
        
        // With no category the digit "0" is measured instead, so the info line still gets a glyph
        // height; right is then set to left so that its width counts as zero.
        String noCategory = "0"; // measures the text height only
        boolean isResetCategoryBounds = !TvMovieUtils.isStringValide(categoryText);
        
        categoryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        categoryPaint.setColor(categoryTextColor);
        categoryPaint.setTextSize(infoTextSize);
        categoryPaint.setTextAlign(Paint.Align.LEFT);
        
        categoryTextBounds = new Rect();
        if(isResetCategoryBounds) {
            categoryPaint.getTextBounds(noCategory, 0, noCategory.length(), categoryTextBounds);
            categoryTextBounds.right = categoryTextBounds.left;
        } else {
            categoryPaint.getTextBounds(categoryText, 0, categoryText.length(), categoryTextBounds);
        }

        // & time-channel area
        if(viewType == VIEW_TYPE_DETAIL) {
            initTimeChannelArea();
            textMaxWidth -= timeChannelArea.getWidth();
            textMaxWidth -= paddingLeft / 2;
        }
        
        // ellipsize title
        titleText = TextUtils.getTrimmedText(titleText, textMaxWidth, titlePaint, titleTextBounds);

        // measure genre
        if (genreText != null && genreText.length() > 0 && !genreText.equals("NN")) {

            genreTextBounds = new Rect();
            categoryPaint.getTextBounds(genreText, 0, genreText.length(), genreTextBounds);
        }

        // measure subtitle and origin
        if (viewType == VIEW_TYPE_DETAIL) {

            if (subtitleText != null && subtitleText.length() > 0) {

                subtitleTextBounds = new Rect();
                categoryPaint.getTextBounds(subtitleText, 0, subtitleText.length(), subtitleTextBounds);
            }

            if (originText != null && originText.length() > 0) {

                originTextBounds = new Rect();
                categoryPaint.getTextBounds(originText, 0, originText.length(), originTextBounds);
            }
        }

        // text and shadow paints (not used for drawing)
        Paint textFormatter = new Paint(Paint.ANTI_ALIAS_FLAG);
        textFormatter.setColor(getResources().getColor(android.R.color.black));
        float descent = textFormatter.getTextSize();

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(descent);

        Paint shadowPaint = new Paint(0);
        shadowPaint.setColor(0xff101010);
        shadowPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));

        // Favorite state and icon position are only set up for the list layout.
        if (viewType == VIEW_TYPE_LIST) {
            initFavoriteIcon();
        }
    }

    /**
     * init all needed flags for broadcast
     */
    private void initFlags() {
        Context context = getContext();
        
        // Which flags appear depends on the broadcast and on whether this is the detail screen.
        int flagsToDraw[] = FlagUtils.getFlagTypesForBroadcast(broadcast, isDetailScreen);
        flags = new Bitmap[flagsToDraw.length];
        flagWidths = new int[flagsToDraw.length];

        int index = 0;
        for (int flagType : flagsToDraw) {
            flags[index] = FlagUtils.getBitmap(flagType, context);
            // Widths are cached so that onDraw can fit flags without querying each bitmap.
            flagWidths[index] = flags[index].getWidth();
            index++;
        }
    }

    /**
     * init time channel area bitmap
     */
    private void initTimeChannelArea() {
        String channelName = ChannelManager.getDefaultInstance().getChannelShortName(broadcast.getChannelId());
        // The area is as tall as the three text lines, so it spans from the top padding to the
        // bottom of the info line.
        timeChannelArea = TimeChannelAreaUtils.getNewBitmap(broadcast.getAirTime(), channelName, getInnerHeight(), getContext());
    }

    /**
     * init attributs of the view (static values hold)
     * @param attrs  the view AttributeSet
     */
    private void initAttributes(AttributeSet attrs) {
        Context context = getContext();
        Resources res = getResources();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BroadcastCellView);
        // Reads attribute index 0 of the styleable with 0, list view, as the default.
        viewType = (short) array.getInt(0x00, 0x00);
        array.recycle();
        
        // convert text sizes from SP to PX
        airTimeTextSize = (int) DimensionUtils.getSpInPx(context, TEXT_SIZE_AIR_TIME_SP);
        // Air time shows in red in list view; the detail date uses the title color.
        airTimeOrDateTextColor = 
                viewType == VIEW_TYPE_LIST 
                ? res.getColor(R.color.red) : res.getColor(R.color.text_broadcast_title);
        
        // convert text sizes from SP to PX
        titleTextSize = (int) DimensionUtils.getSpInPx(context, TEXT_SIZE_TITLE_SP);
        titleTextColor = res.getColor(R.color.text_broadcast_title);
        
        // convert text sizes from SP to PX
        infoTextSize = (int) DimensionUtils.getSpInPx(context, TEXT_SIZE_INFO_SP);
        channelTextColor = res.getColor(R.color.text_channel_name);
        categoryTextColor = res.getColor(R.color.red);

        // run only once
        if(paddingLeft == 0) {
            // convert paddings from DP to PX
            paddingLeft = (int) DimensionUtils.getDpInPx(context, PADDING_LEFT_DP);
            paddingTop = (int) DimensionUtils.getDpInPx(context, PADDING_TOP_DP);
            paddingTopMovieStar = (int) DimensionUtils.getDpInPx(context, PADDING_TOP_MOVIE_STAR_DP);

            marginAirTimeRight = (int) DimensionUtils.getDpInPx(context, MARGIN_AIR_TIME_RIGHT);
            marginLeftFlags = (int) DimensionUtils.getDpInPx(context, MARGIN_LEFT_FLAGS_DP);
            
            delimWidth = (int) DimensionUtils.getDpInPx(context, DELIM_WIDTH_DP);
        }
    }
}
