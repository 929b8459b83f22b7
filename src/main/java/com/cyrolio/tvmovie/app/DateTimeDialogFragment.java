/*
 * Lets the user pick a date and a time: a pager holds one page per day from minTime through
 * maxTime, and a 24-hour TimePicker supplies the hour and minute. On OK, the page index is added
 * as days to minTime and the picker time is applied. The result is snapped by
 * DateUtils.snapToMinute, checked against now and the limits, and sent to the listener with a
 * validity flag. Tapping a day label opens the nested DatePickerFragment, whose chosen date moves
 * the same pager. newInstance keeps the latest instance in a static field and dismisses the
 * previous one if it is still visible.
 */
package com.cyrolio.tvmovie.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;

/**
 * A dialog with a pager of days and a time picker to select a date and a time.
 * The days start at the passed minTime and reach up to the maxTime.
 */
public class DateTimeDialogFragment extends DialogFragment {

	/** Receives the result of the dialog. */
	interface DateTimePickedListener {
		/**
		 * Called when the user has chosen a date/time. If {@code isValid} is false, the chosen dateTime lies
		 * in the past or outside of valid limits (maxTime and/or minTime).
		 */
		void onDateTimePicked(DateTime chosenDateTime, boolean isValid);
		void onCancel();
		void onDismiss();
	}

	private static final String TAG = "com.cyrolio.tvmovie.app.DateTimeDialogFragment";

	/**
	 * The outer dialog and DatePickerFragment both use these same keys, so one argument layout
	 * serves both fragments.
	 */
	private static final String KEY_CHOSEN_TIME = DatePickerFragment.class.getName() + ".chosenTime";
	private static final String KEY_MIN_TIME = DatePickerFragment.class.getName() + ".minTime";
	private static final String KEY_MAX_TIME = DatePickerFragment.class.getName() + ".maxTime";

	/* The start time that was passed in the intent args. Can be -1. */
	private long currentTime = -1;
	/* The min and max limit times of the day selection. Default is an unlimted time window. */
	private long minTime = -1;
	private long maxTime = -1;

	private TimePicker timePicker;
	private ViewPager pager; // Days
	private DateTimePickedListener listener;

	/**
	 * Holds only the most recent instance from newInstance, so a dialog still showing can be
	 * dismissed when a new one is requested.
	 */
	private static DateTimeDialogFragment lastInstance;
	/**
	 * Cached page count; -1 means not yet computed, and it is then computed once from minTime and
	 * maxTime as they stand at that moment.
	 */
	private int count = -1;

	public DateTimeDialogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Make sure we remember our args.
		Bundle args = getArguments();
		if (args != null) {
			// A missing key leaves -1, which means no start time or no limit.
			currentTime = args.getLong(KEY_CHOSEN_TIME, -1);
			minTime = args.getLong(KEY_MIN_TIME, -1);
			maxTime = args.getLong(KEY_MAX_TIME, -1);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder;
		// On Lollipop and later the builder uses the platform's Material light alert theme; older
		// versions use the activity's default dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
		} else {
			builder = new AlertDialog.Builder(getActivity());
		}

		builder
				.setTitle(R.string.headline_date_time_dialog)
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onDateTimeChosen();
					}
				})
				.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// dismiss also leads to onDismiss below, so a single cancel reaches the
						// listener as both onCancel and onDismiss.
						dismiss();
						if (listener != null)
							listener.onCancel();
					}
				})
				.create();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_date_time_dialog, null, false);

		timePicker = (TimePicker) view.findViewById(R.id.time);
		timePicker.setIs24HourView(true);
		// Only the hour is preset, to the current hour; the minute keeps the picker's own default.
		timePicker.setCurrentHour(DateTime.now().getHourOfDay());

		initPager(view);
		builder.setView(view);

		return builder.create();
	}

	/**
	 * The listener is stored in a field and not in the argument bundle, which carries only the
	 * three times.
	 */
	static DateTimeDialogFragment newInstance(long chosenTime, long minTime, long maxTime, DateTimePickedListener listener) {
		// Dismiss last instance
		if (lastInstance != null && lastInstance.isVisible()) {
			lastInstance.dismiss();
		}

		DateTimeDialogFragment frag = new DateTimeDialogFragment();
		Bundle args = new Bundle();
		args.putLong(KEY_CHOSEN_TIME, chosenTime);
		args.putLong(KEY_MIN_TIME, minTime);
		args.putLong(KEY_MAX_TIME, maxTime);
		frag.setArguments(args);

		frag.listener = listener;
		lastInstance = frag;

		return frag;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null)
			listener.onDismiss();
	}

	/**
	 * Joda counts whole days elapsed, and one is added for the first day. For example, Monday
	 * 06:00 to Wednesday 06:00 gives 2 + 1 = 3 pages, but a maxTime of Wednesday 05:00 gives only
	 * 1 + 1 = 2.
	 */
	private int getNewCount() {
		return Days.daysBetween(new DateTime(minTime), new DateTime(maxTime)).getDays() + 1;
	}

	private int getCount() {
		if (count == -1) {
			count = getNewCount();
		}
		return count;
	}

	/**
	 * The day comes from the pager index added to minTime, not from the date picker. For example,
	 * minTime Monday 05:00, page 2 and picker time 20:15 give Wednesday 20:15 before snapping.
	 */
	private void onDateTimeChosen() {
		DateTime chosenDate = new DateTime(minTime).plusDays(pager.getCurrentItem())
				.withHourOfDay(timePicker.getCurrentHour())
				.withMinuteOfHour(timePicker.getCurrentMinute());
		chosenDate = DateUtils.snapToMinute(chosenDate);

		long chosenTime = chosenDate.getMillis();

		// A time in the past or outside the min/max limits (if provided) is reported as invalid.
		//
		// If no time limits were provided, the user can choose any time in the present future.

		boolean isValid = chosenTime >= System.currentTimeMillis()
				&& (minTime == -1 || chosenTime >= minTime)
				&& (maxTime == -1 || chosenTime <= maxTime);

		// Both branches deliver the same chosenDate and only the flag differs; with a null
		// listener the choice is dropped, but the dialog still closes.
		if (isValid) {
			if (listener != null)
				listener.onDateTimePicked(chosenDate, true);
		} else {
			// Deliver an invalid time - let the listener decide how to respond.
			if (listener != null)
				listener.onDateTimePicked(chosenDate, false);
		}

		dismiss();
	}

	/**
	 * Hides the previous arrow on the first page and the next arrow on the last by alpha alone, so
	 * hidden arrows still receive clicks and their handlers clamp the index. Below Honeycomb
	 * nothing changes.
	 */
	private void disableArrows(View prev, View next, int position, int count) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (position == 0) {
				prev.setAlpha(0f);
			} else {
				prev.setAlpha(1f);
			}

			if (position == count - 1) {
				next.setAlpha(0f);
			} else {
				next.setAlpha(1f);
			}
		}
	}

	private void initPager(View dialog) {
		pager = (ViewPager) dialog.findViewById(R.id.pager);

		// Each page is a bare TextView returned as its own key object, which is why
		// isViewFromObject compares by identity and destroyItem removes the object directly.
		final PagerAdapter adapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View view, Object o) {
				return view == o;
			}

			@Override
			public int getCount() {
				return DateTimeDialogFragment.this.getCount();
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				TextView view = new TextView(getActivity());
				ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);

				view.setText(getTextForDate(position));
				view.setGravity(Gravity.CENTER);
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Display a date picker dialog.
						DatePickerFragment fragment = new DatePickerFragment();

						// Set up the args, including the new date.
						GregorianCalendar gc = new GregorianCalendar();
						// Seeds the date picker with this page's date: minTime moved forward by
						// position days, keeping minTime's time of day.
						gc.setTimeInMillis(minTime);
						gc.add(Calendar.DAY_OF_YEAR, position);

						Bundle args = new Bundle();
						args.putLong(KEY_CHOSEN_TIME, gc.getTimeInMillis());
						args.putLong(KEY_MIN_TIME, minTime);
						args.putLong(KEY_MAX_TIME, maxTime);
						fragment.setArguments(args);
						// The picker receives this dialog's pager so that its onDateSet can jump
						// straight to the chosen day's page.
						fragment.setPager(pager);
						fragment.show(getFragmentManager(), "datePicker");
					}
				});

				container.addView(view);
				return view;
			}

			private String getTextForDate(final int position) {
				String date = null;
				// Pages 0 and 1 get fixed today and tomorrow labels whatever minTime is; later
				// pages show minTime plus position days in the resource date format.
				switch (position) {
					case 0:
						date = getString(R.string.date_today);
						break;
					case 1:
						date = getString(R.string.date_tomorrow);
						break;
					default:
						SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.date_format_chooser));
						date = sdf.format(new DateTime(minTime).withFieldAdded(DurationFieldType.days(), position).toDate());
						break;
				}

				return date;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				View view = (View) object;
				container.removeView(view);
			}
		};

		pager.setAdapter(adapter);

		final View prev = dialog.findViewById(R.id.prev);
		final View next = dialog.findViewById(R.id.next);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				disableArrows(prev, next, position, adapter.getCount());
			}

			@Override
			public void onPageScrolled(int i, float v, int i2) {}

			@Override
			public void onPageScrollStateChanged(int i) {}
		});

		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The index is clamped to 0 here and to getCount() - 1 below because the faded
				// arrows can still be clicked at the ends.
				pager.setCurrentItem(Math.max(0, pager.getCurrentItem() - 1));
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pager.setCurrentItem(Math.min(getCount()-1, pager.getCurrentItem() + 1));
			}
		});

		// Without a start time the pager stays on page 0; otherwise the page is the number of
		// whole days from minTime to currentTime, e.g. two days later gives page 2.
		int page = 0;
		if (currentTime != -1) {
			page = DatePickerFragment.getItemFromTime(currentTime, minTime);
			pager.setCurrentItem(page);
		}

		// Sets the arrows for the starting page; for page 0 no page-change callback fires, so this
		// call is what hides the previous arrow.
		disableArrows(prev, next, page, adapter.getCount());
	}

	/**
	 * Nested calendar dialog that reads the same argument keys as the outer dialog and, once a
	 * date is set, moves the outer dialog's day pager to it.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

		@SuppressLint("NewApi") // testing for API level ourselves
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the chosen date as the default date in the picker
			maybeRetrieveMinAndMaxTime();

			GregorianCalendar gc = new GregorianCalendar();
			gc.setTimeInMillis(chosenTime);

			int year = gc.get(Calendar.YEAR);
			int month = gc.get(Calendar.MONTH);
			int day = gc.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog datePicker = new DatePickerDialog(getActivity(), this, year, month, day);

			// set min / max, if available.
			if (minTime != -1 && maxTime != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& minTime < maxTime) {
				// Reached only when both limits are given, the platform supports them and minTime
				// is before maxTime. The latest pickable date is one day before maxTime, e.g. a
				// maxTime on Friday allows Thursday at most.
				DatePicker picker = datePicker.getDatePicker();
				picker.setMinDate(minTime);
				// Compute the max date
				DateTime maxDate = new DateTime(maxTime)
						.minusDays(1);
				picker.setMaxDate(maxDate.getMillis());
			}

			return datePicker;
		}

		private long chosenTime = -1;
		private long minTime = -1;
		private long maxTime = -1;

		private ViewPager pager;

		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Without a pager set through setPager, the chosen date is ignored.
			if (pager != null) {
				// Compute the day offset between the selected date and the
				// first shown date - only pay attention to the actual day/month/year
				// contained in the dialog!
				DateTime d = new DateTime(year, month + 1, day, DateUtils.MIN_TV_HOUR_OF_DAY, 0);
				pager.setCurrentItem(DatePickerFragment.getItemFromTime(d, minTime));
			}
		}

		private void retrieveMinAndMaxTime() {
			Bundle args = getArguments();
			if (args != null) {
				chosenTime = args.getLong(KEY_CHOSEN_TIME, -1);
				minTime = args.getLong(KEY_MIN_TIME, -1);
				maxTime = args.getLong(KEY_MAX_TIME, -1);
			}
		}

		/**
		 * Arguments are read only while chosenTime is still -1, so a later onCreateDialog reuses
		 * the fields already loaded.
		 */
		private void maybeRetrieveMinAndMaxTime() {
			if (chosenTime == -1) {
				retrieveMinAndMaxTime();
			}
		}

		public void setPager(ViewPager pager) {
			this.pager = pager;
		}

		/**
		 * Returns the whole days elapsed from minTime to time, truncating partial days, so a time
		 * 1 day and 23 hours after minTime maps to page 1.
		 */
		private static int getItemFromTime(DateTime time, long minTime) {
			return Days.daysBetween(new DateTime(minTime), time).getDays();
		}

		private static int getItemFromTime(long time, long minTime) {
			return getItemFromTime(new DateTime(time), minTime);
		}
	}
}
