/*
 * Fills a list footer with previous and next date buttons and reports taps to an optional
 * listener. The footer appears only on the last row and only when at least one date is set.
 * setNewPrevNextTime swaps the dates, but the button labels change only on the next fillFooter
 * call.
 */
package com.cyrolio.tvmovie.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.cyrolio.tvmovie.R;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PrevNextBtnHelper {

    private DateTime prevDate;
    private DateTime nextDate;
    private PrevNextButtonListener prevNextButtonListener;

    public PrevNextBtnHelper(DateTime prevDate, DateTime nextDate , PrevNextButtonListener prevNextButtonListener) {
        this.prevDate = prevDate;
        this.nextDate = nextDate;
        this.prevNextButtonListener = prevNextButtonListener;
    }

    public void setNewPrevNextTime(DateTime prevDate, DateTime nextDate) {
        this.prevDate = prevDate;
        this.nextDate = nextDate;
    }

    public void fillFooter(final Context context, final View footer, final int count, final int position) {
        // Hidden on every other row, so the same footer view can be bound for each row and shows
        // only on the last one.
        if (position != count - 1 || (prevDate == null && nextDate == null)) {
            footer.setVisibility(View.GONE);
            return;
        }

        DateTimeFormatter dateFormat = getDateFormat(context);

        footer.setVisibility(View.VISIBLE);

        Button prevBtn = (Button) footer.findViewById(R.id.btn_prev);
        if (prevDate == null) {
            // INVISIBLE keeps the button's space, so the other button stays where it is.
            prevBtn.setVisibility(View.INVISIBLE);
        } else {
            prevBtn.setVisibility(View.VISIBLE);
            if (prevNextButtonListener != null) {
                prevBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Reads the field when the click happens, so dates set later by
                        // setNewPrevNextTime are passed even without rebinding.
                        prevNextButtonListener.onPrevNextButtonPressed(prevDate, false);
                    }
                });
            }
            // A formatted "Montag" shows as "< MONTAG"; the next button puts its arrow after the
            // text instead.
            prevBtn.setText("< "+dateFormat.print(prevDate).toUpperCase(Locale.getDefault()));
        }

        Button nextBtn = (Button) footer.findViewById(R.id.btn_next);
        if (nextDate == null) {
            nextBtn.setVisibility(View.INVISIBLE);
        } else {
            nextBtn.setVisibility(View.VISIBLE);
            if (prevNextButtonListener != null) {
                nextBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        prevNextButtonListener.onPrevNextButtonPressed(nextDate, true);
                    }
                });
            }
            nextBtn.setText(dateFormat.print(nextDate).toUpperCase(Locale.getDefault())+" >");
        }
    }

    private static DateTimeFormatter getDateFormat(final Context context) {
        // The pattern comes from a string resource, so it follows the app's localized resources.
        return DateTimeFormat.forPattern(context.getString(R.string.date_format_repeat_day));
    }

    /**
     * Receives the tapped date, with true for the next button and false for the previous one.
     */
    public interface PrevNextButtonListener {
        public void onPrevNextButtonPressed(DateTime date, boolean isNext);
    }
}
