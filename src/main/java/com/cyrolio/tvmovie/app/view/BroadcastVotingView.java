package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cyrolio.android.util.DimensionUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.TvMovieUtils;

import java.text.DecimalFormat;

/**
 * A View that displays voting values for a single broadcast. It is a general view and is suitable for any voting type.
 */
public class BroadcastVotingView extends View {
    private static final int TOTAL_HEIGHT_DP_TALL          = 43;
    private static final int TOTAL_HEIGHT_DP_LOW           = 35;

    private static final int TEXT_SIZE_KEYS_SP             = 11;
    private static final int TEXT_SIZE_VALUE_SP            = 19;

    private static final int TEXT_SIZE_TOTAL_VALUE_SP      = 10;
    private static final int TOTAL_PADING_LEFT_DP          = 5;
    private static final int TEXT_PADING_HORIZONTAL_DP     = 6;
    private static final int TOTAL_VOTING_PADING_LEFT_DP   = 3;

    /**
     * Also the value a fresh instance has when no XML attribute sets it, since a short field
     * starts at 0.
     */
    private static final short VOTING_TYPE_USERS = 0;

    private        int   totalWidth;             // Common width of this View.
    private        int   totalHeight;            // Common height of this View.
    private        int   commonPaddingBottom       = 0;
    private        int   valuesPaddingTop          = 0;

    /**
     * These statics are computed from a view's context whenever the font scale changes, and shared by all instances.
     */
    private static float cachedFontScale; // Font scale the statics below were computed with.
    private static int   textSizeKey; // Size of the key text, which contains information about voting type.
    private static int   textSizeValue; // Size of the voting value text,
    private static int   textSizeTotalValue; // Size of the total voting value text.
    private static int   totalPaddingLeft; // Common padding from left border of this View.
    private static int   textPaddingHorizontal; // Padding between two text views.
    private static int   votingPaddingRight; // Padding between the voting value and the total voting value.

    private int userVotingPaddingLeft; // Padding from left border until voting value text.
    private int totalVotingPaddingLeft  = 0; // Padding from left border until total voting value text.

    /**
     * Loaded from the view's resources on every measure and shared by all instances.
     */
    private static String totalValueText; // Title of the total voting value.
    private        String userVotingString; // The value of the single voting. Could also contain string like 'TBD'.
    private        String keyText; // Title for the result of the voting.

    private        Paint                                    userValueTextPaint;
    private        Paint                                    totalValueTextPaint;
    private        Paint                                    keyTextPaint;
    private        Paint                                    bgPaint;
    private        Paint                                    commonPaint;

    /** The broadcast, for the data of which this view is created. */
    private Broadcast broadcast;
    /** The icon that will be drawn. */
    private Bitmap icon;

    /** Voting type. VOTING_TYPE_USERS or any other value for the voting of the single user. */
    private short votingType;

    public BroadcastVotingView(Context context)
    {
        super(context);
    }

    public BroadcastVotingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BroadcastVotingView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Sets the broadcast whose voting is displayed and requests a new layout.
     *
     * @param broadcast broadcast that must be displayed in this view
     */
    public void setBroadcast(Broadcast broadcast)
    {
        this.broadcast = broadcast;

        requestLayout();
        invalidate();
    }

    /**
     * Set a type of the received voting: VOTING_TYPE_USERS or any other value for the voting of the single user.
     * Default type is VOTING_TYPE_USERS.
     *
     * @param votingType VOTING_TYPE_USERS or any other value for the voting of the single user
     */
    public void setVotingType(short votingType)
    {
        // A new layout is requested so the new type takes effect on the next measure.
        this.votingType = votingType;

        requestLayout();
        invalidate();
    }

    /**
     * Returns the current height for the View dependet on the context and the broadcast data.
     *
     * @param context The Context of it.
     * @param broadcast broadcast that must be displayed in this view.
     */
    public static int getHeight(Context context, Broadcast broadcast)
    {
        // The tall height applies only in phone landscape when the broadcast has images, a preview
        // image and special movie values. Otherwise the low height is used.
        boolean          isImageLand = TvMovieUtils.isPhoneLand(context) && broadcast.getImages() != null && broadcast.getPreviewImage() != null && broadcast.isHasSpecialMovieValues();

        return isImageLand ? (int) DimensionUtils.getDpInPx(context, TOTAL_HEIGHT_DP_TALL) : (int) DimensionUtils.getDpInPx(context, TOTAL_HEIGHT_DP_LOW);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // If there is no broadcast - set View size to zero.
        if (broadcast == null)
        {
            setMeasuredDimension(0, 0);

            return;
        }

        // The width mode is ignored: the spec size is taken as is, and the height is always the
        // fixed value from getHeight.
        int itemWidth = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = getHeight(getContext(), broadcast);

        totalWidth = itemWidth;
        totalHeight = itemHeight;

        setMeasuredDimension(totalWidth, totalHeight);

        // init() reads totalWidth and totalHeight, so it must run after they are set.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Bottom padding for text items, which contains information about the result of the voting.
        int tmpCommonPaddingBottom = totalHeight - commonPaddingBottom;

        // Draw a background.
        canvas.drawRect(0, 0, totalWidth, totalHeight, bgPaint);

        // Draw an icon.
        int iconTop = totalHeight - commonPaddingBottom - icon.getHeight();
        canvas.drawBitmap(icon, totalPaddingLeft, iconTop, commonPaint);

        // Draw a text - key for the result of the voting.
        int keyPaddingLeft = totalPaddingLeft + icon.getWidth() + textPaddingHorizontal;
        canvas.drawText(keyText, keyPaddingLeft, tmpCommonPaddingBottom, keyTextPaint);

        // Draw a value of the voting.
        canvas.drawText(userVotingString, userVotingPaddingLeft, valuesPaddingTop, userValueTextPaint);

        // Draw a value for the total values.
        canvas.drawText(totalValueText, totalVotingPaddingLeft, valuesPaddingTop, totalValueTextPaint);
    }

    private void initAttributes(AttributeSet attrs)
    {
        Context           context  = getContext();
        TypedArray ta       = context.obtainStyledAttributes(attrs, R.styleable.BroadcastVotingView);

        // first attribute of the styleable: the voting type
        votingType = (short) ta.getInt(0, VOTING_TYPE_USERS);

        ta.recycle();
    }

    private void initDimensions()
    {
        Context context = getContext();
        float fontScale = context.getResources().getConfiguration().fontScale;

        if (textSizeKey == 0 || fontScale != cachedFontScale)
        {
            cachedFontScale = fontScale;

            textSizeKey = (int) DimensionUtils.getSpInPx(context, TEXT_SIZE_KEYS_SP);
            textSizeValue = (int) DimensionUtils.getSpInPx(context, TEXT_SIZE_VALUE_SP);
            textSizeTotalValue = (int) DimensionUtils.getSpInPx(context, TEXT_SIZE_TOTAL_VALUE_SP);
            totalPaddingLeft = (int) DimensionUtils.getDpInPx(context, TOTAL_PADING_LEFT_DP);
            textPaddingHorizontal = (int) DimensionUtils.getDpInPx(context, TEXT_PADING_HORIZONTAL_DP);
            votingPaddingRight = (int) DimensionUtils.getDpInPx(context, TOTAL_VOTING_PADING_LEFT_DP);
        }
    }

    private void initStrings()
    {
        Resources  res     = getContext().getResources();

        // Init a value for the total value text.
        totalValueText = res.getString(R.string.voting_total_value_text);

        // Init a value for the user voting.
        DecimalFormat df = new DecimalFormat("#.##");

        // Depending on the type of voting a value could differ.
        if (votingType == VOTING_TYPE_USERS)
        {
            keyText = res.getString(R.string.voting_users_key_text);
            userVotingString = df.format(broadcast.getCommunityVoting());
        }
        else
        {
            keyText = res.getString(R.string.voting_user_key_text);

            // Set a default value for the user voting.
            userVotingString = "TBD";
        }
    }

    private void init()
    {
        initDimensions();
        initStrings();

        Resources res = getContext().getResources();

        // Create a Paint object for the key text.
        keyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        keyTextPaint.setColor(res.getColor(votingType == VOTING_TYPE_USERS ? android.R.color.white : R.color.text_user_voting));
        keyTextPaint.setTextSize(textSizeKey);
        keyTextPaint.setTextAlign(Paint.Align.LEFT);

        // Create a Paint object for the user value text.
        userValueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        userValueTextPaint.setColor(res.getColor(votingType == VOTING_TYPE_USERS ? android.R.color.white : R.color.text_user_voting));
        userValueTextPaint.setTextSize(textSizeValue);
        userValueTextPaint.setTextAlign(Paint.Align.LEFT);

        // Create a Paint object for the total value text.
        totalValueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        totalValueTextPaint.setColor(res.getColor(R.color.text_user_voting));
        totalValueTextPaint.setTextSize(textSizeTotalValue);
        totalValueTextPaint.setTextAlign(Paint.Align.LEFT);
        totalValueTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));

        // Calculate a 'text' bottom padding, according the size of text in pixels.
        Rect textKeyStringBounds = new Rect();
        keyTextPaint.getTextBounds(keyText, 0, keyText.length(), textKeyStringBounds);
        // This centres the key text vertically and rounds up. A 35 px height and a 10 px text give
        // ceil(12.5) = 13, so the baseline is at 22.
        commonPaddingBottom = (int) Math.ceil((totalHeight - textKeyStringBounds.height()) / 2f);

        // Calculate a 'text' bottom padding, according the size of text in pixels.
        Rect textValueStringBounds = new Rect();
        userValueTextPaint.getTextBounds(userVotingString, 0, userVotingString.length(), textValueStringBounds);
        int userValuePaddingBottom = (int) Math.ceil((totalHeight - textValueStringBounds.height()) / 2f);
        // valuesPaddingTop is the baseline y of both value texts, not their top.
        valuesPaddingTop = totalHeight - userValuePaddingBottom ;

        // Calculate a 'text' padding left for the total voting.
        Rect textTotalValueStringBounds = new Rect();
        totalValueTextPaint.getTextBounds(totalValueText, 0, totalValueText.length(), textTotalValueStringBounds);
        // The total value text ends textPaddingHorizontal from the right edge. The user value is
        // placed to its left, votingPaddingRight apart.
        totalVotingPaddingLeft = totalWidth - textTotalValueStringBounds.width() - textPaddingHorizontal;

        userVotingPaddingLeft = totalVotingPaddingLeft - textValueStringBounds.width() - votingPaddingRight;

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(res.getColor(votingType == VOTING_TYPE_USERS ? R.color.bg_users_voting : R.color.bg_user_voting));

        commonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The icon is decoded again on every measure.
        icon = BitmapFactory.decodeResource(res, votingType == VOTING_TYPE_USERS ? R.drawable.detail_voting_icon_users : R.drawable.detail_voting_icon_user);
    }
}
