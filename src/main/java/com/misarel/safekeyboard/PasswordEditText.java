/*
 * A password field that never uses the system input method. On focus, or when a touch is lifted,
 * it opens a KeyboardDialog, which holds the typed value as bytes, and the field itself shows only
 * asterisks or, in visible mode, the decrypted text. The dialog reports key presses back through
 * the UpdateEditTextListener so the field can refresh, drop its last character or clear. getString
 * decrypts the dialog's bytes with Crypter. The focus listener and onTouchEvent share one lazily
 * created dialog, and each time it opens, both the field and the dialog are emptied first.
 */
package com.misarel.safekeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class PasswordEditText extends EditText {

	private Context mContext;
	
	private KeyboardDialog mDialog;
	
	private int mMaxLength;
	
	private float mTextSize_num;
	
	private boolean mVisiblePass;

	/**
	 * Lets the first onDraw wipe whatever text the layout gave the field, and only once.
	 */
	private Boolean begin = false;

	private UpdateEditTextListener editText = new UpdateEditTextListener() {

		@Override
		public void update() {

			// Rebuilds the field from the dialog's decrypted value, adding masking asterisks one
			// at a time.
			updateText(false);
		}

		@Override
		public void delete() {
			String t = PasswordEditText.this.getText().toString();
			if (t.length() > 0) {
				// Trims one character and keeps the cursor at the end; for example, "***" becomes
				// "**" with the cursor at 2.
				PasswordEditText.this.setText(t.substring(0, t.length() - 1));
				PasswordEditText.this.setSelection(t.length() - 1);
			}

		}

		@Override
		public void empty() {
			PasswordEditText.this.setText("");
		}
	};

	
	public PasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		Constants.MOTHER_PKGNAME = context.getPackageName();
		setSingleLine(true);
		// If the attribute is absent, both maxlen and numTextSize fall back to 0.
		mMaxLength = attrs.getAttributeIntValue("http://www.misarel.mobile", "maxlen", 0);
		mTextSize_num = attrs.getAttributeFloatValue("http://www.misarel.mobile", "numTextSize", 0f);
		setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {

					int inType = PasswordEditText.this.getInputType();
					// Briefly switching to TYPE_NULL and then restoring the saved type keeps the
					// field's configured type.
					PasswordEditText.this.setInputType(InputType.TYPE_NULL);
					PasswordEditText.this.setInputType(inType);
					PasswordEditText.this.setSelection(PasswordEditText.this
							.getText().length());

					if (null == mDialog) {
						mDialog = new KeyboardDialog(mContext,
								mButtonClickListener, mTextSize_num, editText);
					}
					// The field and dialog are reset only when the dialog is closed, so repeated
					// focus events while it is open keep the input.
					if (!mDialog.isShowing()) {
						PasswordEditText.this.setText("");
						mDialog.clear();
						mDialog.setMaxLength(mMaxLength);
						mDialog.show();
					}
				}
			}
		});
	}
	
	private void updateText(boolean hide) {
		String current = getString();
		if (TextUtils.isEmpty(current)) {
			setText("");
			setSelection(0);
			return;
		}
		if (mVisiblePass) {
			setText(current);
		} else {
			// With hide set, the masked string is built in one step; the update callback instead
			// appends one asterisk per character.
			if (hide) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < current.length(); i++) {
					sb.append("*");
				}
				setText(sb.toString());
			} else {
				setText("");
				for (int i = 0; i < current.length(); i++) {
					append("*");
				}
			}
			
		}
		// Keeps the cursor after the last shown character.
		setSelection(getText().length());
	}
	
	/**
	 * 获取解密后的输入内容
	 * 
	 */
	public String getString() {
		// Before any dialog exists there is no input, so the result is empty.
		if (null == mDialog) {
			return "";
		}
		byte[] mCode = mDialog.getInputText();
		if (mCode == null) {
			return "";
		}
		return Crypter.getInstance().decryptDes(mCode);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!begin) {
			setText("");
			begin = true;
		}

		super.onDraw(canvas);
	}

	private final OnClickListener mButtonClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog's button only closes it; the entered value stays in the dialog for
			// getString.
			mDialog.dismiss();
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int inType = getInputType();
		// super.onTouchEvent runs while the type is TYPE_NULL, so the system soft keyboard is not
		// requested for this touch.
		setInputType(InputType.TYPE_NULL);
		super.onTouchEvent(event);
		setInputType(inType);
		this.setSelection(this.getText().length());

		// The dialog opens only on finger lift, and returning true consumes every touch event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (null == mDialog) {
				mDialog = new KeyboardDialog(mContext, mButtonClickListener,
						mTextSize_num, editText);
			}
			if (!mDialog.isShowing()) {
				this.setText("");
				mDialog.clear();
				mDialog.setMaxLength(mMaxLength);
				mDialog.show();
			}
		}

		return true;
	}

	public void setVisiblePassword(boolean b) {
		mVisiblePass = b;
		if (b) {
			setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			// 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), so the platform
			// masks the text.
			setInputType(129);
		}
		// Redraws the current value under the new mode; hide=true writes all asterisks at once.
		updateText(true);
	}
}
