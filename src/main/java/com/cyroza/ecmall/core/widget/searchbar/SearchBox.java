/*
 * Builds a search bar with an optional type picker on the left and a search content area inside
 * one inflated root with a rounded, colored background; the content area is either an editable
 * field or a read-only label. Construction reads the XML attributes first, then inflates the root,
 * and last builds the two inner areas. This order matters because addSearchView reads the flags
 * and views set by the earlier steps. The root background is mutated before it is shaped and
 * colored, so those changes stay with this instance. Tapping the type area opens a popup of
 * PopupModel entries; the chosen index is kept in popupwindowSelectPosition and passed to
 * SearchTypeOnItemClickListener.
 */
package com.cyroza.ecmall.core.widget.searchbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.ecmall.core.widget.utils.ScreenAttributeUtil;
import com.cyroza.ecmall.widget.R;
import com.cyroza.mobile.frame.util.ListUtils;
import com.cyroza.mobile.widget.popupmenu.CommonPopupWindow;
import com.cyroza.mobile.widget.popupmenu.PopupModel;
import com.cyroza.mobile.widget.utils.ConvertUtil;

import java.util.List;

public class SearchBox extends RelativeLayout {
    // 带搜索分类布局   层次id
    private LinearLayout lleftSearchType;
    // 搜索内容布局
    private LinearLayout llSearchWhat;
    // 下拉菜单标示
    private ImageView mIvMark;
    //搜索框删除按钮
    private TextView mTvDelete;
    // 下拉菜单当前分类文字
    private TextView mTvType;
    // 可编辑的搜索框
    private EditText mEtSearchWhat;
    // 不可编辑时显示的搜索文字
    private TextView mTvSearchWhat;
    //搜索内容的包装布局
    private LinearLayout mLLSearchWhat;
    //带搜索分类的布局
    private LinearLayout mLLTypeList;
    //搜索框icon
    private ImageView mIvSearchIcon;
    //搜索框voice
    private ImageView mIvSearchVoice;
    //整个控件的布局的id
    private RelativeLayout mlSearch;
    //整个空控件RootView
    private View mRootView;
    /**
     * Container inside the root that receives the type area and the content area in addSearchView;
     * it is emptied before each build so the two areas are never added twice.
     */
    private RelativeLayout mRlSearchMain;

    private Context mContext;
    //上下文内容布局位置  1为居中  2为居左
    private int mSearchGravityModel = 1;
    /**
     * Values accepted for mSearchGravityModel; any other value adds no positioning rule, so the
     * content area keeps RelativeLayout's top-left default.
     */
    public final static int WHATMODEL_MIDDLE = 1;
    public final static int WHATMODEL_LEFT = 2;
    //  搜索类别列表
    private List<PopupModel> mListSearchType;
    // 是否带搜索类别
    private boolean mSearchtypeShow;
    // 搜索框背景颜色
    private int mSearchboxbgcolor = Color.GRAY;
    //搜索框圆角
    private int mSearchboxradius = 20;
    //搜索框上下文icon
    private boolean mSearchIconShow = true;
    //搜索框是否可以编辑
    private boolean mSearchboxcanEd = true;
    //搜索框搜索
    private View.OnClickListener onSearchClickListener;
    //搜索框焦点变化
    private View.OnFocusChangeListener onSearchFocusChangeListener;
    //搜索框内容变化
    private TextWatcher onSearchTextWatcher;
    //popucwindow被点击事件
    private SearchTypeOnItemClickListener searchTypeOnItemClickListener;
    /**
     * Replaced by a new popup on every tap of the type area; the field lets the item click handler
     * dismiss the popup it belongs to.
     */
    private CommonPopupWindow mPopUpWindow = null;
    /**
     * Index into mListSearchType of the selected type; it is not checked against the list size
     * when stored, so every reader compares it with size() before using it.
     */
    private int popupwindowSelectPosition = 0; // 默认选中 第一条

    /**
     * When false, the text watcher set in addSearchView keeps the delete button hidden whatever
     * the text length.
     */
    private boolean isShowEdittextDelte = true;

    /**
     * Without attributes, initTypedArray returns at once and the field initializers stay in
     * effect, e.g. the search icon shown, an editable field and a 20 dp corner radius.
     */
    public SearchBox(Context context) {
        super(context);
        init(context);
        initParams(null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initParams(attrs);
    }

    public SearchBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        initParams(attrs);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        // mContext must be set before initParams, since both initTypedArray and addSearchView read
        // it.
        mContext = context;
    }

    /**
     * Attributes are read before inflating because addSearchView shapes the layout from those
     * flags, and initView must run first because addSearchView uses mRlSearchMain, mTvDelete and
     * mRootView.
     */
    private void initParams(AttributeSet attrs) {
        initTypedArray(attrs);
        initView(R.layout.gomeplus_searchar_root);
        addSearchView();
    }

    /**
     * 初始化参数
     *
     * @param attrs
     */
    private void initTypedArray(AttributeSet attrs) {
        // Null attrs leave every field at its initializer value.
        if (null == attrs) {
            return;
        }
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
                R.styleable.gomeplus_searchbox);
        if (typedArray != null) {
            mSearchtypeShow = typedArray.getBoolean(
                    R.styleable.gomeplus_searchbox_gomeplus_searchtypeShow,
                    false);
            mSearchGravityModel = typedArray.getInt(
                    R.styleable.gomeplus_searchbox_gomeplus_searchwhatmodel,
                    WHATMODEL_MIDDLE);
            mSearchboxbgcolor = typedArray
                    .getColor(
                            R.styleable.gomeplus_searchbox_gomeplus_searchboxbgcolor,
                            Color.GRAY);
            // Read as a plain integer and converted later with dip2px, so the value is in dp: 20
            // becomes 20 dp worth of pixels on the current screen.
            mSearchboxradius = typedArray.getInt(
                    R.styleable.gomeplus_searchbox_gomeplus_searchboxradius,
                    20);
            // The XML default here is false while the field default is true, so an XML-declared
            // box hides the icon unless the attribute is set, whereas a box built in code shows
            // it.
            mSearchIconShow = typedArray
                    .getBoolean(
                            R.styleable.gomeplus_searchbox_gomeplus_searchIconShow,
                            false);
            mSearchboxcanEd = typedArray
                    .getBoolean(
                            R.styleable.gomeplus_searchbox_gomeplus_searchboxcanEd,
                            true);

            // Every value has been copied into fields by now, so the array can be returned to the
            // pool.
            typedArray.recycle();
        }
    }

    /**
     * 初始化View
     */
    private void initView(int rlSearch) {
        // attachToRoot is false, so the root is only created here; addSearchView attaches it to
        // this view once its inner areas are built.
        mRootView = LayoutInflater.from(getContext()).inflate(
                rlSearch, this, false);
        mlSearch = (RelativeLayout) mRootView.findViewById(R.id.rl_search);//整个搜索布局给背景
        mRlSearchMain = (RelativeLayout) mRootView
                .findViewById(R.id.rl_search_main);//搜索的主体布局
        mTvDelete = (TextView) mRootView.findViewById(R.id.tv_search_delete);
        mIvSearchVoice = (ImageView) mRootView
                .findViewById(R.id.iv_search_voice);
    }

    /**
     * 添加搜索框内容
     */
    private void addSearchView() {
        // 如果已有子view，先移除之前的搜索view
        if (mRlSearchMain.getChildCount() > 0) {
            mRlSearchMain.removeAllViews();
        }

        // 带搜索类别的位置，渲染数据
        lleftSearchType = (LinearLayout) View.inflate(mContext,
                R.layout.gomeplus_searchar_searchtype, null);
        // The type area takes its own width and the full container height; it is added before the
        // content area so the RIGHT_OF rule below has a sibling to refer to.
        RelativeLayout.LayoutParams leftSearchBoxParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftSearchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        mLLTypeList = (LinearLayout) lleftSearchType
                .findViewById(R.id.ll_search_typeList);
        mTvType = (TextView) lleftSearchType
                .findViewById(R.id.tv_search_type);
        mIvMark = (ImageView) lleftSearchType
                .findViewById(R.id.iv_search_mark);
        mLLTypeList.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showSearchType(view);
            }
        });
        mRlSearchMain.addView(lleftSearchType, leftSearchBoxParams);//先添加左侧的类别内容
        lleftSearchType.setVisibility(mSearchtypeShow == true ? View.VISIBLE : View.GONE);

        // 搜索内容的位置，渲染数据
        llSearchWhat = (LinearLayout) View.inflate(mContext,
                R.layout.gomeplus_searchar_content, null);
        RelativeLayout.LayoutParams rightSearchBoxParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        //上下文内容布局位置
        if (mSearchGravityModel == WHATMODEL_MIDDLE) {
            // Middle mode centers the content area in both directions without regard to the type
            // area.
            rightSearchBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        } else if (mSearchGravityModel == WHATMODEL_LEFT) {
            if (mSearchtypeShow) {//有类别，控制和类别的距离
                // dip2px converts dp to pixels for this screen, so the 5 dp gaps scale with
                // density.
                rightSearchBoxParams.leftMargin = ScreenAttributeUtil.dip2px(
                        mContext, 5);
                rightSearchBoxParams.rightMargin = ScreenAttributeUtil.dip2px(
                        mContext, 5);
                rightSearchBoxParams.addRule(RelativeLayout.RIGHT_OF,
                        lleftSearchType.getId());
                rightSearchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            } else {//没有类别，控制左边的距离
                rightSearchBoxParams.leftMargin = ScreenAttributeUtil.dip2px(mContext, 5);
                rightSearchBoxParams.rightMargin = ScreenAttributeUtil.dip2px(mContext, 5);
                rightSearchBoxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                rightSearchBoxParams
                        .addRule(RelativeLayout.CENTER_VERTICAL, -1);
            }

        }

        mLLSearchWhat = (LinearLayout) llSearchWhat
                .findViewById(R.id.ll_search_what);
        mEtSearchWhat = (EditText) llSearchWhat
                .findViewById(R.id.et_search_what);
        mTvSearchWhat = (TextView) llSearchWhat
                .findViewById(R.id.tv_search_what);
        mIvSearchIcon = (ImageView) llSearchWhat
                .findViewById(R.id.iv_search_icon);


        //搜索框是否可以获得焦点
        mEtSearchWhat.setFocusable(mSearchboxcanEd);
        mIvSearchIcon.setVisibility(mSearchIconShow == true ? View.VISIBLE
                : View.GONE);
        mRlSearchMain.addView(llSearchWhat, rightSearchBoxParams);
        // The delete button shows only while the field has text and isShowEdittextDelte is true;
        // tapping it clears the field, which runs this watcher again with length 0 and hides it.
        // Typing "ab" then tapping delete gives VISIBLE, VISIBLE, GONE.
        mEtSearchWhat.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                if (isShowEdittextDelte()) {
                    if (length > 0) {
                        mTvDelete.setVisibility(View.VISIBLE);
                        // Each change that leaves text sets a new click listener in place of the
                        // last; all of them clear the field in the same way.
                        mTvDelete.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mEtSearchWhat.setText(null);
                            }
                        });
                    } else {
                        mTvDelete.setVisibility(View.GONE);
                    }
                } else {
                    mTvDelete.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //重置背景

        ((GradientDrawable) mRootView.getBackground().mutate())
                .setCornerRadius(ScreenAttributeUtil.dip2px(mContext,
                        mSearchboxradius));
        ((GradientDrawable) mRootView.getBackground())
                .setColor(mSearchboxbgcolor);

        //默认选中第一条
        popupwindowSelectPosition = 0;
        // Called with the current flag so that the field/label visibility matches it;
        // focusability, already set above, is applied again.
        setSearchboxcanEd(isSearchboxcanEd());
        // Clears this view's children so a rebuild leaves exactly one child, the root built in
        // initView.
        removeAllViews();
        addView(mRootView);
    }

    /**
     * 搜索分类SearchType
     *
     * @param view
     */
    private void showSearchType(View view) {
        // A null or empty list makes the tap do nothing, so no popup opens until setListSearchType
        // supplies entries.
        if (!ListUtils.isEmpty(mListSearchType)) {
            mIvMark.setImageResource(R.drawable.gomeplus_searchar_arrowdown);
            mPopUpWindow = new CommonPopupWindow(mContext,
                    mListSearchType);
            mPopUpWindow.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is used directly as an index into mListSearchType, so the popup rows must
                    // follow that list's order.
                    PopupModel searchType = mListSearchType.get(i);
                    mTvType.setText(searchType.title);
                    //popupwindow选中的内容维护
                    mIvMark.setImageResource(R.drawable.gomeplus_searchar_arrowdown);
                    popupwindowSelectPosition = i;
                    mPopUpWindow.dismiss();
                    // The listener is optional; without one, the selection only changes the label
                    // and the stored index.
                    if (null != searchTypeOnItemClickListener) {
                        searchTypeOnItemClickListener.onItemClick(searchType, i);
                    }
                }
            });
            mPopUpWindow.setOff(ConvertUtil.dip2px(mContext, -5) ,
                    ConvertUtil.dip2px(mContext, -7));
            mPopUpWindow.setWidth(2);
            mPopUpWindow.setBackground(1);
            // 设置SoftInputMode
            mPopUpWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopUpWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopUpWindow.show(view);

            // After showing, the label is reset to the stored selection's title; with three types
            // and position 0 it reads the first title. A stored position past the end leaves the
            // label unchanged.
            if (mListSearchType.size() > popupwindowSelectPosition) {
                String content = mListSearchType.get(popupwindowSelectPosition).title;
                mTvType.setText(content);
            }

        }

    }


    public TextView getContextTextView() {
        return mTvSearchWhat;
    }

    public EditText getEditText() {
        return mEtSearchWhat;
    }

    /**
     * Returns the text with surrounding whitespace trimmed, so "  shoes " gives "shoes"; it is
     * null only when the field was never found.
     */
    public String getEdittextContent() {
        if (null != mEtSearchWhat) {
            return mEtSearchWhat.getText().toString().trim();
        }
        return null;
    }

    public List<PopupModel> getListSearchType() {
        return mListSearchType;
    }

    public OnClickListener getOnSearchClickListener() {
        return onSearchClickListener;
    }

    public OnFocusChangeListener getOnSearchFocusChangeListener() {
        return onSearchFocusChangeListener;
    }

    public TextWatcher getOnSearchTextWatcher() {
        return onSearchTextWatcher;
    }

    public int getSearchGravitymodel() {
        return mSearchGravityModel;
    }

    public View getSearchIconVeiew() {
        return mIvSearchIcon;
    }

    public SearchTypeOnItemClickListener getSearchTypeOnItemClickListener() {
        return searchTypeOnItemClickListener;
    }

    public int getSearchboxbgcolor() {
        return mSearchboxbgcolor;
    }

    public View getVoiceView() {
        return mIvSearchVoice;
    }

    public boolean isSearchIconShow() {
        return mSearchIconShow;
    }

    public boolean isSearchboxcanEd() {
        return mSearchboxcanEd;
    }

    public boolean isSearchtypeShow() {
        return mSearchtypeShow;
    }

    /**
     * Clearing runs the built-in watcher, which hides the delete button.
     */
    public void setClearEtSearchWhat() {
        mEtSearchWhat.setText(null);
    }


    /**
     * The position is always stored, but the listener is called and the label updated only when a
     * listener is set, the list is non-empty and positon < size. With two types, positon 1 sends
     * the second entry and 1; positon 5 changes only the stored index.
     */
    public void setDefalutFilter(int positon) {
        this.popupwindowSelectPosition = positon;
        if (null != searchTypeOnItemClickListener && !ListUtils.isEmpty(mListSearchType) && mListSearchType.size() > popupwindowSelectPosition) {
            PopupModel searchType = mListSearchType.get(popupwindowSelectPosition);
            searchTypeOnItemClickListener.onItemClick(searchType, this.popupwindowSelectPosition);
            if (null != mTvType) {
                mTvType.setText(searchType.title);
            }
        }
    }

    public void setEditTextHint(String hint){
        if(mEtSearchWhat != null){
            mEtSearchWhat.setHint(hint);
        }
    }

    /**
     * A null or empty list hides the type area and a non-empty one shows it, and then the content
     * area's params are recomputed. In left mode the margin is 0 dp beside the type area or 5 dp
     * against the parent edge; no right margin is set here.
     */
    public void setListSearchType(List<PopupModel> listSearchType) {
        this.mListSearchType = listSearchType;
        mSearchtypeShow = !ListUtils.isEmpty(listSearchType) ? true : false;
        lleftSearchType.setVisibility(mSearchtypeShow == true ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams rightSearchBoxParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (mSearchGravityModel == WHATMODEL_MIDDLE) {
            rightSearchBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        } else if (mSearchGravityModel == WHATMODEL_LEFT) {
            rightSearchBoxParams.leftMargin = ScreenAttributeUtil.dip2px(mContext, mSearchtypeShow ? 0 : 5);
            if (mSearchtypeShow) {
                rightSearchBoxParams.addRule(RelativeLayout.RIGHT_OF,
                        lleftSearchType.getId());
                rightSearchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            } else {
                rightSearchBoxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                rightSearchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            }

        }
        llSearchWhat.setLayoutParams(rightSearchBoxParams);
        // setLayoutParams already asks for a new layout; invalidate also asks for a redraw.
        invalidate();

    }

    /**
     * Same effect as setOnSearchClickListener: the listener is stored and set on this whole view,
     * replacing any earlier click listener.
     */
    public void setOnLongSearchClickListener(View.OnClickListener listener) {
        this.onSearchClickListener = listener;
        setOnClickListener(listener);
    }

    public void setOnSearchClickListener(View.OnClickListener listener) {
        this.onSearchClickListener = listener;
        setOnClickListener(listener);
    }

    /**
     * The listener goes only to the editable field, and it replaces any earlier focus listener
     * there.
     */
    public void setOnSearchFocusChangeListener(View.OnFocusChangeListener listener) {
        this.onSearchFocusChangeListener = listener;
        mEtSearchWhat.setOnFocusChangeListener(listener);
    }

    /**
     * addTextChangedListener adds rather than replaces, so each call attaches one more watcher
     * alongside the built-in delete-button watcher and any earlier ones; the field holds only the
     * latest.
     */
    public void setOnSearchTextWatcher(
            TextWatcher onSearchTextWatcher) {
        this.onSearchTextWatcher = onSearchTextWatcher;
        mEtSearchWhat.addTextChangedListener(onSearchTextWatcher);
    }

    /**
     * The root background must be a GradientDrawable for this cast; radius is in dp and is not
     * stored in mSearchboxradius.
     */
    public void setSearchBoxRadius(int radius) {
        ((GradientDrawable) mRootView.getBackground())
                .setCornerRadius(ScreenAttributeUtil.dip2px(mContext,
                        radius));
    }

    /**
     * Recomputes the content area's params for the new mode with the same rules as
     * setListSearchType; a value other than 1 or 2 leaves the params without rules.
     */
    public void setSearchGravitymodel(int searchGravitymodel) {
        this.mSearchGravityModel = searchGravitymodel;
        RelativeLayout.LayoutParams rightSearchBoxParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        if (mSearchGravityModel == WHATMODEL_MIDDLE) {
            rightSearchBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        } else if (mSearchGravityModel == WHATMODEL_LEFT) {
            rightSearchBoxParams.leftMargin = ScreenAttributeUtil.dip2px(mContext, mSearchtypeShow ? 0 : 5);
            if (mSearchtypeShow) {
                rightSearchBoxParams.addRule(RelativeLayout.RIGHT_OF,
                        lleftSearchType.getId());
                rightSearchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            } else {
                rightSearchBoxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                rightSearchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            }

        }
        llSearchWhat.setLayoutParams(rightSearchBoxParams);
        invalidate();
    }

    public void setSearchIconShow(boolean searchIconShow) {
        this.mSearchIconShow = searchIconShow;
        if (null != mIvSearchIcon) {
            mIvSearchIcon.setVisibility(searchIconShow == true ? View.VISIBLE
                    : View.GONE);
        }

    }

    public void setSearchTypeOnItemClickListener(
            SearchTypeOnItemClickListener searchTypeOnItemClickListener) {
        this.searchTypeOnItemClickListener = searchTypeOnItemClickListener;
    }

    /**
     * Nothing is stored when the root is missing; once it exists, the color goes onto the
     * background drawable that addSearchView mutated.
     */
    public void setSearchboxbgcolor(int searchboxbgcolor) {
        if (null != mRootView) {
            this.mSearchboxbgcolor = searchboxbgcolor;
            ((GradientDrawable) mRootView.getBackground())
                    .setColor(searchboxbgcolor);
        }
    }

    /**
     * Editable mode shows the EditText and hides the TextView, and read-only mode does the
     * reverse, so in read-only mode the visible text is the one from getContextTextView.
     */
    public void setSearchboxcanEd(boolean searchboxcanEd) {
        this.mSearchboxcanEd = searchboxcanEd;
        mEtSearchWhat.setFocusable(searchboxcanEd);
        if (mSearchboxcanEd) {
            mEtSearchWhat.setVisibility(View.VISIBLE);
            mTvSearchWhat.setVisibility(View.GONE);
        } else {
            mEtSearchWhat.setVisibility(View.GONE);
            mTvSearchWhat.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Takes a View visibility constant such as View.GONE, not a boolean.
     */
    public void setVoiceIconVisiable(int vivi) {
        if (null != mIvSearchVoice) {
            mIvSearchVoice.setVisibility(vivi);
        }

    }

    private int getPopupwindowSelectPosition() {
        return popupwindowSelectPosition;
    }

    public boolean isShowEdittextDelte() {
        return isShowEdittextDelte;
    }

    //是否显示删除按钮
    public void setShowEdittextDelte(boolean showEdittextDelte) {
        // Takes effect on the next text change; a button that is already visible stays until then.
        isShowEdittextDelte = showEdittextDelte;
    }

    //手动隐藏删除按钮
    public void setTvDeleteGone() {
        // The next text change may show or hide the button again, following the watcher's rule.
        mTvDelete.setVisibility(View.GONE);
    }

    //手动显示删除按钮
    public void setTvDeleteVISIBLE() {
        mTvDelete.setVisibility(View.VISIBLE);
    }

    public TextView getmTvDelete() {
        return mTvDelete;
    }

    /**
     * Called with the chosen entry and its index, both from popup row clicks and from
     * setDefalutFilter.
     */
    public static interface SearchTypeOnItemClickListener {
        public void onItemClick(PopupModel type, int position);
    }
}
