/*
 * Shows a DatePickerDialog seeded from a yyyy-MM-dd string argument, with an optional upper limit
 * of now and an optional clear button. The host activity receives results through
 * DateSelectedListener, which is captured in onAttach before the dialog exists. Choices are
 * reported from the OK button handler, not from onDateSet. Once built, the picker's spinner
 * dividers are tinted by reflection.
 */
package com.solnemex.client.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.solnemex.client.R;
import com.solnemex.client.util.CommonUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	public static final String ARG_DATE = "date";
	public static final String ARG_MAX_TODAY = "PARAM_MAX_TODYA";
	private DateSelectedListener listener;

	/**
	 * Calendar.getInstance keeps the current time of day, and set changes only the date fields.
	 * The month is zero-based, as DatePicker returns it.
	 */
	private void notifyDateSelected(int year, int month, int dayOfMonth) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, dayOfMonth);
		if (listener != null) {
			listener.onDateSelected(CommonUtils.formatDate(cal.getTimeInMillis()), false);
		}
	}

	private static boolean isSdkInRange(int minIncl, int maxIncl) {
		return Build.VERSION.SDK_INT >= minIncl && Build.VERSION.SDK_INT <= maxIncl;
	}

	private static boolean isSamsungLegacyDialog() {
		return Build.MANUFACTURER.equalsIgnoreCase("samsung") && isSdkInRange(21, 22);
	}

	@Override
	public void onAttach(Activity activity) {
		// If the activity does not implement the listener, the clear and OK buttons report
		// nothing.
		if (activity instanceof DateSelectedListener) {
			listener = (DateSelectedListener) activity;
		}
		super.onAttach(activity);
	}

	public static interface DateSelectedListener {
		public void onDateSelected(String date, boolean cleared);
	}

	@SuppressWarnings("deprecation")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		String selectedDate = getArguments().getString(ARG_DATE);
		// The arguments must hold a non-null date string. An empty string falls back to today,
		// formatted the same way, so the split below always gets three parts.
		if (selectedDate.isEmpty()) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			selectedDate = dateFormat.format(Calendar.getInstance().getTimeInMillis());
		}
		boolean maxToday = getArguments().getBoolean(ARG_MAX_TODAY, false);
		String[] split = selectedDate.split("-");
		int y = Integer.valueOf(split[0]);
		// Calendar months are zero-based, so a month field of 03 becomes 2.
		int m = Integer.valueOf(split[1]) - 1;
		int d = Integer.valueOf(split[2]);

		Context theme = getContext();

		// Fix for Samsung Android 5 devices
		if (isSamsungLegacyDialog()) {
			theme = new ContextThemeWrapper(getContext(),
					android.R.style.Theme_Holo_Light_Dialog);
		}

		final DatePickerDialog dialog = new DatePickerDialog(theme, this, y, m, d);

		if (maxToday) {
			dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
		}

		// The clear button appears only when the boolean argument "clear" is true. It reports an
		// empty string with cleared set to true.
		if (getArguments().getBoolean("clear", false)) {
			// Create the button.
			// Define its listener.
			dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, theme.getResources().getString(R.string.clear),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (listener != null) {
								listener.onDateSelected("", true);
							}
							dialog.cancel();
						}
					});
		}

		dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, theme.getResources().getString(R.string.Cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, theme.getResources().getString(R.string.OK),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// The handler reads the picker through the captured dialog rather than the
						// interface parameter, then cancels, so onDateSet is never relied on.
						DatePicker datePicker = dialog.getDatePicker();
						notifyDateSelected(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						dialogInterface.cancel();
					}
				});


		// The casts expect the picker's first child to hold a LinearLayout whose children include
		// the NumberPicker spinners. Any children that are not NumberPickers are skipped.
		LinearLayout mSpinners = (LinearLayout)((LinearLayout) dialog.getDatePicker().getChildAt(0)).getChildAt(0);
		for(int i = 0; i < mSpinners.getChildCount(); i++) {
			if(mSpinners.getChildAt(i) instanceof NumberPicker) {
				NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
				tintSelectionDivider(picker);
			}
		}

		return dialog;
	}

	/**
	 * Replaces NumberPicker's private mSelectionDivider field with the line_blue drawable. A
	 * failure is printed and ignored, and if no field has that name, nothing changes.
	 */
	public void tintSelectionDivider(NumberPicker picker)
	{
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(picker, getResources().getDrawable(R.drawable.line_blue));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * This is intentionally empty, because results come from the OK button handler.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
	}
}
