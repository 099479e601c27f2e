package com.cyroza.ecmall.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroza.ecmall.core.common.view.GCommonToast;
import com.cyroza.ecmall.core.util.view.LoadingDialog;
import com.cyroza.ecmall.core.util.view.LoadingDialogWithMessage;
import com.cyroza.ecmall.core.widget.titleBar.TitleBar;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleLeftTemplateBack;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleMiddleTemplate;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleRightTemplateText;
import com.cyroza.ecmall.widget.R;
import com.cyroza.mobile.widget.toast.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitleBarsAndDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void ecmallTitleBarTemplatesFillTheirSlotsAndClick() {
        TitleBar bar = new TitleBar(activity);
        List<String> clicks = new ArrayList<>();
        bar.setLeft(new TitleLeftTemplateBack(activity, v -> clicks.add("back")));
        bar.setMiddle(new TitleMiddleTemplate(activity, "登录"));
        bar.setRight(new TitleRightTemplateText(activity, "注册", v -> clicks.add("register")));
        bar.setHideLine(true);

        ViewGroup left = bar.findViewById(R.id.title_bar_left_ll);
        ViewGroup middle = bar.findViewById(R.id.title_bar_middle_ll);
        ViewGroup right = bar.findViewById(R.id.title_bar_right_ll);
        assertEquals("登录", ((TitleMiddleTemplate) middle.getChildAt(0)).mTitleView.getText().toString());
        assertEquals("注册", ((TitleRightTemplateText) right.getChildAt(0)).mTitleView.getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.title_line).getVisibility());

        left.getChildAt(0).performClick();
        right.getChildAt(0).performClick();
        assertEquals(2, clicks.size());
        assertEquals("register", clicks.get(1));

        new TitleLeftTemplateBack(activity).performClick();
        assertTrue("without a listener the back template closes the page", activity.isFinishing());
    }

    @Test
    public void mobileTitleBarAppliesItsBuilder() {
        com.cyroza.mobile.widget.titlebar.TitleBar bar = new com.cyroza.mobile.widget.titlebar.TitleBar(activity, Robolectric.buildAttributeSet().build());
        boolean[] clicked = {false};
        bar.setTitleBarBuilder(new com.cyroza.mobile.widget.titlebar.TitleBar.Builder()
                .titleName("账户").rightLableName("完成").rightViewClick(v -> clicked[0] = true));

        ViewGroup middle = bar.findViewById(R.id.title_bar_middle_ll);
        ViewGroup right = bar.findViewById(R.id.title_bar_right_ll);
        assertEquals("账户", firstText(middle));
        assertEquals("完成", firstText(right));
        right.getChildAt(0).performClick();
        assertTrue(clicked[0]);

        // built in code, with no custom views given
        assertEquals(View.VISIBLE, new com.cyroza.mobile.widget.titlebar.TitleBar(activity).getVisibility());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void gDialogButtonsDismissAndCallBack() {
        GDialog dialog = new GDialog(activity);
        boolean[] ok = {false};
        dialog.setMessage("确定退出？");
        dialog.setOkButMessage("好");
        dialog.setOkListenter(v -> ok[0] = true);
        dialog.setCancelBtnMessage("取消");
        dialog.show();

        assertEquals("确定退出？", ((TextView) dialog.findViewById(R.id.msgTextView)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.okButton).performClick();
        assertTrue(ok[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogsShowTheirMessageOnlyWhenGiven() {
        LoadingDialog plain = LoadingDialog.show(activity, null, true, null);
        TextView plainTitle = plain.findViewById(com.cyroza.ecmall.theme.R.id.common_loading_title);
        assertTrue(plain.isShowing());
        assertEquals(View.GONE, plainTitle.getVisibility());

        LoadingDialog withMessage = LoadingDialogWithMessage.show(activity, "正在登录", false, null);
        TextView title = withMessage.findViewById(com.cyroza.ecmall.theme.R.id.common_loading_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("正在登录", title.getText().toString());

        activity.finish();
        assertNull(LoadingDialog.show(activity, null, true, null));
    }

    @Test
    public void toastsShowTheirText() {
        ToastUtils.showToast("已发送");
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_msg);
        assertEquals("已发送", text.getText().toString());

        GCommonToast.show(activity, "登录成功", false, null, 0);
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("登录成功", ((TextView) view.findViewById(R.id.textview_toast)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.imageview_toast).getVisibility());
    }
}
