/*
 * A vertical index strip that draws an array of strings stacked in the middle of the view and
 * reports which entry a finger is over. onDraw computes a row height and the top of the block, and
 * dispatchTouchEvent reuses both to turn a touch y into an array position. A touch that lands on a
 * new row calls the listener, highlights that row and shows its text in the optional TextView.
 * Release clears the highlight and hides the TextView.
 */
package org.cyroza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.cyroza.meixin.utils.DensityUtils;

public class SideBarNew extends View {

	private String[] mIndexArray;

	/**
	 * The value -1 means no entry is highlighted; it is restored on every release.
	 */
	private int mCurrentChoiceIndex = -1;

	private Paint mPaint;

	private TextView mTextDialog;

	private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;

	/**
	 * Written by onDraw and read by dispatchTouchEvent, so touch mapping uses the geometry of the
	 * last draw.
	 */
	private int mFirstIndexY;

	private int mSingleIndexHeight;

	public SideBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	public SideBarNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public SideBarNew(Context context) {
		super(context);
		initPaint();
	}
	
	private void initPaint(){
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		// Converts 12 dip to pixels for the index text size.
		mPaint.setTextSize(DensityUtils.dipTopx(this.getContext(), 12.0F));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(mIndexArray == null){
			return super.dispatchTouchEvent(event);
		}
		int oldChoiceIndex = mCurrentChoiceIndex;
		// With a height of 560, rows are 20 px and 26 entries start at y 20. A touch at y 75 gives
		// (75 - 20) / 20 = 2.75, which the int cast truncates to 2.
		int newChoiceIndex = (int) ((event.getY() - mFirstIndexY) / mSingleIndexHeight);
		int action = event.getAction();
		switch (action) {
			// Release clears the selection and hides the dialog but does not call the listener.
			case MotionEvent.ACTION_UP:
				mCurrentChoiceIndex = -1;
				invalidate();
				if (mTextDialog != null) {
					mTextDialog.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				// Events are handled only when the row changes, so moving within one row fires no
				// repeated callback. A row outside the array leaves the current selection and
				// dialog as they were.
				if (oldChoiceIndex != newChoiceIndex) {
					if (newChoiceIndex >= 0 && newChoiceIndex < mIndexArray.length) {
						
						if (mOnTouchingLetterChangedListener != null) {
							mOnTouchingLetterChangedListener.onTouchingLetterChanged(mIndexArray[newChoiceIndex]);
						}
						
						if (mTextDialog != null) {
							mTextDialog.setText(mIndexArray[newChoiceIndex]);
							mTextDialog.setVisibility(View.VISIBLE);
						}

						mCurrentChoiceIndex = newChoiceIndex;
						invalidate();
					}
				}
				break;
		}
		// The event is consumed once an array is set, so this view keeps receiving the rest of the
		// gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mIndexArray == null){
			return ;
		}
		int height = getHeight();
		int width = getWidth(); 
		
		// Each index gets a fixed 1/28 of the height; the block is centred vertically
		mSingleIndexHeight = height / 28;
		// For height 560 and 26 entries: (560 - 26 * 20) / 2 = 20.
		mFirstIndexY = (height - mIndexArray.length * mSingleIndexHeight) / 2;
		for (int i = 0; i < mIndexArray.length; i++) {
			mPaint.setColor(Color.rgb(33, 65, 98));
			if (i == mCurrentChoiceIndex) {
				mPaint.setColor(Color.parseColor("#3399ff"));
			}
			float measureTextWidth = mPaint.measureText(mIndexArray[i]);
			// Centres each string horizontally from its measured width.
			float textX = width / 2 - measureTextWidth / 2;
			// This is the text baseline, so entry i sits on the bottom edge of its row.
			float textY = mFirstIndexY + mSingleIndexHeight * (i + 1);
			canvas.drawText(mIndexArray[i], textX, textY, mPaint);
		}
	}

	public void setIndexArray(String[] indexArray) {
		this.mIndexArray = indexArray;
		// Forces a redraw so the row geometry is recomputed for the new array.
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
		this.mOnTouchingLetterChangedListener = l;
	}

	public void setTextView(TextView textDialog) {
		this.mTextDialog = textDialog;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

}
