/*
 * Builds a horizontal row of borderless action buttons for a user profile, rebuilt from a
 * MultStatus value. Four buttons are created once at construction and kept as fields. Each
 * createUIView call first clears the row, then a status-specific helper adds a subset of them.
 * Buttons are either fixed at 100dp or given equal weight with thin dividers between them. A click
 * on an added button is matched by reference to an ACTION_ constant and passed to the single
 * registered OnLabelClickListener, if one is set.
 */
package org.cyroza.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyroza.ecmall.widget.R;

/**
 * 用户资料页，显示的菜单界面 ，包含 用户的 美店,发消息，加好友
 *
 */
public class UserInfoLabelLayout extends LinearLayout implements
		android.view.View.OnClickListener {
	/** TA的美店  */
	public static final int ACTION_SHOP = 1;
	/** 设置备注名 */
	public static final int ACTION_MARK = 2;
	/** 发送消息 */
	public static final int ACTION_SEND_MESSAGE = 3;
	/**  加好友*/
	public static final int ACTION_ADD_FRIEND = 4;

	/**
	 * Each button instance is reused across rebuilds, so it can only be added again after reset
	 * has detached it; onClick also identifies the clicked button by reference comparison with
	 * these fields.
	 */
	private Button btnShop, btnReMark, btnSendMessage, btnAddFriend;

	/**
	 * Each value selects one layout in createUIView, and every value has its own case there.
	 */
	public enum MultStatus {
		/**.空状态，mainview 自己为空，，或是加载中，，，出错状态 */
		NONE,
		/** 不是自己的状态，对方不是自己的好友 ，未添加好友，没有备注名的*/
		ADD_FRIEND ,	
		/**  自己的好友列表，只有发消息*/
		SEND_MESSAGE, 
		/** 不是好友状态，没有备注名的，对方有美店 */
		SHOP_FRIEND,
		/** 不是好友状态，没有备注名的，对方没有美店 */
		SHOP_MESSAGE,
		/** 是好友，有备注名  */
		REMARK_SEND_MESSAGE,
		/** 对方为好友，有备注的，同时对方有美店 */
		REMARK_SEND_MESSAGE_SHOP,
		/** 是好友，没有备注名  */
		REMARK_NULL_SEND_MESSAGE_SHOP,
		/**
		 * Laid out like REMARK_SEND_MESSAGE, but the remark button gets the other label, because
		 * false is passed down as createMarkView's isEdit.
		 */
		REMARK_NULL_SEND_MESSAGE,
		/** 自己的状态，自己有美店*/
		ME_SHOP,
	}

	public UserInfoLabelLayout(Context context) {
		this(context, null);
	}

	public UserInfoLabelLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors chain here with null attributes and style 0, so initView runs once
	 * per instance; the buttons exist from then on, but none is attached until createUIView runs.
	 */
	public UserInfoLabelLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		btnAddFriend = new Button(context, null,
				android.R.attr.borderlessButtonStyle);
		btnReMark = new Button(context, null,
				android.R.attr.borderlessButtonStyle);
		btnSendMessage = new Button(context, null,
				android.R.attr.borderlessButtonStyle);
		btnShop = new Button(context, null,
				android.R.attr.borderlessButtonStyle);
	}

	/**
	 * reset must come first because the helpers add the same Button objects each time, and adding
	 * a view that still has a parent throws IllegalStateException. A null status throws
	 * NullPointerException at the switch, and NONE leaves the row empty.
	 */
	public void createUIView(MultStatus status) {
		reset();

		switch (status) {
		case NONE:
			removeAllViews();
			break;
		case SEND_MESSAGE:
			createSendMessageView(true, true);
			break;
		case ADD_FRIEND:
			createAddFriendView(false);
			break;
		case SHOP_FRIEND:
			createAddFriendAndShopView();
			break;
		case SHOP_MESSAGE:
			createShopAndMessageView();
			break;
		case REMARK_SEND_MESSAGE:
			createRemarkSendMessageView(true);
			break;
		case REMARK_SEND_MESSAGE_SHOP:
			createRemarkSendMessageShopView(true);
			break;
		case REMARK_NULL_SEND_MESSAGE: // 对方没有备注，对方没有美店
			createRemarkSendMessageView(false);
			break;
		case REMARK_NULL_SEND_MESSAGE_SHOP:// 对方没有备注，对方有美店
			createRemarkSendMessageShopView(false);
			break;
		case ME_SHOP:
			createMeShopView(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Rounds dp to the nearest pixel by adding 0.5 before truncating: with density 1.5, 37dp gives
	 * 55.5 + 0.5 = 56px; with density 2.0, 30dp gives 60.5, truncated to 60px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private void createShopView(boolean isFullBtn) {
		if (btnShop != null) {
			LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			lp.height = dip2px(getContext(), 30);
			this.setGravity(Gravity.CENTER);
			btnShop.setText("TA\u7684\u7f8e\u5e97");
			btnShop.setTextSize(14);
			btnShop.setTextColor(getContext().getResources().getColorStateList(R.color.user_info_btn_text_selector));
			btnShop.setPadding(5, 5, 5, 5);
			btnShop.setGravity(Gravity.CENTER);
			btnShop.setOnClickListener(this);

			// Full mode gives a fixed 100dp bordered button; otherwise width 0 with weight 1 makes
			// it share the row's leftover width equally with the other weighted buttons.
			if (isFullBtn) {
				lp.width = dip2px(getContext(), 100);
				btnShop.setBackgroundResource(R.drawable.user_home_page_layout_selector);
			} else {
				lp.width = 0;
				lp.weight = 1.0f;
				btnShop.setBackgroundResource(R.drawable.user_home_page_layout_transparent_selector);
			}
			addView(btnShop, lp);
		}
	}

	/**
	 * Same layout as createShopView with a different label; it reuses btnShop, so a click still
	 * reports ACTION_SHOP.
	 */
	private void createMeShopView(boolean isFullBtn) {
		if (btnShop != null) {
			LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;

			lp.height = dip2px(getContext(), 30);
			this.setGravity(Gravity.CENTER);
			btnShop.setText("\u6211\u7684\u7f8e\u5e97");
			btnShop.setTextSize(14);
			btnShop.setTextColor(getContext().getResources().getColorStateList(R.color.user_info_btn_text_selector));
			btnShop.setPadding(5, 5, 5, 5);
			btnShop.setGravity(Gravity.CENTER);
			btnShop.setOnClickListener(this);
			if (isFullBtn) {
				lp.width = dip2px(getContext(), 100);
				btnShop.setBackgroundResource(R.drawable.user_home_page_layout_selector);
			} else {
				lp.width = 0;
				lp.weight = 1.0f;
				btnShop.setBackgroundResource(R.drawable.user_home_page_layout_transparent_selector);
			}
			addView(btnShop, lp);
		}
	}

	/**
	 * Fixed-width remark button, then a fixed-width message button with a 37dp left gap; the flag
	 * only picks the remark label.
	 */
	private void createRemarkSendMessageView(boolean isComplex) {
		createMarkView(true, isComplex);
		createSendMessageView(true);
	}

	/**
	 * Order is shop, divider, remark, divider, message; the three weighted buttons split the width
	 * left after the two 1dp dividers equally.
	 */
	private void createRemarkSendMessageShopView(boolean isComplex) {
		createShopView(false);
		createDivider();
		createMarkView(false, isComplex);
		createDivider();
		createSendMessageView(false);
	}

	/**
	 * 发消息按钮
	 * 
	 * @param isComplex
	 *            是否为固定宽度的独立按钮，否则按权重平分宽度
	 * @param isLeftMost
	 *            为独立按钮时是否不加左边距
	 */
	private void createSendMessageView(boolean isComplex, boolean isLeftMost) {
		if (btnSendMessage != null) {
			LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;

			lp.height = dip2px(getContext(), 30);

			this.setGravity(Gravity.CENTER);
			btnSendMessage.setText("\u53d1\u6d88\u606f");
			btnSendMessage.setTextSize(14);
			btnSendMessage.setTextColor(getContext().getResources().getColorStateList(R.color.user_info_btn_text_selector));
			btnSendMessage.setPadding(5, 5, 5, 5);
			btnSendMessage.setGravity(Gravity.CENTER);
			btnSendMessage.setOnClickListener(this);
			// The 37dp gap applies when the button follows another fixed button, as in
			// SHOP_MESSAGE or REMARK_SEND_MESSAGE; SEND_MESSAGE passes isLeftMost true, so the
			// lone button has no margin.
			if (isComplex) {
				if (!isLeftMost) {
					lp.leftMargin = dip2px(getContext(), 37);
				}
				lp.width = dip2px(getContext(), 100);
				btnSendMessage.setBackgroundResource(R.drawable.user_home_page_layout_selector);
			} else {
				lp.width = 0;
				lp.weight = 1.0f;
				lp.leftMargin = 0;
				btnSendMessage.setBackgroundResource(R.drawable.user_home_page_layout_transparent_selector);
			}

			addView(btnSendMessage, lp);
		}
	}

	/**
	 * 发消息按钮，独立按钮时带左边距
	 * 
	 * @param isComplex
	 *            是否为固定宽度的独立按钮
	 */
	private void createSendMessageView(boolean isComplex) {
		createSendMessageView(isComplex, false);
	}

	/**
	 * Always 100dp wide with white text; the flag only adds the 37dp left gap, which SHOP_FRIEND
	 * uses after the shop button and ADD_FRIEND omits.
	 */
	private void createAddFriendView(boolean isComplex) {
		if (btnAddFriend != null) {
			LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			lp.width = dip2px(getContext(), 100);
			lp.height = dip2px(getContext(), 30);
			this.setGravity(Gravity.CENTER);
			btnAddFriend.setText("\u52a0\u597d\u53cb");
			btnAddFriend.setTextSize(14);
			btnAddFriend.setTextColor(Color.WHITE);
			btnAddFriend.setPadding(5, 5, 5, 5);
			btnAddFriend.setBackgroundResource(R.drawable.user_home_page_layout_selector);
			btnAddFriend.setGravity(Gravity.CENTER);
			btnAddFriend.setOnClickListener(this);
			if (isComplex) {
				lp.leftMargin = dip2px(getContext(), 37);
			} else {
				lp.leftMargin = 0;
			}
			addView(btnAddFriend, lp);
		}
	}

	/**
	 * Adds a new 1dp by 9dp white View on each call; unlike the buttons, it is not kept in a
	 * field, and the next reset drops it.
	 */
	private void createDivider() {
		View divView = new View(getContext());
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.width = dip2px(getContext(), 1);
		lp.height = dip2px(getContext(), 9);
		this.setGravity(Gravity.CENTER);
		divView.setBackgroundColor(Color.WHITE);
		addView(divView, lp);
	}

	/**
	 * isComplex picks a fixed 100dp width or an equal weight, while isEdit only chooses which of
	 * the two label texts is shown.
	 */
	private void createMarkView(boolean isComplex, boolean isEdit) {
		if (btnReMark != null) {
			LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			lp.height = dip2px(getContext(), 30);
			this.setGravity(Gravity.CENTER);
			if (isEdit) {
				btnReMark.setText("\u4fee\u6539\u5907\u6ce8");
			} else {
				btnReMark.setText("\u8bbe\u7f6e\u5907\u6ce8");
			}
			btnReMark.setTextSize(14);
			btnReMark.setTextColor(Color.WHITE);
			ColorStateList csl = getContext().getResources().getColorStateList(R.color.user_info_btn_text_selector);
			btnReMark.setTextColor(csl);
			btnReMark.setPadding(5, 5, 5, 5);
			btnReMark.setGravity(Gravity.CENTER);
			btnReMark.setOnClickListener(this);
			if (isComplex) {
                lp.width = dip2px(getContext(), 100);
				btnReMark.setBackgroundResource(R.drawable.user_home_page_layout_selector);
			} else {
				lp.width = 0;
				lp.weight = 1.0f;
				btnReMark.setBackgroundResource(R.drawable.user_home_page_layout_transparent_selector);
			}
			addView(btnReMark, lp);
		}

	}

	/**
	 * Used for SHOP_FRIEND: shop, then add-friend, both fixed-width, with the 37dp gap between
	 * them.
	 */
	private void createAddFriendAndShopView() {
		createShopView(true);
		createAddFriendView(true);
	}

	/**
	 * Used for SHOP_MESSAGE: shop, then message, both fixed-width; the message button gets the
	 * 37dp gap because it is not leftmost.
	 */
	private void createShopAndMessageView() {
		createShopView(true);
		createSendMessageView(true);
	}

	@Override
	public void setDividerDrawable(Drawable divider) {
		super.setDividerDrawable(divider);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);

	}

	@Override
	public void onClick(View v) {
		// Compares by reference, so a view other than the four button fields produces no callback;
		// with no listener set, every click is ignored.
		if (v == btnShop) {
			if (listener != null) {
				listener.onClick(v, ACTION_SHOP);
			}
		} else if (v == btnAddFriend) {
			if (listener != null) {
				listener.onClick(v, ACTION_ADD_FRIEND);
			}
		} else if (v == btnReMark) {
			if (listener != null) {
				listener.onClick(v, ACTION_MARK);
			}
		} else if (v == btnSendMessage) {
			if (listener != null) {
				listener.onClick(v, ACTION_SEND_MESSAGE);
			}
		}

	}

	/**
	 * Public, so callers can clear the row without choosing a status; invalidate asks for a redraw
	 * of the now-empty layout.
	 */
	public void reset() {
		removeAllViews();
		invalidate();
	}

	/**
	 * Only one listener is held: setListener replaces it, and passing null stops all callbacks.
	 */
	private OnLabelClickListener listener;

	public void setListener(OnLabelClickListener listener) {
		this.listener = listener;
	}

    /**
     * action is ACTION_SHOP, ACTION_ADD_FRIEND, ACTION_MARK or ACTION_SEND_MESSAGE, matching the
     * button that was clicked.
     */
    public interface OnLabelClickListener {
        public void onClick(View v, int action);
    }

}
