/*
 * Shows a year-month-day date chooser built from three NumberPicker wheels in an inflated layout.
 * Year and month changes recompute the last day of the month and rebuild the day wheel. setData
 * seeds the wheels and getCheckedValue reads them back as a yyyy-MM-dd string. Once
 * getCheckedValue has run, later setData calls restore that read-back date instead of their
 * arguments.
 */
package com.cyroza.ecmall.core.widget.picker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.cyroza.ecmall.widget.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CustomDatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

	private NumberPicker year_picker, day_picker;
	private NumberPicker month_picker;
	/**
	 * Read only once, in the constructor, to cap the year wheel at the current year.
	 */
	private final Calendar mCalendar;

	String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
	String[] months_little = { "4", "6", "9", "11" };
	final List<String> list_big;
	final List<String> list_little;

	private int min_year = 1900;
	private int min_day = 1;
	private int max_year;
	private int max_day = 31;

	private int lastChecked_year=-1;
	private int lastChecked_month;
	private int lastChecked_day;

	private int checked_year;
	private int checked_month;
	private int checked_day;

	public CustomDatePicker(Context context) {
		super(context);
		inflate(context, R.layout.date_picker, this);
		initView();
		mCalendar = Calendar.getInstance();
		max_year = mCalendar.get(Calendar.YEAR);
		list_big = Arrays.asList(months_big);
		list_little = Arrays.asList(months_little);
	}

	/** 根据年份和月份更新日期的最大值 */
	private void changeSpecialMonth() {
		int year = year_picker.getValue();
		// Month numbers are matched as strings against the 31-day and 30-day lists; only month 2
		// falls through to the leap-year rule.
		if (list_big.contains(String.valueOf(month_picker.getValue()))) {
			max_day = 31;
		} else if (list_little.contains(String.valueOf(month_picker.getValue()))) {
			max_day = 30;
		} else if (month_picker.getValue() == 2) {
			// Gregorian rule: 2000 is divisible by 400, so 29 days; 1900 is divisible by 100 but
			// not 400, so 28.
			if ((year % 4) == 0 && year % 100 != 0 || year % 400 == 0) {
				max_day = 29;
			} else {
				max_day = 28;
			}
		}
		// The day wheel is reset to checked_day, which holds the day currently shown.
		initPickData(day_picker, min_day, max_day, checked_day);
	}

	/**
	 * 设置选择器的取值范围和选中值
	 * 
	 * @param picker
	 * @param minday
	 *            控制最小值
	 * @param maxday
	 *            控制最大值
	 * @param checkday
	 *            选中值
	 */
	private void initPickData(NumberPicker picker, int minday, int maxday,
			int checkday) {
		picker.setMinValue(minday);
		picker.setMaxValue(maxday);
		picker.setValue(checkday);
		picker.setFocusable(true);
		picker.setFocusableInTouchMode(true);
	}

	private void initView() {
		year_picker = (NumberPicker) findViewById(R.id.year_picker);
		// The day wheel gets no listener because its range depends only on year and month.
		year_picker.setOnValueChangedListener(this);

		month_picker = (NumberPicker) findViewById(R.id.month_picker);
		month_picker.setOnValueChangedListener(this);
		month_picker.setFormatter(new MyFormat());

		day_picker = (NumberPicker) findViewById(R.id.day_picker);
		day_picker.setFormatter(new MyFormat());
	}

	private void refreshPicker() {
		initPickData(year_picker, min_year, max_year, checked_year);
		initPickData(month_picker, 1, 12, checked_month);
		// Uses the current max_day, which can be wider than the chosen month; setData narrows it
		// right after.
		initPickData(day_picker, min_day, max_day, checked_day);
	}

	/**
	 * 自定义数据显示，小于10的前面补0
	 */
	public static class MyFormat implements NumberPicker.Formatter {

		@Override
		public String format(int value) {
			String temp = String.valueOf(value);
			// Pads single digits, so 7 is shown as 07.
			if (value < 10) {
				return "0" + temp;
			}
			return temp;
		}
	}

	/**
	 * Records the wheels' values so the next setData restores them; for example, 2024, 3 and 5
	 * give 2024-03-05.
	 */
	public String getCheckedValue() {
		lastChecked_year = year_picker.getValue();
		lastChecked_month = month_picker.getValue();
		lastChecked_day = day_picker.getValue();
		String month = "";
		if (lastChecked_month < 10) {
			month = "0" + lastChecked_month;
		} else {
			month += lastChecked_month;
		}
		String day = "";
		if (lastChecked_day < 10) {
			day = "0" + lastChecked_day;
		} else {
			day += lastChecked_day;
		}
		return lastChecked_year + "-" + month + "-" + day;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Captured before the day wheel is rebuilt so the shown day is kept.
		checked_day = day_picker.getValue();
		if (picker.getId() == R.id.year_picker
				|| picker.getId() == R.id.month_picker)
			changeSpecialMonth();
	}

	public void setData(int year, int month, int day) {
		// -1 means getCheckedValue has not run yet, so only the first call's arguments are used.
		if(lastChecked_year==-1){
			checked_year = year;
			checked_month = month;
			checked_day = day;
		}else{
			checked_year = lastChecked_year;
			checked_month = lastChecked_month;
			checked_day = lastChecked_day;
		}
		refreshPicker();
		changeSpecialMonth();
	}

}
