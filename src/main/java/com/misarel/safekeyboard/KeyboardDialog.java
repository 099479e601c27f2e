/*
 * Shows an on-screen keyboard as a bottom-anchored dialog that switches between a letter layout
 * and a number-and-sign layout on the same set of key views. Each key press decrypts the stored
 * input through Crypter, adds or removes one character, encrypts the result again, and tells an
 * UpdateEditTextListener. Touching a character key sends messages to a Handler on the dialog
 * itself: message 1 shows a popup above the key and message 2 closes it. The last touched view is
 * kept in a field that both paths read. All layouts, ids, drawables and the theme are looked up by
 * name in the package named by Constants.MOTHER_PKGNAME.
 */
package com.misarel.safekeyboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Acts as the click, long-click and touch listener for every key except OK, whose clicks go to the
 * caller's listener. It is also the Handler callback for popup messages.
 */
public class KeyboardDialog extends Dialog implements
		View.OnLongClickListener, View.OnClickListener, View.OnTouchListener,
		Handler.Callback {

	/**
	 * Used for every resource lookup by name, so it must belong to a package that can resolve
	 * names in Constants.MOTHER_PKGNAME.
	 */
	Context mContext;
	/**
	 * Gets OK clicks directly, because the OK button's click listener is this object rather than
	 * the dialog.
	 */
	View.OnClickListener mClickListener;

	/**
	 * Told after each append (update), each one-character delete (delete) and each long-press
	 * clear (empty).
	 */
	UpdateEditTextListener mUpdateListener;
	/**
	 * Created in the constructor, so it uses the looper of the thread that builds the dialog.
	 */
	private Handler handler;
	/**
	 * The pixel text size for keys, worked out on the first window focus change. A non-zero value
	 * stops it from being worked out again.
	 */
	private float newSize;
	/**
	 * 显示小弹出键盘
	 * */
	private PopupWindow mPopupWindow = null;
	/**
	 * 按键内容
	 * */
	private View mPopupContentView = null;
	/**
	 * The container from the main layout that the letter keyboard view is added to.
	 */
	private LinearLayout mLayout = null;
	private View mKeyboardLetter;
	
	/**
	 * id array for letter keyboard buttons
	 * */
	private int[] idLetterArray;
	/**
	 * id array for comma, space, fullpoint buttons
	 * */
	private int[] idBottomArray;
	/** id array for number line input buttons */
	private int[] idNumArray;
	/** id array for sign input buttons */
	private int[] idSignArray;
	/** whether is first sign page */
	private boolean mIsFirstSignPage = true;
	/** whether letters are upper case */
	private boolean mIsUpperCase = false;
	/** whether the letter keyboard is shown (false = number/sign keyboard) */
	private boolean mIsLetterCase = true;
	/** cap/lower button ID */
	private int capLowerId;
	/** letter/num button ID */
	private int numLetterId;
	/** OK button ID */
	private int okId;
	/** delete button ID */
	private int deleteId;
	/** 输入的字符内容 **/
	private byte[] password = null;
	/**
	 * 最大输入长度
	 * */
	private int mMaxLength;
	/** characters of the current sign page */
	private String mSignArray;
	/**
	 * The scale factor for the keys' laid-out text size. A value of 0 keeps the size from the
	 * layout.
	 */
	private float mTextSize_num = 0;

	/**
	 * 构造函数
	 * */
	public KeyboardDialog(Context context, View.OnClickListener clickListener,
			float textSize, UpdateEditTextListener updateEditTextListener) {
		// Looks up the dialog theme by name. getIdentifier returns 0 when the name is missing, and
		// the default theme is then used.
		super(
				context,
				context.getResources().getIdentifier("bangclepay_keyboard_dialog",
						"style", Constants.MOTHER_PKGNAME));
		this.mContext = context;
		this.mClickListener = clickListener;
		this.mTextSize_num = textSize;
		this.mUpdateListener = updateEditTextListener;
		handler = new Handler(this);
	}

	/**
	 * 设置英文键盘可视区域
	 * */
	private void SetLetterView() {
		// Letter labels are made by adding the key's index to 'a' or 'A', so the id array must
		// stay in alphabetical order. For example, index 2 in upper case gives 'C'.
		int capital = mIsUpperCase ? 'A' : 'a';
		
		for (int i = 0; i < idLetterArray.length; i++) {
			Button button = (Button) findViewById(idLetterArray[i]);
			button.setOnClickListener(this);
			button.setOnTouchListener(this);
			button.setText(String.valueOf((char) (capital + i)));
		}
		// Handlers are set again each time the layout is redrawn, and the checkbox is checked to
		// mirror mIsUpperCase.
		CheckBox checkBox = (CheckBox) findViewById(capLowerId);
		checkBox.setOnClickListener(this);
		checkBox.setOnTouchListener(this);
		checkBox.setChecked(mIsUpperCase);
	}

	/**
	 * 设置数字键盘可视区域
	 * */
	private void SetNumSignView() {
		// The number keys reuse the top-row letter ids from q to p, and only their labels change.
		for (int i = 0; i < idNumArray.length; i++) {
			Button tempButton = (Button) findViewById(idNumArray[i]);
			tempButton.setOnClickListener(this);
			tempButton.setOnTouchListener(this);
			// Indexes 0 to 8 show "1" to "9", and the tenth key (index 9) is then labelled "0".
			tempButton.setText(String.valueOf(i + 1));
			if (i == idNumArray.length - 1) {
				tempButton.setText(String.valueOf(0));
			}

		}

		// The sign keys reuse the a-to-l and z-to-m rows, which is 9 + 7 = 16 keys. Each one takes
		// one character of mSignArray, so every sign string must have at least 16 characters.
		for (int i = 0; i < idSignArray.length; i++) {
			Button tempButton = (Button) findViewById(idSignArray[i]);
			tempButton.setOnClickListener(this);
			tempButton.setOnTouchListener(this);
			tempButton.setText(mSignArray.substring(i, i + 1));
			tempButton.setVisibility(View.VISIBLE);
		}
		CheckBox ckb = (CheckBox) findViewById(capLowerId);
		ckb.setOnClickListener(this);
		ckb.setOnTouchListener(this);
		ckb.setChecked(mIsUpperCase);

	}

	/**
	 * 更新键盘可视区域
	 * */
	private void UpdateKeyboardView() {
		// The letter/number key and the shift key change their labels and backgrounds depending on
		// the mode.
		Button leftSign = (Button) this.findViewById(numLetterId);
		Button rightSign = (Button) this.findViewById(capLowerId);
		int shiftIdSF = mContext.getResources().getIdentifier("bangclepay_style_keyboard_cap_lower_shift", "drawable", Constants.MOTHER_PKGNAME);
		int shiftIdSN = mContext.getResources().getIdentifier("bangclepay_keyboard_letter_num_shift", "drawable", Constants.MOTHER_PKGNAME);

		// this is letter case
		if (mIsLetterCase) {
			leftSign.setText("123");
			rightSign.setText("");
			rightSign.setBackgroundResource(shiftIdSF);
			SetLetterView();
		} else {
			// In number mode the shift key flips between the two sign pages, and its label shows
			// which way it goes.
			if (mIsFirstSignPage) {
				rightSign.setText("更多");
			} else {
				rightSign.setText("返回");
			}
			leftSign.setText("abc");
			rightSign.setGravity(Gravity.CENTER);
			rightSign.setBackgroundResource(shiftIdSN);
			// initSignArray must run before SetNumSignView, because the sign labels are read from
			// mSignArray.
			initSignArray();
			SetNumSignView();
		}
	}

	/**
	 * 获取字母键盘按键的ID数组
	 * */
	private int[] getLetterIdArray() {
		// The order here matches the alphabet, because SetLetterView labels each key as 'a' plus
		// its index.
		int[] idArray = new int[] {
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_a",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_b",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_c",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_d",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_e",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_f",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_g",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_h",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_i",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_j",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_k",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_l",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_m",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_n",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_o",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_p",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_q",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_r",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_s",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_t",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_u",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_v",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_w",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_x",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_y",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_z",
						"id", Constants.MOTHER_PKGNAME) };

		return idArray;
	}

	/**
	 * 获取最后一行按键的ID数组
	 * */
	private int[] getBottomIdArray() {
		// Comma, space and full stop. These keys keep their layout labels and only get handlers
		// and a resized text.
		return new int[] {
				mContext.getResources().getIdentifier(
						"bangclepay_keyboard_button_comma", "id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier(
						"bangclepay_keyboard_button_space", "id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier(
						"bangclepay_keyboard_button_fullPoint", "id", Constants.MOTHER_PKGNAME) };
	}

	/**
	 * 获取数字键盘按键的ID数组
	 * */
	private int[] getNumIdArray() {
		// The ten top-row letter ids, reused as the digit keys in number mode.
		return new int[] {
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_q",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_w",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_e",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_r",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_t",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_y",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_u",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_i",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_o",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_p",
						"id", Constants.MOTHER_PKGNAME) };
	}

	/**
	 * 获取符号键按键的ID数组
	 * */
	private int[] getSignIdArray() {
		// The sixteen ids of the second and third letter rows, in row order, reused as the sign
		// keys.
		return new int[] {
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_a",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_s",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_d",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_f",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_g",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_h",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_j",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_k",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_l",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_z",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_x",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_c",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_v",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_b",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_n",
						"id", Constants.MOTHER_PKGNAME),
				mContext.getResources().getIdentifier("bangclepay_keyboard_button_m",
						"id", Constants.MOTHER_PKGNAME) };
	}

	/**
	 * 获取功能键的ID
	 * */
	private void getFunctionIdArray() {
		// Stores the ids of the function keys in fields. It must run before initFunctionButton,
		// UpdateKeyboardView and onClick use those ids.
		capLowerId = mContext.getResources().getIdentifier(
				"bangclepay_keyboard_button_shift", "id", Constants.MOTHER_PKGNAME);
		numLetterId = mContext.getResources().getIdentifier(
				"bangclepay_keyboard_button_letter_num_shift", "id", Constants.MOTHER_PKGNAME);
		okId = mContext.getResources().getIdentifier(
				"bangclepay_keyboard_letter_button_ok", "id", Constants.MOTHER_PKGNAME);
		deleteId = mContext.getResources().getIdentifier(
				"bangclepay_keyboard_letter_button_delete", "id", Constants.MOTHER_PKGNAME);

	}

	/**
	 * 加载键盘布局并初始化组件
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before iniWidgets, because that method finds views by id
		// inside it.
		setContentView(mContext.getResources().getIdentifier("bangclepay_keyboard",
				"layout", Constants.MOTHER_PKGNAME));
		iniWidgets();
		// A touch outside the keyboard cancels the dialog.
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 初始化组件
	 * */
	private void iniWidgets() {
		mLayout = (LinearLayout) findViewById(mContext.getResources().getIdentifier("bangclepay_keyboard_main_layout",
				"id", Constants.MOTHER_PKGNAME));

		// The letter keyboard is inflated and added to mLayout before any key ids are looked up,
		// so that findViewById can reach the keys.
		mKeyboardLetter = getLayoutInflater().inflate(
				mContext.getResources().getIdentifier("bangclepay_keyboard_letter",
						"layout", Constants.MOTHER_PKGNAME), null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayout.addView(mKeyboardLetter, layoutParams);

		// Places the dialog window at the bottom of the screen, at full width and with its
		// content's height.
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(wl);

		// The ids are resolved before initBottom, initFunctionButton and UpdateKeyboardView, which
		// all use them.
		idLetterArray = getLetterIdArray();
		idBottomArray = getBottomIdArray();
		idNumArray = getNumIdArray();
		idSignArray = getSignIdArray();
		getFunctionIdArray();
		initBottom();
		initFunctionButton();
		// Draws the first view, which is the lower-case letter layout given the starting flag
		// values.
		UpdateKeyboardView();
		((Button) findViewById(deleteId)).setOnLongClickListener(this);
	}

	/**
	 * 初始化功能按钮
	 */
	private void initFunctionButton() {
		// 初始化cap|lower按钮
		Button capLower = (Button) findViewById(capLowerId);
		// The function keys get this touch listener as well, but isPopupKey keeps them from
		// showing a popup.
		capLower.setOnClickListener(this);
		capLower.setOnTouchListener(this);

		// 初始化删除按钮
		Button delete = (Button) findViewById(deleteId);
		delete.setOnClickListener(this);
		delete.setOnTouchListener(this);

		// letter|num切换按钮
		Button letterNum = (Button) findViewById(numLetterId);
		letterNum.setOnClickListener(this);
		letterNum.setOnTouchListener(this);

		Button ok = (Button) findViewById(okId);
		// OK clicks go straight to the caller's listener and are never handled in onClick.
		ok.setOnClickListener(mClickListener);
		ok.setOnTouchListener(this);
	}

	/**
	 * 初始化最后一行按键
	 */
	private void initBottom() {
		// The bottom-row keys are wired once here, because the layout changes never relabel them.
		for (int i = 0; i < idBottomArray.length; i++) {
			Button temp = (Button) findViewById(idBottomArray[i]);
			temp.setOnClickListener(this);
			temp.setOnTouchListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The shift key changes the case in letter mode and the sign page in number mode. The
		// switch key changes modes. Delete removes one character. Every other key except OK
		// appends its label.
		int id = v.getId();
		// onclick case
		if (id == capLowerId) {
			if (mIsLetterCase) {
				mIsUpperCase = !mIsUpperCase;
			} else {
				mIsFirstSignPage = !mIsFirstSignPage;
			}
			UpdateKeyboardView();
		} else if (id == numLetterId) {
			mIsLetterCase = !mIsLetterCase;
			UpdateKeyboardView();
		} else if (id == deleteId) {
			handleClearButton();
		} else if (id != okId){
			handleInput(v);
		}
		// case id == okId will be handle outside
	}

	/**
	 * 设置当前密码字符内容
	 * 
	 * @param pwd
	 *            当前输入的字符内容
	 * */
	private void setEncryptPwd(String pwd) {
		// Encodes the text with the platform's default charset, then stores only the bytes
		// returned by Crypter.
		password = Crypter.getInstance().encryptDes(pwd.getBytes());
	}

	/**
	 * 获取当前被加密的密码字符内容
	 * 
	 * @return
	 */
	public  byte[] getInputText() {
        // Returns the encrypted bytes, or null if nothing has been typed or the input was cleared.
        return password; 
	}

	/**
	 * 清除当前密码字符内容
	 */
	public void clear() {
		this.password = null;
	}

	/**
	 * 获取解密后的密码字符内容
	 */
	private String getDecryptPwd() {
        // A null buffer counts as empty input, so handleInput and handleClearButton can always
        // work on a String.
        if(password == null)
            return "";
		return Crypter.getInstance().decryptDes(password);
	}

	/**
	 * 进行最大输入长度的检查，然后加密并且更新相应的字符
     * @param v
     */
    private void handleInput(View v) {
		String pwdIn = getDecryptPwd();
		// No key is accepted until setMaxLength is given a positive value. For example, with a
		// maximum of 6, input "12345" takes one more character and "123456" ignores further keys.
		if (pwdIn.length() < mMaxLength) {
			setEncryptPwd(pwdIn + ((Button) v).getText().toString());
			this.mUpdateListener.update();
		}

	}

	/**
	 * 处理清除按钮事件,删除一个字符
	 */
	private void handleClearButton() {
		String pwd = getDecryptPwd();
		// On empty input the empty string is encrypted and stored, and the listener's delete is
		// still called.
		setEncryptPwd(pwd.length() > 0 ? pwd.substring(0, pwd.length() - 1) : pwd);
		this.mUpdateListener.delete();
	}

	/**
	 * 长按事件处理删除按钮清除所有字符
	 */
	@Override
	public boolean onLongClick(View v) {
		if (v.getId() == deleteId) {
			this.mUpdateListener.empty();
			// Clears the buffer without calling setEncryptPwd, so getInputText returns null
			// afterwards.
			password = null;
        }
        
		// Returning false leaves the long press unconsumed.
		return false;
	}

	private View view;

	/**
	 * 处理键盘touch事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stores the touched key for handleMessage, which runs later on the handler's looper and
		// shows the popup for this view.
		view = v;
		if (isPopupKey(v)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The dismiss message is sent 50 ms after the finger lifts, so the popup stays
				// visible for a moment after release.
				this.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(2);
					}
				}, 50);
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.handler.sendEmptyMessage(1);
			}
		}

		// Returning false lets the click listener still receive the press.
		return false;
	}

	/**
	 * 根据当前view判断是否是需要弹出提示的key
	 * 
	 * @param view
	 *            点击键view
	 * */
	private Boolean isPopupKey(View view) {
		int id = view.getId();
		// The shift, delete, letter/number and OK keys are the only keys that never show a popup.
		// Every other view passed here is treated as a character key.
		if (id == capLowerId || id == deleteId || id == numLetterId
				|| id == okId) {
			return false;
		}
		return true;
	}

	/**
	 * show the popup above the pressed key
	 * */
	private void showPopupWindow(View v) {
		PopupWindow popWindow;
		Button btnPop = (Button) v;
		int pAlphaId = mContext.getResources().getIdentifier(
				"bangclepay_keyboard_button_p", "id", Constants.MOTHER_PKGNAME);
		int spaceId = mContext.getResources().getIdentifier(
				"bangclepay_keyboard_button_space", "id", Constants.MOTHER_PKGNAME);
		int qAlphaId = mContext.getResources().getIdentifier(
				"bangclepay_keyboard_button_q", "id", Constants.MOTHER_PKGNAME);

		int exPopupWidth = 0, exPopupHeight = 0;
		// A new popup is built only when none exists. Message 2 sets the field to null, so a new
		// press normally inflates a new popup.
		if (mPopupWindow == null) {
			int layoutId = mContext.getResources().getIdentifier(
					"bangclepay_keyboard_popup", "layout", Constants.MOTHER_PKGNAME);
			// 解析获取布局设计
			mPopupContentView = getLayoutInflater().inflate(layoutId, null);
			int popupBackId = 0;
			// 按住space显示的popup图片和按住其他键显示popup图片不同,需要单独处理
			if (btnPop.getId() == spaceId) {
				exPopupWidth = (int) (v.getWidth() * 0.8);
				exPopupHeight = v.getHeight();
				popupBackId = mContext.getResources().getIdentifier(
						"bangclepay_keyboard_space_popup", "drawable", Constants.MOTHER_PKGNAME);
			} else {
				// Other keys get a popup 1.5 times their size. For a 100×120 key, the popup is
				// 150×180.
				exPopupWidth = (int) (v.getWidth() * 1.5);
				exPopupHeight = (int) (v.getHeight() * 1.5);
				popupBackId = mContext.getResources().getIdentifier(
						"bangclepay_keyboard_popup", "drawable", Constants.MOTHER_PKGNAME);
			}
			mPopupContentView.setBackgroundResource(popupBackId);
			popWindow = new PopupWindow(mPopupContentView, 
					exPopupWidth, exPopupHeight);
		} else {
			popWindow = mPopupWindow;
			exPopupHeight = 0;
		}
		if (popWindow.isShowing()) {
			popWindow.dismiss();
		}
		int temp = mContext.getResources().getIdentifier("popup_text", "id",
				Constants.MOTHER_PKGNAME);
		TextView t = (TextView) mPopupContentView.findViewById(temp);
		t.setText(btnPop.getText().toString());
		// Moves the popup up by the key's height plus the popup's height, so it sits above the
		// key. For 100×120 with a 150×180 popup, the offset is -300 and the left offset is
		// -(150-100)/2 = -25.
		int offset = -(v.getHeight() + exPopupHeight);
		int leftOffset = -(exPopupWidth - v.getWidth()) / 2;
		// The p key is right-aligned at x = 100 - 150 = -50, and the q key is left-aligned at 0.
		// This keeps the popups on the edge keys within the row.
		if (btnPop.getId() == pAlphaId) {
			popWindow.showAsDropDown(btnPop, v.getWidth() - exPopupWidth,
					offset);
		} else if (btnPop.getId() == spaceId) {
			popWindow.showAsDropDown(btnPop, leftOffset, offset);
		} else if (btnPop.getId() == qAlphaId) {
			popWindow.showAsDropDown(btnPop, 0, offset);
		} else {
			popWindow.showAsDropDown(btnPop, leftOffset, offset);
			popWindow.update();
		}
		// Making the popup unfocusable keeps key input on the dialog.
		popWindow.setFocusable(false);

		// The popup is kept so that message 2 can dismiss it later.
		mPopupWindow = popWindow;
	}

	/**
	 * handle message 1 显示popup键盘, 2 关闭popup键盘
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.showPopupWindow(this.view);
			break;
		case 2:
			// Setting the field to null after dismissing makes the next press build the popup
			// again for that key's size.
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
				mPopupWindow = null;
			}
			break;
		}
		return false;
	}

	/**
	 * 根据当前符号页初始化符号字符
	 * */
	private void initSignArray() {
		if (mIsFirstSignPage) {
			// Both pages hold 16 characters, one for each id in idSignArray.
			mSignArray = "~!@#/%'&*?()-_:;";
		} else {
			mSignArray = "<>+=÷^`[]\\|\"$￥{}";
		}
	}

	/**
	 * 设置最大输入长度 
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
		this.mMaxLength = maxLength;
	}

	/**
	 * 设置字符大小，将起初设置的字符大小通mTextSize_num拉伸
	 * 
	 * @param newSize
	 *            设置的新字符大小
	 * */
    private void setNewTextSize(float newSize) {
		// The number and sign keys share their ids with the letter keys, so this loop resizes them
		// as well.
		for (int i = 0; i < idLetterArray.length; i++) {
			Button temp = (Button) findViewById(idLetterArray[i]);
			temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
		}
		for (int i = 0; i < idBottomArray.length; i++) {
			Button temp = (Button) findViewById(idBottomArray[i]);
			temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
		}
	}

	/**
	 * 当键盘可视化区域加载完毕时获取每个键的字符尺寸并且设置到每个键中去
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// initial setting of the textSize
		Button tempb = (Button) this.findViewById(this.idLetterArray[0]);
		// Runs only once: after the first size is worked out, later focus changes return here.
		if (newSize != 0)
			return;// only calculate textSize after Layout has been realized
		if (mTextSize_num != 0) {
			// Scales the size the layout gave the first letter key. For example, 40 px with a
			// factor of 1.2 gives 48 px for every letter and bottom key.
			newSize = tempb.getTextSize() * mTextSize_num;
		} else {
			newSize = tempb.getTextSize();
		}

		this.setNewTextSize(newSize);
		super.onWindowFocusChanged(hasFocus);
	}
}
