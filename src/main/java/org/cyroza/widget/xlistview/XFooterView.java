/*
 * A list footer that inflates a layout holding a progress area, a hint text and a no-result tip,
 * and switches which of them shows. setState moves between the normal, ready and loading states
 * and ignores repeats, while normal() and loading() toggle the same views directly. hide() and
 * show() collapse or restore the footer height, and setBottomMargin pads it from the bottom.
 */
package org.cyroza.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;

public class XFooterView extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	
	private final int ROTATE_ANIM_DURATION = 180;
	private TextView mHintView;
	private RelativeLayout mProgressImageView;
	private int mState = STATE_NORMAL;
	private View mLayout;
	private View loadmoreLayout;
	private TextView mNoResultTipView;
	/**
	 * When false, setState leaves the hint's visibility untouched, so only the progress area
	 * changes.
	 */
	private boolean bIsShowLoadMoreText;
	
	public boolean isbIsShowLoadMoreText() {
		return bIsShowLoadMoreText;
	}

	public void setbIsShowLoadMoreText(boolean bIsShowLoadMoreText) {
		this.bIsShowLoadMoreText = bIsShowLoadMoreText;
		if(bIsShowLoadMoreText){
			mHintView.setVisibility(View.VISIBLE);
		}else{
			mHintView.setVisibility(View.GONE);
		}
	}

	public XFooterView(Context context) {
		super(context);
		initView(context);
	}
	
	public XFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent, so explicit layout params are set next before adding it.
		mLayout = inflater.inflate(R.layout.pullrefresh_listview_footer, null);
		mLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mLayout);
        
		mProgressImageView = (RelativeLayout) mLayout.findViewById(R.id.mloadding_more_main);
		mHintView = (TextView)mLayout.findViewById(R.id.pullrefresh_footer_hint_textview);
		loadmoreLayout = mLayout.findViewById(R.id.pullrefresh_footer_content);
		mNoResultTipView = (TextView) mLayout.findViewById(R.id.no_more_result_tip);
	}
	
	public void setState(int state,boolean bIsNoResult) {
		// The comparison is against the last value passed here only, since normal() and loading()
		// change the views without updating mState.
		if (state == mState) return ;
		
		if (state == STATE_READY) {
			// INVISIBLE keeps the progress area's space, so the footer does not change height when
			// switching to or from loading.
			mProgressImageView.setVisibility(View.INVISIBLE);
			if(isbIsShowLoadMoreText()){
				mHintView.setVisibility(View.VISIBLE);
			}
		} else if (state == STATE_LOADING) {
			mProgressImageView.setVisibility(View.VISIBLE);
			if(isbIsShowLoadMoreText()){
				mHintView.setVisibility(View.GONE);
			}
		} else {
			mProgressImageView.setVisibility(View.INVISIBLE);
			if(isbIsShowLoadMoreText()){
				mHintView.setVisibility(View.VISIBLE);
			}
		}
		mState = state;
	}
	
	public void normal() {
		mHintView.setVisibility(View.VISIBLE);
		// GONE, unlike setState's INVISIBLE, also removes the progress area's space.
		mProgressImageView.setVisibility(View.GONE);

	}

	public void loading() {
		mHintView.setVisibility(View.GONE);
		mProgressImageView.setVisibility(View.VISIBLE);
	}

	public void hide() {
        LayoutParams lp = (LayoutParams) mLayout.getLayoutParams();
        // A height of 0 collapses the footer while it stays attached; show() brings back the
        // wrap-content height.
        lp.height = 0;
        mLayout.setLayoutParams(lp);
}

public void show() {
        LayoutParams lp = (LayoutParams) mLayout.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mLayout.setLayoutParams(lp);
}

	public void setBottomMargin(int height) {
        // Negative values are ignored and leave the current margin in place.
        if (height < 0) return ;
        LayoutParams lp = (LayoutParams)mLayout.getLayoutParams();
        lp.bottomMargin = height;
        mLayout.setLayoutParams(lp);
}
	
	public int getBottomMargin() {
		return ((LayoutParams)mLayout.getLayoutParams()).bottomMargin;
	}
	
	public void setNoResultViewEnable(boolean bIsNoResultEnable){
		// The load-more content is hidden whatever the argument; the flag only decides whether the
		// tip shows.
		loadmoreLayout.setVisibility(View.GONE);
		if(bIsNoResultEnable){
			mNoResultTipView.setVisibility(View.VISIBLE);
		}else{
			mNoResultTipView.setVisibility(View.GONE);
		}
	}
}
