/*
 * Placeholder panel for a content area that holds three stacked groups of children at once: a
 * customizable image, message and retry button; a fixed network-error image, hint and refresh
 * button; and an inflated loading view. The constructors read styled attributes into fields, build
 * every child, and then call setMode, which shows one group and hides the others. The mode field
 * is shared state. The custom setters change nothing unless it is CUSTOM, and some setters only
 * store values that the next setMode(CUSTOM) applies. Button clicks reach the registered
 * OnRetryListener with the clicked button's id.
 */
package com.mx.zalrefen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.core.widget.utils.ScreenUtils;
import com.cyroza.ecmall.widget.R;
import com.mx.zalrefen.GCommonDefaultViewProxy.Mode;

/**
 * 视图加载失败时的默认显示界面 默认样式：统一的图片（距中心违约距离约8）、提示语（12.5）、底部按钮 自定义图片和提示语，不现实按钮 加载中：loading
 */
public class GCommonDefaultView extends LinearLayout {
	private final String TAG = GCommonDefaultView.class.getName();
	private ImageView ivTopLogo;// 自定义logo
	private TextView tvCenterTitle;// 中间提示语
	private Button btnBottomRetry;// 重试按钮

	private ImageView ivNetworkLogo;// 网络异常自定义logo
	private TextView tvNetworkHint;// 网络异常自定义提示语
	private Button btnNetworkRefresh;// 网络异常时的刷新按钮
	private View ivLoading;// 加载中loading

	/**
	 * Values read from XML attributes in initView. setMode(CUSTOM) re-applies them to the custom
	 * group, so changes made before that call show up there.
	 */
	private int topImageResource;
	private String centerTitleText;
	private String retryButtonText;
	private boolean showRetryButton;
	private int backgroundColor;
	/**
	 * Current mode; each custom setter below returns early unless it is CUSTOM.
	 */
	private Plusmode mode;
	/**
	 * May be null; every click handler checks it before calling.
	 */
	private OnRetryListener listener;

	/**
	 * Values are not mapped by ordinal: initView maps the attribute int explicitly and
	 * setDefaultViewProxy maps the proxy's Mode.
	 */
	public static enum Plusmode {
		NETWORK, CUSTOM, LOADING
	};

	/**
	 * onRetry comes from the custom-group button and onRefresh from the network-group button; id
	 * is the clicked button's view id, default_custom_button or default_network_button.
	 */
	public interface OnRetryListener {
		public void onRetry(int id);

		public void onRefresh(int id);
	}

	public GCommonDefaultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public GCommonDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	/**
	 * Creates all seven children in the order custom, network, loading and adds them to this
	 * vertical layout. It reads topImageResource, centerTitleText, retryButtonText and
	 * showRetryButton, so initView must set these fields first. Visibility set here is
	 * provisional, since setMode runs right after and overrides it.
	 */
	private void buildView(Context context) {
		//custom
		ivTopLogo = new ImageView(context);
		ivTopLogo.setId(R.id.default_custom_image);
		LayoutParams layoutParams = new LayoutParams(ScreenUtils.dp2PxInt(context, 175),
				ScreenUtils.dp2PxInt(context, 150));
		layoutParams.topMargin = ScreenUtils.dp2PxInt(context, 8);
		ivTopLogo.setLayoutParams(layoutParams);
		ivTopLogo.setImageResource(topImageResource);
		addView(ivTopLogo);

		tvCenterTitle = new TextView(context);
		tvCenterTitle.setId(R.id.default_custom_text);
		tvCenterTitle.setMaxWidth(ScreenUtils.dp2PxInt(context, 250));
		tvCenterTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		tvCenterTitle.setMaxLines(2);
		tvCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		tvCenterTitle.setTextColor(Color.parseColor("#999999"));
		tvCenterTitle.setText(centerTitleText);
		LayoutParams layoutParamsthirdParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParamsthirdParams.topMargin = ScreenUtils.dp2PxInt(context, 12.5F);
		tvCenterTitle.setLayoutParams(layoutParamsthirdParams);
		addView(tvCenterTitle);

		btnBottomRetry = new Button(context, null, android.R.attr.borderlessButtonStyle);
		btnBottomRetry.setId(R.id.default_custom_button);
		btnBottomRetry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		btnBottomRetry.setTextColor(getResources().getColor(R.color.comm_white_selector));
		btnBottomRetry.setText(retryButtonText);
		btnBottomRetry.setMinWidth(ScreenUtils.dp2PxInt(context, 90));
		btnBottomRetry.setBackgroundResource(R.drawable.shopping_btn_corner_red_selector);
		// Shown only when showRetryButton is true and the text is non-empty. With no
		// retryButtonText attribute, getString yields null and TextUtils.isEmpty returns true, so
		// even with the default showRetryButton of true the button is GONE.
		btnBottomRetry.setVisibility((showRetryButton && !TextUtils.isEmpty(retryButtonText)) ? View.VISIBLE
				: View.GONE);
		LayoutParams layoutParamsButton = new LayoutParams(LayoutParams.WRAP_CONTENT,
				ScreenUtils.dp2PxInt(context, 40));
		layoutParamsButton.topMargin = ScreenUtils.dp2PxInt(context, 20);
		btnBottomRetry.setLayoutParams(layoutParamsButton);
		btnBottomRetry.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onRetry(v.getId());
				}
			}
		});
		addView(btnBottomRetry);

		//network
		ivNetworkLogo = new ImageView(context);
		ivNetworkLogo.setId(R.id.default_network_image);
		LayoutParams layoutParamsSecond = new LayoutParams(ScreenUtils.dp2PxInt(context, 175),
				ScreenUtils.dp2PxInt(context, 150));
		ivNetworkLogo.setLayoutParams(layoutParamsSecond);
		ivNetworkLogo.setImageResource(R.drawable.gt_emptyview_default);
		addView(ivNetworkLogo);

		tvNetworkHint = new TextView(context);
		tvNetworkHint.setId(R.id.default_network_text);
		tvNetworkHint.setMaxWidth(ScreenUtils.dp2PxInt(context, 250));
		tvNetworkHint.setGravity(Gravity.CENTER_HORIZONTAL);
		tvNetworkHint.setMaxLines(2);
		tvNetworkHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		tvNetworkHint.setTextColor(Color.parseColor("#999999"));
		tvNetworkHint.setText(R.string.widget_ccomm_network_unavaliable_hint);
		LayoutParams layoutParamsthird = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParamsthird.topMargin = ScreenUtils.dp2PxInt(context, 12.5F);
		tvNetworkHint.setLayoutParams(layoutParamsthird);
		addView(tvNetworkHint);

		btnNetworkRefresh = new Button(context, null, android.R.attr.borderlessButtonStyle);
		btnNetworkRefresh.setId(R.id.default_network_button);
		btnNetworkRefresh.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		btnNetworkRefresh.setTextColor(getResources().getColor(R.color.comm_white_selector));
		btnNetworkRefresh.setText(R.string.widget_ccomm_network_unavaliable_refresh);
		btnNetworkRefresh.setMinWidth(ScreenUtils.dp2PxInt(context, 90));
		btnNetworkRefresh.setBackgroundResource(R.drawable.shopping_btn_corner_red_selector);
		// Same condition as the custom button, though setMode with NETWORK later makes this button
		// VISIBLE regardless.
		btnNetworkRefresh.setVisibility((showRetryButton && !TextUtils.isEmpty(retryButtonText)) ? View.VISIBLE
				: View.GONE);
		LayoutParams layoutParamsNet = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dp2PxInt(context, 40));
		layoutParamsNet.topMargin = ScreenUtils.dp2PxInt(context, 20);
		btnNetworkRefresh.setLayoutParams(layoutParamsNet);
		btnNetworkRefresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onRefresh(v.getId());
				}
			}
		});
		addView(btnNetworkRefresh);

		//loading
		ivLoading = View.inflate(context, R.layout.gw_defaultview_loading, null);
		LayoutParams layoutParamsThird = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ivLoading.setLayoutParams(layoutParamsThird);
		addView(ivLoading);
	}

	private void initView(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GCommonDefaultView);

		topImageResource = typedArray.getResourceId(R.styleable.GCommonDefaultView_topImageResource,
				R.drawable.gt_emptyview_default);
		centerTitleText = typedArray.getString(R.styleable.GCommonDefaultView_centerTitleText);
		retryButtonText = typedArray.getString(R.styleable.GCommonDefaultView_retryButtonText);
		showRetryButton = typedArray.getBoolean(R.styleable.GCommonDefaultView_showRetryButton, true);
		backgroundColor = typedArray.getColor(R.styleable.GCommonDefaultView_defaultBgColor,
				Color.parseColor("#f6f6f6"));

		// Attribute int to mode: 1 gives CUSTOM and 2 gives LOADING. 0 (the default when the
		// attribute is absent) or any other value gives NETWORK.
		int mode = typedArray.getInt(R.styleable.GCommonDefaultView_plusmode, 0);
		if (mode == 1) {
			this.mode = Plusmode.CUSTOM;
		} else if (mode == 2) {
			this.mode = Plusmode.LOADING;
		} else {
			this.mode = Plusmode.NETWORK;
		}

		// Every attribute value is already copied into a field, so the array can be released
		// before the children are built.
		typedArray.recycle();

		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(backgroundColor);
		// Order matters: the children must exist before setMode touches them, or its visibility
		// calls would hit null fields.
		buildView(context);
		setMode();
	}

	private void setMode() {
		setMode(this.mode);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = ScreenUtils.getScreenWidth(getContext());
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * Only stores the text. It appears on screen the next time setMode(CUSTOM) runs, and this
	 * works in any mode.
	 */
	public void setCenterTitleText(String centerTitleText) {
		this.centerTitleText = centerTitleText;
	}

	/**
	 * 最中间的提示语
	 */
	public void setCustomCenterTitle(String title) {
		// Ignored unless the view is in CUSTOM mode, so the stored text is not updated either.
		if (mode != Plusmode.CUSTOM) {
			return;
		}
		this.centerTitleText = title;
		tvCenterTitle.setText(title);
	}

	/**
	 * 自定顶部的图片
	 */
	public void setCustomImageResource(int resId) {
		if (mode != Plusmode.CUSTOM) {
			return;
		}
		this.topImageResource = resId;
		ivTopLogo.setImageResource(resId);
	}

	public void setDefaultViewProxy(GCommonDefaultViewProxy proxy) {
		// Any proxy mode other than CUSTOM or LOADING falls back to NETWORK, and the chosen mode
		// is applied at once.
		Mode mode = proxy.getMode();
		if (mode == Mode.CUSTOM) {
			this.mode = Plusmode.CUSTOM;
		} else if (mode == Mode.LOADING) {
			this.mode = Plusmode.LOADING;
		} else {
			this.mode = Plusmode.NETWORK;
		}
		setMode(this.mode);
	}

	/**
	 * 自定义下方重重试按钮的文字
	 */
	public void setRetryButtonText(String text) {
		if (mode != Plusmode.CUSTOM) {
			return;
		}
		this.retryButtonText = text;
		btnBottomRetry.setText(text);
	}

	/**
	 * 设置重试按钮是否可以显示
	 */
	public void setRetryButtonVisiable(boolean visiable) {
		if (mode != Plusmode.CUSTOM) {
			return;
		}
		// Changes only the button, not showRetryButton, so the next setMode(CUSTOM) recomputes
		// visibility from showRetryButton and retryButtonText.
		btnBottomRetry.setVisibility(visiable ? View.VISIBLE : View.GONE);
	}

	public void setRetryListener(OnRetryListener listener) {
		this.listener = listener;
	}

	/**
	 * 自定义下方重试按钮的显示和隐藏
	 */
	public void setShowRetryButton(boolean showRetryButton) {
		// Stored only; the next setMode(CUSTOM) applies it together with the retry text check. It
		// does not keep the network button hidden once setMode with NETWORK has run.
		this.showRetryButton = showRetryButton;
	}

	/**
	 * Same effect as setCustomImageResource, including the CUSTOM-only guard.
	 */
	public void setTopImageResource(int topImageResource) {
		if (mode != Plusmode.CUSTOM) {
			return;
		}
		this.topImageResource = topImageResource;
		ivTopLogo.setImageResource(topImageResource);
	}

	/**
	 * Public switch between groups. It stores the mode first, so the CUSTOM-only setters follow
	 * whatever mode was set last.
	 */
	public void setMode(Plusmode mode) {
		this.mode = mode;
		if (mode == Plusmode.CUSTOM) {// 自定义提示语
			ivTopLogo.setVisibility(View.VISIBLE);
			// Re-applies the stored image, text and button state, which is how values given to
			// setCenterTitleText or setShowRetryButton reach the screen.
			ivTopLogo.setImageResource(topImageResource);

			tvCenterTitle.setVisibility(View.VISIBLE);
			tvCenterTitle.setText(centerTitleText);

			btnBottomRetry
					.setVisibility((showRetryButton && !TextUtils.isEmpty(retryButtonText)) ? View.VISIBLE : View.GONE);
			btnBottomRetry.setText(retryButtonText);
			// Replaces the click listener installed in buildView with one that behaves the same;
			// each call creates a new listener.
			btnBottomRetry.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onRetry(v.getId());
					}
				}
			});

			ivNetworkLogo.setVisibility(View.GONE);
			tvNetworkHint.setVisibility(View.GONE);
			btnNetworkRefresh.setVisibility(View.GONE);

			ivLoading.setVisibility(View.GONE);
		} else if (mode == Plusmode.LOADING) {
			ivTopLogo.setVisibility(View.GONE);
			tvCenterTitle.setVisibility(View.GONE);
			btnBottomRetry.setVisibility(View.GONE);
			ivNetworkLogo.setVisibility(View.GONE);
			tvNetworkHint.setVisibility(View.GONE);
			btnNetworkRefresh.setVisibility(View.GONE);
			ivLoading.setVisibility(View.VISIBLE);
		} else {
			ivTopLogo.setVisibility(View.GONE);
			tvCenterTitle.setVisibility(View.GONE);
			btnBottomRetry.setVisibility(View.GONE);
			ivNetworkLogo.setVisibility(View.VISIBLE);
			tvNetworkHint.setVisibility(View.VISIBLE);
			btnNetworkRefresh.setVisibility(View.VISIBLE);

			btnNetworkRefresh.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onRefresh(v.getId());
					}
				}
			});
			ivLoading.setVisibility(View.GONE);
		}
	}

}
