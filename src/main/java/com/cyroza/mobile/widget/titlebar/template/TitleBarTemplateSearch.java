/*
 * Builds a search box for the title bar by inflating a layout that holds a rounded background, an
 * EditText and a delete icon. The delete icon is shown only while there is text, and tapping it
 * clears the field. setCanInput can switch the view into a read-only mode. In that mode
 * onInterceptTouchEvent keeps touches away from the children, and the whole view acts as one
 * clickable target that forwards clicks.
 */
package com.cyroza.mobile.widget.titlebar.template;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyroza.mobile.widget.titlebar.R;

/**
 * 搜索的模板
 * 
 */
public class TitleBarTemplateSearch extends LinearLayout implements BaseTemplate {
	private Context mContext;
	private EditText mEditText;
	private ImageView mIvDelete;
	/**
	 * Both margins default to 0 when the one-argument constructor is used, so the >= 0 checks in
	 * initView still pass and apply 0.
	 */
	private int mLeftMargin;
	private int mRightMargin;
	/**
	 * This flag is set by setCanInput and returned by onInterceptTouchEvent. It is true while
	 * input is disabled.
	 */
	private boolean mIsInterceptLinster = false;
	private RelativeLayout mRlTitleBg;

	/**
	 * A negative margin skips the assignment, which leaves the margin at 0 because lp is a fresh
	 * params object.
	 */
	public TitleBarTemplateSearch(Context context, int leftMargin, int rightMargin) {
		super(context);
		this.mContext = context;
		mLeftMargin = leftMargin;
		mRightMargin = rightMargin;
		initView();
	}
	
	public TitleBarTemplateSearch(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public EditText getEditText() {
		return mEditText;
	}

	@Override
	public void initView() {
		// The layout is inflated with a null root, so its root layout attributes are dropped, and
		// lp supplies the params when the view is added.
		View searchRoveView = LayoutInflater.from(mContext).inflate(R.layout.title_bar_templatesearch, null);
		mRlTitleBg = (RelativeLayout) searchRoveView.findViewById(R.id.rl_titleBg);
		mEditText = (EditText) searchRoveView.findViewById(R.id.et_search);
		mIvDelete = (ImageView) searchRoveView.findViewById(R.id.iv_delete);

		mRlTitleBg.setBackgroundResource(R.drawable.title_searchar_shape);
		// getLayoutParams is overridden below to return a new wrap-content object, so lp is a
		// fresh instance and not this view's own params.
		LayoutParams lp = getLayoutParams();
		if (mLeftMargin >= 0) {
			lp.leftMargin = mLeftMargin;
		}
		if (mRightMargin >= 0) {
			lp.rightMargin = mRightMargin;
		}
		// Vertical centring keeps the inflated box in the middle of the title bar height.
		setGravity(Gravity.CENTER_VERTICAL);
		addView(searchRoveView, lp);

		addTextContentLinster();
		addViewLinster();

	}

	/**
	 * This method relies on initView having run, which each constructor ensures.
	 */
	public void setBackgroudRes(int redId) {
		mRlTitleBg.setBackgroundResource(redId);
	}

	/**
	 * Each call returns a new wrap-content object, so every caller sees wrap-content params
	 * regardless of what was set on this view.
	 */
	@Override
	public LayoutParams getLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	private void addViewLinster() {
		mIvDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting the text to empty fires afterTextChanged, which then hides the delete
				// icon.
				mEditText.setText("");

			}
		});

	}

	private void addTextContentLinster() {
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = mEditText.getText().toString();
				// INVISIBLE keeps the icon's space, so the field's width does not change as text
				// is typed or cleared.
				mIvDelete.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
			}
		});

	}
	
	/***
	 * 
	 * @param canInput false  不可输入
	 * @param linster  不可输入时的点击回调
	 */
	public void setCanInput(boolean canInput,final OnClickListener linster) {
		// The order of these calls matters. With canInput false, the EditText is disabled,
		// descendants cannot take focus, and this layout becomes focusable and clickable so that
		// it handles taps itself.
		mIsInterceptLinster=!canInput;
		getEditText().setEnabled(canInput);
		getEditText().setClickable(canInput);
		setFocusable(!canInput);
		setDescendantFocusability(!canInput? FOCUS_BLOCK_DESCENDANTS:FOCUS_AFTER_DESCENDANTS);
		setClickable(!canInput);
		if(!canInput&&linster!=null){
			setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					linster.onClick(v);
				}
			});
		}
	}
	/**
	 * Returning true routes every touch to this layout's own onTouchEvent, which fires the click
	 * listener set in setCanInput.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mIsInterceptLinster;
	}


	
}
