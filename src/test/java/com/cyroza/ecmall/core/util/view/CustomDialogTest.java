package com.cyroza.ecmall.core.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the dialogs under test
        // have a live window to show in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void infoDialogShowsTextAndButtonRunsListenerThenDismisses() {
        final List<Integer> clicks = new ArrayList<>();
        // The left "否" button gets no listener and the right "是" button does. Clicking the right
        // one must report BUTTON_POSITIVE, and only once.
        Dialog dialog = CustomDialogUtil.showInfoDialog(activity, "温馨提示", "手机号码已注册", "否", null,
                "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicks.add(which);
                    }
                });

        // getLatestDialog proves showInfoDialog already called show() itself.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "温馨提示"));
        assertNotNull(findText(root, "手机号码已注册"));

        // Buttons are found by their text, so renaming a label breaks the lookup before the
        // assertion.
        findText(root, "是").performClick();
        assertEquals(1, clicks.size());
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTitleIsLeftOutAndLeftButtonJustCloses() {
        // An empty title must not break the layout. A button with a null listener still has to
        // close the dialog.
        Dialog dialog = DialogUtils.showInfoDialog(activity, "", "msg", "否", "是", null);
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "msg"));

        findText(root, "否").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void builderDialogRunsNegativeListenerAndDismisses() {
        final List<Integer> clicks = new ArrayList<>();
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("是否马上下载安装？");
        builder.setPositiveButton("确定", null);
        builder.setPositiveButtonColor(0xFFF20C59);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                clicks.add(which);
            }
        });
        Dialog dialog = builder.create();
        dialog.show();

        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "提示"));
        assertNotNull(findText(root, "是否马上下载安装？"));
        // The colour set on the builder ends up as the positive button's text colour.
        assertEquals(0xFFF20C59, findText(root, "确定").getCurrentTextColor());

        findText(root, "取消").performClick();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomDialogShowsViewAtBottom() {
        TextView content = new TextView(activity);
        // Only the content view and the dim amount are given; the nulls and false take the
        // defaults.
        Dialog dialog = CustomDialogUtil.showBottomViewDialog(activity, content, null, null, null, false, null, 0.4f);

        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // The content's root being the decor view shows that the given view itself, not a copy,
        // sits in the dialog window.
        assertSame(dialog.getWindow().getDecorView(), content.getRootView());
        // Masked because the gravity may also carry horizontal bits.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(0.4f, dialog.getWindow().getAttributes().dimAmount, 0.001f);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. contentEquals
     * also matches spanned text. Returns null when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
