/*
 * Shows a countdown in day, hour, minute and second cells and ticks it down once per second.
 * setCountDownTime splits a millisecond amount into the four fields and subscribes to an RxJava
 * interval on the computation scheduler. Each emission posts mRunnable to a Handler, so
 * countdown() and showTime() run on the thread that built the view. showTime() writes the fields
 * into the TextViews, calls onTick, and once every field is zero hides the optional view, calls
 * onFinish and stops. stopTimer unsubscribes and drops queued ticks, and detaching from the window
 * calls it unless isHintStop is false.
 */
package com.cyroza.ecmall.core.widget.timer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TimerControlView extends LinearLayout{

	/**
	 * Opaque red (ARGB, with its alpha byte).
	 */
	private final int DEFAULT_TEXT_COLOR = 0xFFEF3030;
	TextView mDay;
	TextView mDayWords;
	TextView mHour;
	TextView mMinute;
	TextView mSecond;
	TextView mHourColon;
	TextView mMinuteColon;
	TextView mSecondColon;
	/**
	 * While days remain, countdown() keeps hour in 0..23 and minute and second in 0..59. When the
	 * day cell is hidden, day is 0 and hour holds every hour, so it can exceed 23.
	 */
	private int day;
	private int hour;
	private int minute;
	private int second;
	private Handler mHandler;
	private final int HANDLER_TIMER_ID = 1000;
	private Context mContext;
	private boolean isRun = false; // 当前计时器是否工作
	private boolean isChinesTimeWork = false; // 时间显示的方式
	private boolean mDayVisibility = true; // 只显示时分秒时，要将这个设置成false
	private boolean isHintStop = true; // 当View被销毁时，定时器是否停止计时
	
	public TimerControlView(Context context) {
		super(context);
		initView(context, null);
	}

	public TimerControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	public TimerControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	/**
	 * Built once in initView; each subscription starts a fresh interval. mSubscriber is replaced
	 * on every start because an unsubscribed Subscriber stays unsubscribed.
	 */
	private Observable<Long> mObservable;
	private Subscriber<Long> mSubscriber;

	/**
	 * An exception in countdown or showTime is printed and swallowed, so the subscription keeps
	 * emitting.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				countdown();
				showTime();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	};


	private void initSubscriber() {
		// Drops any earlier subscription and queued tick before mSubscriber is replaced, so two
		// intervals never drive the same fields.
		stopTimer();
		mSubscriber = new Subscriber<Long>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				stopTimer();
			}

			@Override
			public void onNext(Long aLong) {
					// onNext runs on a computation thread; posting moves the work to the Handler's
					// thread where the views may be touched. The emitted count is ignored.
					mHandler.postDelayed(mRunnable, 0);

			}
		};
	}

	private void initView(Context context, AttributeSet attrs) {
		this.mContext = context.getApplicationContext();
		mHandler = new Handler();
		// The first emission comes at once, so the first tick already decrements: 65000 ms (1 min
		// 5 s) first shows 00:01:04.
		mObservable = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation());

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.count_down_control_view, this, true);
		mDay = (TextView)view.findViewById(R.id.pd_time_count_down_day_tv);
		mDayWords = (TextView)view.findViewById(R.id.pd_time_count_down_day_words_tv);
		mHour = (TextView)view.findViewById(R.id.pd_time_count_down_hour_tv);
		mMinute = (TextView)view.findViewById(R.id.pd_time_count_down_min_tv);
		mSecond = (TextView)view.findViewById(R.id.pd_time_count_down_sec_tv);
		mHourColon = (TextView)view.findViewById(R.id.pd_time_count_down_hour_colon_tv);
		mMinuteColon = (TextView)view.findViewById(R.id.pd_time_count_down_min_colon_tv);
		mSecondColon = (TextView)view.findViewById(R.id.pd_time_count_down_second_colon_tv);

		// Only XML inflation supplies attrs; code-built views keep the field defaults and the
		// separator text from the layout.
		if(attrs != null) {
			TypedArray typedArray = mContext.obtainStyledAttributes(attrs,R.styleable.TimerControlView);
			setTextSize(
					typedArray.getDimensionPixelSize(R.styleable.TimerControlView_tmerTextSize, 12));
			isChinesTimeWork = typedArray.getBoolean(R.styleable.TimerControlView_timeWay, false);
			mDayVisibility = typedArray.getBoolean(R.styleable.TimerControlView_showTmerDay, true);
			isHintStop = typedArray.getBoolean(R.styleable.TimerControlView_isHintStop, true);
			// Must follow the read of timeWay, which it depends on.
			setTimeSplitWork();
			setTextColor(typedArray.getColor(R.styleable.TimerControlView_tmerTextColor, DEFAULT_TEXT_COLOR));
			setColonColor(typedArray.getColor(R.styleable.TimerControlView_tmerColonColor, DEFAULT_TEXT_COLOR));
			setCellBackgroundResource(typedArray.getResourceId(R.styleable.TimerControlView_tmerCellBackground, R.drawable.custom_count_down_time_bg));
			typedArray.recycle();
		}

		mDay.setGravity(Gravity.CENTER);
		mHour.setGravity(Gravity.CENTER);
		mMinute.setGravity(Gravity.CENTER);
		mSecond.setGravity(Gravity.CENTER);
		mHourColon.setGravity(Gravity.CENTER);
		mMinuteColon.setGravity(Gravity.CENTER);
		mDayWords.setGravity(Gravity.CENTER);
		// Initial state only; showTime also hides the day cells each tick while day is 0.
		mDay.setVisibility(mDayVisibility ? View.VISIBLE : View.GONE);
		mDayWords.setVisibility(mDayVisibility ? View.VISIBLE : View.GONE);
	}

	private void setTimeSplitWork() {
		// Unit mode puts unit characters in the three separators and shows the trailing one;
		// otherwise the trailing separator is hidden and the other two keep the layout's text.
		if(isChinesTimeWork) {
			mHourColon.setText("时");
			mMinuteColon.setText("分");
			mSecondColon.setText("秒");
			mSecondColon.setVisibility(View.VISIBLE);
		}else {
			mSecondColon.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置初始时间
	 * @param countDownTimeMillis
	 */
	public void setCountDownTime(long countDownTimeMillis,View view) {
		// Example: 90061000 ms gives 90061 s, so second 1, minute 1501 % 60 = 1, hour 25 % 24 = 1,
		// day 1.
		second = (int) (countDownTimeMillis / 1000) % 60;
		minute = (int) ((countDownTimeMillis / (60 * 1000)) % 60);
		hour = (int) ((countDownTimeMillis / (60 * 60 * 1000)) % 24);
		day = (int) (countDownTimeMillis / (24 * 60 * 60 * 1000));
		// Folds days into hours, so the example above becomes hour 25, day 0.
		if(!mDayVisibility) {
			hour = hour + day*24;
			day = 0;
		}
		mView=view;
		// Does nothing while a timer runs, but the fields are already overwritten, so the running
		// timer continues from the new time.
		startTimer();
	}

	public void setCountDownTime(long countDownTimeMillis) {
		setCountDownTime(countDownTimeMillis,null);
	}
	View mView;
	/**
	 * 计时器开始工作
	 */
	private void startTimer() {
		if(reStartTimer()) {
			if(mObservable != null) {
				initSubscriber();
				isRun = true;
				mObservable.subscribe(mSubscriber);
			}
		}
	}

	/**
	 * 计时器停止工作
	 */
	public void stopTimer() {
		isRun = false;
		if (mSubscriber != null && !mSubscriber.isUnsubscribed())
			mSubscriber.unsubscribe();
		if(mHandler != null)
			mHandler.removeCallbacks(mRunnable);
	}

	/**
	 * 直接结束计时器状态
	 */
	public void finish() {
		mHour.setText("00");
		mMinute.setText("00");
		mSecond.setText("00");
		stopTimer();
	}

	/**
	 *是否只能重新启动计时器
	 * @return
	 */
	private boolean reStartTimer() {
		// True when there is no subscriber yet, or the last one is unsubscribed and isRun is
		// false.
		boolean flag = true;
		boolean runingFlag = true;
		if(mSubscriber != null) {
			flag = mSubscriber.isUnsubscribed();
		}
		runingFlag = !isRun;
		return flag && runingFlag;
	}

	/**
	 * 是否在计时
	 * @return
	 */
	public boolean isRun() {
		return isRun;
	}

	/**
	 * 计时器显示样式
	 */
	private void showTime() {
		// The day cells drop out once the last day has passed, even when days are enabled.
		if(day > 0 && mDayVisibility) {
			mDay.setVisibility(View.VISIBLE);
			mDayWords.setVisibility(View.VISIBLE);
		}else {
			mDay.setVisibility(View.GONE);
			mDayWords.setVisibility(View.GONE);
		}

		mDay.setText(mDayVisibility ? unitFormat(day) : "");
		mHour.setText(unitFormat(hour));
		mMinute.setText(unitFormat(minute));
		mSecond.setText(unitFormat(second));
		if(mListener != null) {
			mListener.onTick();
		}
		// Checked after onTick, so the final tick reports onTick and then onFinish. An input of 0
		// ms finishes on the first tick.
		if(day == 0 && hour == 0 && minute == 0 && second == 0) {
			if(mView!=null){
				mView.setVisibility(View.GONE);
			}
			if(mListener != null) {
				mListener.onFinish();
			}
			finish();
		}
	}

	/**
	 * 时间单位填充规则, 如果时间为个位数加前导0
	 *
	 * @param timeNum
	 * @return
	 */
	private String unitFormat(long timeNum) {
		// 7 gives "07", 42 gives "42", and negatives give "00".
		if (timeNum >= 0 && timeNum < 10) {
			return "0" + Long.toString(timeNum);
		} else if (timeNum > 0) {
			return Long.toString(timeNum);
		} else {
			return "00";
		}
	}

	/**
	 * 倒计时自减
	 */
	private void countdown() {
		// Borrows from the next larger unit: 1 day 00:00:00 becomes 0 days 23:59:59. second is set
		// to 60 so the shared decrement below yields 59. At all zeros it only clears isRun.
		if (second == 0) {
			if (minute == 0) {
				if (hour == 0) {
					if (day == 0) {
						isRun = false;
						return;
					}
					hour = 23;
					day = day - 1;
				}else {
					hour = hour - 1;
				}
				minute = 59;
			} else {
				minute = minute - 1;
			}
			second = 60;
		}
		second = second - 1;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// With isHintStop false the timer keeps ticking and posting while detached.
		if(isHintStop)
			stopTimer();
	}


	/**-------------以下是对外的api方法----------------------*/
	/**
	 * 设置文字大小
	 * @param textSize
	 */
	public void setTextSize(float textSize) {
		// Sizes are in pixels; the trailing second separator is not resized.
		mDay.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		mDayWords.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		mHour.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		mMinute.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		mSecond.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		mHourColon.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		mMinuteColon.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Colours only the number cells; separators and the day label use setColonColor.
	 */
	public void setTextColor(int color) {
		mDay.setTextColor(color);
		mHour.setTextColor(color);
		mMinute.setTextColor(color);
		mSecond.setTextColor(color);
	}

	public void setColonColor(int color) {
		mDayWords.setTextColor(color);
		mHourColon.setTextColor(color);
		mMinuteColon.setTextColor(color);
		mSecondColon.setTextColor(color);
	}

	/**
	 * Applies only to the four number cells, not the separators.
	 */
	public void setCellBackgroundResource(int resid) {
		mDay.setBackgroundResource(resid);
		mHour.setBackgroundResource(resid);
		mMinute.setBackgroundResource(resid);
		mSecond.setBackgroundResource(resid);
	}

	public void setDayVisibility(boolean mDayVisibility) {
		// Only stored: it changes how the next setCountDownTime folds days and how showTime shows
		// the day cells, not the current visibility at once.
		this.mDayVisibility = mDayVisibility;
	}

	private OnCountDownListener mListener;

	public void setOnCountDownListener(OnCountDownListener listener) {
		this.mListener = listener;
	}

	/**
	 * Both callbacks run on the Handler's thread from showTime: onTick on every tick including the
	 * last, and onFinish once when zero is reached.
	 */
	public interface OnCountDownListener{
		public void onFinish();
		public void onTick();
	}
}
