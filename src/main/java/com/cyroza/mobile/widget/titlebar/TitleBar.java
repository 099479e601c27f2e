/*
 * Builds a reusable title bar. It has three slots (left, middle and right), each a LinearLayout
 * inside an inflated RelativeLayout, plus an underline view; one whole custom view can replace all
 * of them. Settings live in member fields, filled from XML attributes in the two-argument
 * constructor or merged from a Builder by setTitleBarBuilder. Both paths end in setViewValue,
 * which shows or hides the underline, optionally rewires the RelativeLayout rules so one slot
 * stretches, fills each slot, and paints the background. Each slot gets a held view, an inflated
 * resource or a default template. init must run before any setter, since it inflates the layout
 * and finds the slot views the setters write into.
 */
package com.cyroza.mobile.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyroza.mobile.widget.titlebar.template.TitleBarTemplateText;
import com.cyroza.mobile.widget.titlebar.template.TitleLeftTemplateBack;
import com.cyroza.mobile.widget.titlebar.template.TitleMiddleTemplate;

/**
 * The FrameLayout only holds the inflated bar as its child, which lets setCustom drop the whole
 * bar and put one view in its place.
 */
public class TitleBar extends FrameLayout {

	/**
	 * Builder text sizes are applied only when strictly greater than this threshold, so the
	 * builder's default size of 0 leaves the current size alone.
	 */
	public static float MIMTEXTSIZE = 0;
	/**
	 * Stretch codes are stored in mStretchPostion. STRETCH_INVAILD means no extra rules are added,
	 * so the slots keep the rules from the layout resource.
	 */
	public static int STRETCH_INVAILD = -1;
    public static int STRETCH_LEFT = 0;
    public static int STRETCH_MIDDLE = 1;
    public static int STRETCH_RIGHT = 2;
    private boolean mIsShowUnderline = true;
    private int mUnderlineColor;

    /**
     * Visibility fields hold View constants. From XML they are only VISIBLE or INVISIBLE; a
     * builder may also set GONE, which is the only value the isHave* checks treat as an absent
     * slot.
     */
    private int mLeftViewVisiable;
    private boolean mUseDefaultLeftBackView;
    /**
     * A resource id of -1 means no custom layout; any id of 0 or more is inflated each time the
     * slot is filled.
     */
    private int mLeftCustomViewRes = -1;
    private View.OnClickListener mleftViewClick;
    private View mLeftView;
    
    private int mMiddleViewVisiable;
    private int mTitleCustomViewRes = -1;
    private String mTitleBarName;
    private float mTitleBarNameSize;
    private int mTitleBarNameColor;
    private View.OnClickListener mTitleViewClick;
    private View mTitleView;
    private int mTitleBarBackgroundColor;

    private int mRightViewVisiable;
    private String mRightLableName;
    private float mRightLableNameSize;
    private int mRightLableNameColor;
    private View.OnClickListener mRightViewClick;
    private View mRightView;
    private int mRightCustomViewRes = -1;
    /**
     * Once non-null, this view replaces the whole bar. setTitleBarBuilder only ever assigns it and
     * never clears it, so it stays in force for every later call.
     */
    private View mTileBarWholeView;
    private int mStretchPostion = STRETCH_INVAILD;
    
    /**
     * Title bar layout
     * mLeftLayout 用于标题栏左边栏控件
     * mRightLayout 用于标题栏右边栏控件
     * mMiddleLayout 用于标题栏中间栏中间控件
     */
    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;
    private LinearLayout mMiddleLayout;
    private RelativeLayout mTitleLayout;
    private View mLine;
    /**
     * When true, setRightViewValue empties the right slot instead of filling it.
     */
    private boolean mClearRightLayout = false;
    

    /**
     * The one- and three-argument constructors skip attribute parsing. The fields keep their
     * defaults: visibility 0 (VISIBLE), resource ids -1 (no custom view), and null
     * names.
     */
    public TitleBar(Context context) {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

		mIsShowUnderline = typedArray.getBoolean(R.styleable.TitleBar_title_showUnderline, true);
		// The underline color always starts from this resource; no XML attribute feeds it, only
		// Builder.underlineColor.
		mUnderlineColor = androidx.core.content.ContextCompat.getColor(context, R.color.title_bar_line_color);
		
		mLeftViewVisiable = typedArray.getBoolean(R.styleable.TitleBar_title_leftViewVisiable, true) ? View.VISIBLE : View.INVISIBLE;
		mUseDefaultLeftBackView = typedArray.getBoolean(R.styleable.TitleBar_title_useDefaultLeftBackView, true);
		mLeftCustomViewRes = typedArray.getResourceId(R.styleable.TitleBar_title_leftCustomView, -1);

		mMiddleViewVisiable = typedArray.getBoolean(R.styleable.TitleBar_title_middleViewVisiable, true) ? View.VISIBLE : View.INVISIBLE;
		mTitleBarName = typedArray.getString(R.styleable.TitleBar_title_titleName);
		// The default dimension is truncated by the int cast before use, so a default of 17.6px
		// becomes 17 before being stored as a float.
		mTitleBarNameSize = typedArray.getDimensionPixelSize(R.styleable.TitleBar_title_titleFontSize, (int)getResources().getDimension(R.dimen.title_bar_defaul_titlesize));
		int defaultColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.title_bar_default_color);
		mTitleBarNameColor = typedArray.getColor(R.styleable.TitleBar_title_titleFontColor, defaultColor);
		mTitleBarBackgroundColor = typedArray.getColor(R.styleable.TitleBar_title_titleBackgroundColor, Color.TRANSPARENT);
		mTitleCustomViewRes = typedArray.getResourceId(R.styleable.TitleBar_title_titleCustomView, -1);
		
		mRightViewVisiable = typedArray.getBoolean(R.styleable.TitleBar_title_rightViewVisiable, true) ? View.VISIBLE : View.INVISIBLE;
		mRightLableName = typedArray.getString(R.styleable.TitleBar_title_rightLableName);
		mRightLableNameSize = typedArray.getDimensionPixelSize(R.styleable.TitleBar_title_rightLableFontSize, (int)getResources().getDimension(R.dimen.title_bar_defaul_rightlabelsize));
		defaultColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.title_bar_default_color);
		mRightLableNameColor = typedArray.getColor(R.styleable.TitleBar_title_rightlableFontColor, defaultColor);
		mRightCustomViewRes = typedArray.getResourceId(R.styleable.TitleBar_title_rightCustomView, -1);
		// The array is recycled before init, which reads only the fields already copied out of it.
		typedArray.recycle();
		init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * Lets the left slot take the spare width. Right is pinned to the parent's right, middle sits
     * just left of right, and left is pinned to the parent's left edge and bounded by the nearest
     * slot present. With all three slots present, left gets ALIGN_PARENT_LEFT plus LEFT_OF middle,
     * so it widens to fill whatever middle and right leave.
     */
    private void dealFromLeftStretch(){
    	RelativeLayout.LayoutParams params = null;
    	int verb = RelativeLayout.ALIGN_PARENT_RIGHT;
    	int anchor = 0;
		// 如果有右边布局，就将布局相对于父布局的右边进行对齐
        if(isHaveRightLayout()){
    		params = (RelativeLayout.LayoutParams)mRightLayout.getLayoutParams();
    		// For ALIGN_PARENT_* rules RelativeLayout reads the second argument only as on or off,
    		// and the view id serves as the non-zero value that turns the rule on.
    		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mRightLayout.getId());
    		mRightLayout.setLayoutParams(params);
    	}
    	
    	// 中间布局时如果有右边布局就锚定在右边布局的左边。如果没有就锚定在父布局的右边。
    	verb = isHaveRightLayout() ? RelativeLayout.LEFT_OF : RelativeLayout.ALIGN_PARENT_RIGHT;
    	// With no right slot the verb is ALIGN_PARENT_RIGHT, so the anchor only needs to be
    	// non-zero. The middle id works here because this value is applied only when a middle slot
    	// exists.
    	anchor = isHaveRightLayout() ? mRightLayout.getId() : (isHaveMiddleLayout()?mMiddleLayout.getId():1);
    	if(isHaveMiddleLayout()){	
    		params = (RelativeLayout.LayoutParams)mMiddleLayout.getLayoutParams();
    		params.addRule(verb, anchor);
    		mMiddleLayout.setLayoutParams(params);
    	}
    	
    	// 如果有中间布局则锚定在中间布局的左边。
    	// 如果没有中间布局但是有右边布局，则锚定在右边布局的左边。
    	// 如果没有中间布局也没有右边布局，对齐父布局的右边。
		verb = (isHaveMiddleLayout()||isHaveRightLayout()) ? RelativeLayout.LEFT_OF : RelativeLayout.ALIGN_PARENT_RIGHT;
		// With neither neighbor present, left gets ALIGN_PARENT_RIGHT with its own id as the on
		// value, so it spans from the parent's left edge to its right edge.
		anchor = isHaveMiddleLayout() ? mMiddleLayout.getId() : (isHaveRightLayout() ? mRightLayout.getId() : (mLeftLayout.getId()));
    	if(isHaveLeftLayout()){
    		params = (RelativeLayout.LayoutParams)mLeftLayout.getLayoutParams();
    		// 对齐父布局的左边
    		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, mLeftLayout.getId());
    		params.addRule(verb, anchor);
    		mLeftLayout.setLayoutParams(params);
    	}
    }
    
    /**
     * Lets the middle slot take the spare width by pinning left and right to the parent's edges
     * and placing middle between them. Middle is anchored to both side slot ids whatever isHave*
     * reports, since those views stay children of the RelativeLayout.
     */
    private void dealFromMiddleStretch(){
    	RelativeLayout.LayoutParams params = null;
    	// 如果有右边组件，锚定在父布局的右边
    	if(isHaveRightLayout()){
    		params = (RelativeLayout.LayoutParams)mRightLayout.getLayoutParams();
    		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mRightLayout.getId());
    		mRightLayout.setLayoutParams(params);
    	}
    	// 如果有左边组件，锚定在父布局的左边
    	if(isHaveLeftLayout()){
    		params = (RelativeLayout.LayoutParams)mLeftLayout.getLayoutParams();
    		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, mLeftLayout.getId());
    		mLeftLayout.setLayoutParams(params);
    	}
    	
    	// 如果有中间布局，则将中间布局夹在左布局的右边和右边布局的左边
    	if(isHaveMiddleLayout()){
    		params = (RelativeLayout.LayoutParams)mMiddleLayout.getLayoutParams();
    		params.addRule(RelativeLayout.RIGHT_OF, mLeftLayout.getId());
    		params.addRule(RelativeLayout.LEFT_OF, mRightLayout.getId());
    		mMiddleLayout.setLayoutParams(params);
    	}
    }
    
    /**
     * Mirror of dealFromLeftStretch for the right slot. Left is pinned to the parent's left,
     * middle sits just right of left, and right is pinned to the parent's right and bounded by the
     * nearest slot present.
     */
    private void dealFromRightStretch(){
    	RelativeLayout.LayoutParams params = null;
    	int verb = RelativeLayout.ALIGN_PARENT_LEFT;
    	int anchor = 0;	
    	// 如果左边布局有效就将其对齐到父布局的左边
    	if(isHaveLeftLayout()){
    		params = (RelativeLayout.LayoutParams)mLeftLayout.getLayoutParams();
    		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, mLeftLayout.getId());
    		mLeftLayout.setLayoutParams(params);
    	}
    	
    	verb = isHaveLeftLayout() ? RelativeLayout.RIGHT_OF : RelativeLayout.ALIGN_PARENT_LEFT;
    	// With no left slot the verb is ALIGN_PARENT_LEFT, so the anchor only needs to be
    	// non-zero; this value is applied only when a middle slot exists.
    	anchor = isHaveLeftLayout() ? mLeftLayout.getId() : (isHaveMiddleLayout()?mMiddleLayout.getId():1);
    	if(isHaveMiddleLayout()){	
    		params = (RelativeLayout.LayoutParams)mMiddleLayout.getLayoutParams();
    		params.addRule(verb, anchor);
    		mMiddleLayout.setLayoutParams(params);
    	}
    	
    	verb = (isHaveMiddleLayout()||isHaveLeftLayout()) ? RelativeLayout.RIGHT_OF : RelativeLayout.ALIGN_PARENT_LEFT;
		// With neither middle nor left present, right gets ALIGN_PARENT_LEFT with its own id as
		// the on value and so spans the whole width.
		anchor = isHaveMiddleLayout() ? mMiddleLayout.getId() : (isHaveLeftLayout() ? mLeftLayout.getId() : (mRightLayout.getId()));
    	if(isHaveRightLayout()){
    		params = (RelativeLayout.LayoutParams)mRightLayout.getLayoutParams();
    		// 对齐父布局的右边
    		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mRightLayout.getId());
    		params.addRule(verb, anchor);
    		mRightLayout.setLayoutParams(params);
    	}
    }
    
    /**
     * Runs a stretch routine only when the chosen slot counts as present. It is called before the
     * slots are refilled, so presence reflects the visibility just merged from a builder plus the
     * children left by the previous fill. Rules are only added to the existing layout params; none
     * are removed here.
     */
    private void dealStretchView(){
    	// 根据挤占位置调整各布局的对齐规则
    	if(mStretchPostion == STRETCH_LEFT && isHaveLeftLayout()){
    		dealFromLeftStretch();
    	}else if(mStretchPostion == STRETCH_MIDDLE && isHaveMiddleLayout()){
    		dealFromMiddleStretch();
    	}else if(mStretchPostion == STRETCH_RIGHT && isHaveRightLayout()){
    		dealFromRightStretch();
    	}
    }
    
    /**
     * Runs at the end of each constructor. The outer frame is made transparent because the bar's
     * color is painted on mTitleLayout.
     */
    private void init(){
    	setBackgroundColor(Color.TRANSPARENT);
        // Inflating with this as the root attaches the bar as the frame's child, so the
        // findViewById calls below can locate the slots.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_bar_layout, this);
        mTitleLayout = (RelativeLayout)findViewById(R.id.rl_title);
    	mLeftLayout = (LinearLayout)findViewById(R.id.title_bar_left_ll);
    	mRightLayout = (LinearLayout)findViewById(R.id.title_bar_right_ll);
    	mMiddleLayout = (LinearLayout)findViewById(R.id.title_bar_middle_ll);
    	mLine = findViewById(R.id.title_line);
    	setViewValue();
    }
    
    /**
     * 判断是否有右侧布局
     * 
     * @return
     */
    private boolean isHaveRightLayout() {
        // A slot counts as present when its visibility is not GONE and it either has a custom
        // layout id or already holds children. INVISIBLE still counts, so a hidden slot keeps its
        // place in the stretch rules.
        return mRightViewVisiable != View.GONE
                && (mRightCustomViewRes >= 0 || mRightLayout.getChildCount()>0);
    }
    
    /**
     * 判断是否有左侧布局
     * 
     * @return
     */
    private boolean isHaveLeftLayout() {
        return mLeftViewVisiable != View.GONE
                && (mLeftCustomViewRes >= 0 || mLeftLayout.getChildCount()>0);
    }
    
    /**
     * 判断是否有中间侧布局
     * 
     * @return
     */
    private boolean isHaveMiddleLayout() {
        return mMiddleViewVisiable != View.GONE
                && (mTitleCustomViewRes >= 0 || mMiddleLayout.getChildCount()>0);
    }

    /**
     * Null-safe, and skips the call when there is nothing to remove.
     */
    private void removeAllView(ViewGroup viewGroup) {
        if ((null != viewGroup) && (viewGroup.getChildCount() > 0)) {
            viewGroup.removeAllViews();
        }
    }
    
    /**
     * Picks the left content in this order: a view already held in mLeftView, then one inflated
     * from mLeftCustomViewRes, then, if allowed, the default back button wired to mleftViewClick.
     */
    private void setLeftViewValue(){
    	View customView = null;
    	// 设置自定义边对象
        if (mLeftCustomViewRes >= 0) {
            // Inflating with a null root means the resource's root layout_* attributes are not
            // turned into layout params.
            customView = LayoutInflater.from(getContext()).inflate(mLeftCustomViewRes,
                    null);
        }
        // 设置左侧自定义view
        if (mLeftView == null && customView != null) {
            mLeftView = customView;
        }
        // 根据选择设置左侧边可见性
        if (mLeftViewVisiable == View.VISIBLE) {
        	// 如果可见则判断是否使用默认返回按钮和是否配置了其他view
            if (mUseDefaultLeftBackView && mLeftView == null) {
              setLeft(new TitleLeftTemplateBack(getContext(), mleftViewClick));
            } else {
                if (mLeftView != null) {
                    setLeft(mLeftView);
                } else {
                	// 没有可用的左侧view时设为不可见
                    mLeftViewVisiable = View.INVISIBLE;
                    setLeft(null, mLeftViewVisiable);
                }
            }
        } else {
        	// 不可见时直接应用配置的可见性
            setLeft(null, mLeftViewVisiable);
        }
    }
    
    /**
     * Uses the same precedence as the left side. Without a held title view, a TitleMiddleTemplate
     * is built from the current name, size, color and click listener, so builder text changes show
     * only while no custom title view is held.
     */
    private void setMiddelViewValue(){
    	View customView = null;
        if (mTitleCustomViewRes >= 0) {
            customView = LayoutInflater.from(getContext()).inflate(mTitleCustomViewRes,
                    null);
        }
        if (mTitleView == null && customView != null) {
            mTitleView = customView;
        }
        if (mMiddleViewVisiable == View.VISIBLE) {
            if (mTitleView == null) {
                setMiddle(new TitleMiddleTemplate(getContext(), mTitleBarName, mTitleBarNameSize, mTitleBarNameColor, mTitleViewClick));
            } else {
                setMiddle(mTitleView);
            }
        } else {
            setMiddle(null, mMiddleViewVisiable);
        }
    }
    
    /**
     * Drops the held right view and the slot's children but leaves the slot's visibility and
     * mRightCustomViewRes untouched. isHaveRightLayout therefore stays true if a custom resource
     * id is configured.
     */
    public void clearRightLayout(){
    	mRightView = null;
    	if(mRightLayout!=null){
    		mRightLayout.removeAllViews();
    	}
    }
    
    private void setRightViewValue(){
    	// A pending clear request wins over every other right-side setting, including the custom
    	// resource and the text template.
    	if(mClearRightLayout){
    		clearRightLayout();
    		return;
    	}
    	View customView = null;
    	if(mRightCustomViewRes >= 0){
        	customView = LayoutInflater.from(getContext()).inflate(mRightCustomViewRes, null);
        }
        // 初始化右侧view
        if(mRightView == null&&customView!=null){
        	mRightView = customView;
        }
        // 根据配置可见初始化右侧view
        if (mRightViewVisiable == View.VISIBLE) {
            // Without a held view, the right slot shows a TitleBarTemplateText built from the
            // label name, size, color and click listener.
            if (mRightView == null) {
              setRight(new TitleBarTemplateText(getContext(), mRightLableName,
                      mRightLableNameSize, mRightLableNameColor,
                      mRightViewClick));
            } else {
                setRight(mRightView);
            }
        } else {
            setRight(null, mRightViewVisiable);
        }
    }
    
    private void setTitleBarBackgroundColor(){
    	mTitleLayout.setBackgroundColor(mTitleBarBackgroundColor);
    }
    
    /**
     * The first two branches differ only in the stretch pass, which must run before the slots are
     * refilled. When a whole view is set, none of the slot, underline or background settings are
     * applied.
     */
    private void setViewValue(){
    	if(mTileBarWholeView == null && mStretchPostion == STRETCH_INVAILD){
    		setShowLine(mIsShowUnderline);
    		setLeftViewValue();
    		setMiddelViewValue();
    		setRightViewValue();
    		setTitleBarBackgroundColor();
        }else if(mTileBarWholeView == null){
        	setShowLine(mIsShowUnderline);
        	dealStretchView();
        	setLeftViewValue();
    		setMiddelViewValue();
    		setRightViewValue();
    		setTitleBarBackgroundColor();
        }else{
        	setCustom(mTileBarWholeView);
        }
    }
    
    /**
     * 设置整个自定义title bar，居中显示
     * 
     * @param customView
     */
    public void setCustom(View customView) {
        if (customView != null) {
            setCustom(customView, Gravity.CENTER);
        }
    }
    
    /**
     * 设置整个自定义title bar
     * 
     * @param customView
     * @param gravity
     *            整体View对齐方式
     */
    public void setCustom(View customView, int gravity) {
        if (customView != null) {
            // Removes every child of the frame, including the inflated bar, so the slot fields
            // keep references to views that are no longer shown.
            removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The gravity positions the wrap_content view inside the frame, because these are
            // FrameLayout params.
            params.gravity = gravity;
            customView.setLayoutParams(params);
            addView(customView);
        }
    }

    /**
     * 设置左侧view
     * 
     * @param customView
     */
    public void setLeft(View customView) {
        setLeft(customView, View.VISIBLE);
    }

    /**
     * 设置左侧view
     * 
     * @param customView
     * @param visibility
     */
    public void setLeft(View customView, int visibility) {
    	// Visibility is applied even for a null view, which is how setLeftViewValue hides the slot
    	// without touching its children.
    	if(mLeftLayout!=null){
    		mLeftLayout.setVisibility(visibility);
    	}
        if (mLeftLayout != null && customView != null
                && visibility == View.VISIBLE) {
            removeAllView(mLeftLayout);
            // Gravity.LEFT is 0x03 and Gravity.CENTER is 0x11; OR-ed they give 0x13. Its
            // horizontal bits still read LEFT and its vertical bits add CENTER_VERTICAL, so
            // content hugs the left edge and is centered vertically.
            mLeftLayout.setGravity(Gravity.LEFT | Gravity.CENTER);
            mLeftLayout.addView(customView);
            mLeftLayout.setTag(true);
        }
    }
    
    /**
     * 设置中间中间view 居中显示
     * 
     * @param customView
     */
    public void setMiddle(View customView){
    	setMiddle(customView, View.VISIBLE, Gravity.CENTER);
    }

    /**
     * 设置中间中间view
     * 
     * @param customView
     * @param visibility
  	   @param gravity 总体布局对齐方式
     */
    public void setMiddle(View customView, int visibility, int gravity) {
    	if(mMiddleLayout!=null){
    		mMiddleLayout.setVisibility(visibility);
    	}
        // Unlike the two-argument setters, this one installs the view whatever visibility is
        // passed, so a view can be placed in a hidden middle slot.
        if (mMiddleLayout != null && customView != null) {
            removeAllView(mMiddleLayout);
            // Params are created only when the view has none, so a view that already carries
            // params keeps them. The unqualified LayoutParams resolves to the inherited
            // FrameLayout.LayoutParams.
            if(customView.getLayoutParams()==null){
            	 LayoutParams params = new LayoutParams(
                         LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            	 params.gravity = gravity;
            	 customView.setLayoutParams(params);
            }
            mMiddleLayout.addView(customView);
            mMiddleLayout.setTag(true);
        }
    }
    
    /**
     * 设置中间view
     * 
     * @param customView
     * @param visibility
     */
    public void setMiddle(View customView, int visibility) {
    	if(mMiddleLayout!=null){
    		mMiddleLayout.setVisibility(visibility);
    	}
        // Only a VISIBLE request replaces content; other values just hide or show the slot and
        // keep its children.
        if (mMiddleLayout != null && customView != null
                && visibility == View.VISIBLE) {
            setMiddle(customView, View.VISIBLE, Gravity.CENTER);
        }
    }

    /**
     * 设置右侧view 居中显示
     * 
     * @param customView
     */
    public void setRight(View customView) {
    	// A null view is ignored entirely here, so unlike setRight(View, int) this overload cannot
    	// be used to change visibility.
    	if(customView == null || mRightLayout==null){
    		return;
    	}
        setRight(customView, View.VISIBLE, Gravity.CENTER);
    }

    /**
     * 设置右侧view
     * 
     * @param customView
     * @param visibility
     */
    public void setRight(View customView, int visibility) {
    	if(mRightLayout!=null){
    		mRightLayout.setVisibility(visibility);
    	}
        if (mRightLayout != null && customView != null
                && visibility == View.VISIBLE) {
            setRight(customView, View.VISIBLE, Gravity.CENTER);
        }
    }

    /**
     * 设置右侧view
     * 
     * @param customView
     * @param visibility
     * @param gravity 总体布局对齐方式
     */
    public void setRight(View customView, int visibility, int gravity) {
    	// Requires init to have located mRightLayout; both callers above check for null before
    	// delegating here.
    	mRightLayout.setVisibility(visibility);
        if (customView != null) {
            removeAllView(mRightLayout);
            // Each right view gets wrap_content width and match_parent height, replacing any
            // params it had. The slot is cleared first, so it holds one view at a time.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = gravity;
            customView.setLayoutParams(params);
            mRightLayout.addView(customView);
            mRightLayout.setTag(true);
        }
    }
    
    /**
     * 设置标题栏是否显示底部分割线
     * @param isShow
     */
    public void setShowLine(boolean isShow){
    	if(mLine!=null){
    		// The color is reapplied on every show so that a color merged from a builder takes
    		// effect. Hiding uses GONE so the line frees its height.
    		if(isShow){
    			mLine.setBackgroundColor(mUnderlineColor);
    			mLine.setVisibility(View.VISIBLE);
    		}else{
    			mLine.setVisibility(View.GONE);
    		}
    	}
    }
    
    /**
     * Collects settings that have no effect until passed to setTitleBarBuilder. The isSet* flags
     * record whether a color was given, because every int, 0 included, is a valid color and cannot
     * itself mean unset.
     */
    public static final class Builder {
        private boolean isShowUnderline = true;
        private boolean isSetnderlineColor;
        private int underlineColor;
        private View titleBarWholeView;
        private int stretchPostion = STRETCH_INVAILD;
        private int leftViewVisiable = View.VISIBLE;
        private boolean useDefaultLeftBackView = true;
        private View leftView;
        private OnClickListener leftViewClick;
        private int titleViewVisiable = View.VISIBLE;
        private String titleName;
        private OnClickListener titleViewClick;
        private float titleNameSize;
        private boolean isSetTitleNameColor;
        private int titleNameColor;
        private View titleView;
        /**
         * Always copied by setTitleBarBuilder, so applying a builder without a background color
         * turns the bar white even though the XML default is transparent.
         */
        private int titleBackgroundColor = Color.WHITE;
        private int rightViewVisiable = View.VISIBLE;
        private String rightLableName;
        private float rightLableNameSize;
        private boolean isSetRightLableNameColor;
        private int rightLableNameColor;
        private OnClickListener rightViewClick;
        private View rightView;
        /**
         * Every right-side setter resets this flag, so order matters. clearRightLayout() then
         * rightView(v) keeps v, while rightView(v) then clearRightLayout() empties the slot.
         */
        private boolean clearRightLayout = false;

        public Builder() {
        }

        public Builder clearRightLayout() {
			this.clearRightLayout = true;
            return this;
        }
        
        public Builder isShowUnderline(boolean val) {
            isShowUnderline = val;
            return this;
        }

        public Builder leftView(View val) {
            leftView = val;
            return this;
        }

        public Builder leftViewClick(OnClickListener val) {
            leftViewClick = val;
            return this;
        }

        public Builder leftViewVisiable(int val) {
            leftViewVisiable = val;
            return this;
        }

        public Builder rightLableName(String val) {
			this.clearRightLayout = false;
        	rightLableName = val;
            return this;
        }

        public Builder rightLableNameColor(int val) {
			this.clearRightLayout = false;
			rightLableNameColor = val;
            isSetRightLableNameColor = true;
            return this;
        }

        public Builder rightLableNameSize(float val) {
			this.clearRightLayout = false;
			rightLableNameSize = val;
            return this;
        }

        public Builder rightView(View val) {
			this.clearRightLayout = false;
            rightView = val;
            return this;
        }

        public Builder rightViewClick(OnClickListener val) {
			this.clearRightLayout = false;
            rightViewClick = val;
            return this;
        }

        public Builder rightViewVisiable(int val) {
			this.clearRightLayout = false;
            rightViewVisiable = val;
            return this;
        }

        public Builder stretchPostion(int val) {
            stretchPostion = val;
            return this;
        }

        public Builder titleBackgroundColor(int val) {
            titleBackgroundColor = val;
            return this;
        }

        public Builder titleBarWholeView(View val) {
            titleBarWholeView = val;
            return this;
        }

        public Builder titleName(String val) {
            titleName = val;
            return this;
        }

        public Builder titleNameColor(int val) {
            titleNameColor = val;
            isSetTitleNameColor = true;
            return this;
        }

        public Builder titleNameSize(float val) {
            titleNameSize = val;
            return this;
        }

        public Builder titleView(View val) {
            titleView = val;
            return this;
        }

        public Builder titleViewClick(OnClickListener val) {
            titleViewClick = val;
            return this;
        }

        public Builder titleViewVisiable(int val) {
            titleViewVisiable = val;
            return this;
        }

        public Builder underlineColor(int val) {
            underlineColor = val;
            isSetnderlineColor = true;
            return this;
        }

        public Builder useDefaultLeftBackView(boolean val) {
            useDefaultLeftBackView = val;
            return this;
        }
    }

	/**
	 * Merges a builder into the current fields, then reruns setViewValue. Most values are copied
	 * only when they look set: non-null views and listeners, sizes above MIMTEXTSIZE, visibilities
	 * of 0 or more, and colors whose flag is on. The underline flag, back-button flag, background
	 * color and clear flag are always copied.
	 */
	public void setTitleBarBuilder(Builder builder){
		if(builder.titleBarWholeView != null){
			mTileBarWholeView = builder.titleBarWholeView;
		}
		// The stretch position can be changed through a builder but never reset to
		// STRETCH_INVAILD.
		if(STRETCH_INVAILD != builder.stretchPostion){
			mStretchPostion = builder.stretchPostion;
		}
		mIsShowUnderline = builder.isShowUnderline;
		if(builder.isSetnderlineColor){
			mUnderlineColor = builder.underlineColor;
		}
		// VISIBLE (0), INVISIBLE (4) and GONE (8) all pass this check. Since the builder defaults
		// to VISIBLE, the field is overwritten unless a negative value was given.
		if(builder.leftViewVisiable >= 0){
			mLeftViewVisiable = builder.leftViewVisiable;
		}
		if(builder.leftViewClick != null){
			mleftViewClick = builder.leftViewClick;
		}
		mUseDefaultLeftBackView = builder.useDefaultLeftBackView;
		if(builder.leftView != null){
			mLeftView = builder.leftView;
		}
		// An empty title name is still copied, unlike the right label below, where
		// TextUtils.isEmpty skips empty strings.
		if(builder.titleName != null){
			mTitleBarName = builder.titleName;
		}
		if(builder.titleViewVisiable >= 0){
			mMiddleViewVisiable = builder.titleViewVisiable;
		}
		if(builder.titleViewClick != null){
			mTitleViewClick = builder.titleViewClick;
		}

		if(builder.titleNameSize > MIMTEXTSIZE){
			mTitleBarNameSize = builder.titleNameSize;
		}
		if(builder.isSetTitleNameColor){
			mTitleBarNameColor = builder.titleNameColor;
		}
		mTitleBarBackgroundColor = builder.titleBackgroundColor;
		if(builder.titleView != null){
			mTitleView = builder.titleView;
		}
		if(builder.rightViewVisiable >= 0){
			mRightViewVisiable = builder.rightViewVisiable;
		}
		if(!TextUtils.isEmpty(builder.rightLableName)){
			mRightLableName = builder.rightLableName;
		}
		if(builder.rightLableNameSize > MIMTEXTSIZE){
			mRightLableNameSize = builder.rightLableNameSize;
		}
		if(builder.isSetRightLableNameColor){
			mRightLableNameColor = builder.rightLableNameColor;
		}
		if(builder.rightViewClick != null){
			mRightViewClick = builder.rightViewClick;
		}
		if(builder.rightView != null){
			mRightView = builder.rightView;
		}
		// Copied every time, so a builder that never asked to clear restores normal filling of the
		// right slot.
		mClearRightLayout = builder.clearRightLayout;
		// Reruns the full fill. A held left, title or right view is reused; custom resources are
		// inflated again but set aside when a view is already held.
		setViewValue();
	}
}
