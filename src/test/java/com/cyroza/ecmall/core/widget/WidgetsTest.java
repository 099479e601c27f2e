package com.cyroza.ecmall.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagAdapter;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.core.widget.picker.CustomDatePicker;
import com.cyroza.ecmall.core.widget.searchbar.SearchBox;
import com.cyroza.ecmall.core.widget.timer.TimerControlView;
import com.cyroza.ecmall.widget.R;
import com.cyroza.mobile.widget.popupmenu.PopupModel;

import org.cyroza.widget.UploadProgress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the view shows the text (the timer ticks on an Rx thread). */
    private static void waitForText(View root, int id, String expected) throws InterruptedException {
        for (int i = 0; i < 300 && !expected.equals(text(root, id)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, text(root, id));
    }

    @Test
    public void timerCountsDownFormatsAndStops() throws Exception {
        TimerControlView timer = new TimerControlView(activity, Robolectric.buildAttributeSet().build());
        // the default cell colour is opaque red, not transparent
        assertEquals(0xFFEF3030, ((TextView) timer.findViewById(R.id.pd_time_count_down_hour_tv)).getCurrentTextColor());

        timer.setCountDownTime(90061000L); // 1 day 1 h 1 min 1 s; the first tick comes at once
        waitForText(timer, R.id.pd_time_count_down_day_tv, "01");
        assertEquals("01", text(timer, R.id.pd_time_count_down_hour_tv));
        assertEquals("01", text(timer, R.id.pd_time_count_down_min_tv));
        assertEquals("00", text(timer, R.id.pd_time_count_down_sec_tv));
        assertTrue(timer.isRun());

        timer.stopTimer();
        assertFalse(timer.isRun());
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00", text(timer, R.id.pd_time_count_down_sec_tv));
        assertEquals("01", text(timer, R.id.pd_time_count_down_min_tv));

        // the last second: the given view is hidden, onFinish fires and the timer stops
        final int[] finished = {0};
        timer.setOnCountDownListener(new TimerControlView.OnCountDownListener() {
            @Override
            public void onFinish() {
                finished[0]++;
            }

            @Override
            public void onTick() {
            }
        });
        View badge = new View(activity);
        timer.setCountDownTime(1000L, badge);
        for (int i = 0; i < 300 && finished[0] == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, finished[0]);
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(timer.isRun());
        assertEquals("00", text(timer, R.id.pd_time_count_down_min_tv));
    }

    @Test
    public void datePickerGivesCheckedDateAndMonthLength() {
        CustomDatePicker picker = new CustomDatePicker(activity);
        picker.setData(2024, 1, 15);
        assertEquals("2024-01-15", picker.getCheckedValue());

        NumberPicker month = picker.findViewById(R.id.month_picker);
        NumberPicker day = picker.findViewById(R.id.day_picker);
        month.setValue(2);
        picker.onValueChange(month, 1, 2);
        assertEquals(29, day.getMaxValue()); // 2024 is a leap year
        assertEquals("2024-02-15", picker.getCheckedValue());

        NumberPicker year = picker.findViewById(R.id.year_picker);
        year.setValue(2023);
        picker.onValueChange(year, 2024, 2023);
        assertEquals(28, day.getMaxValue());

        // once a date was read, setData restores the last read one instead of taking its arguments
        picker.setData(1999, 9, 9);
        assertEquals("2024-02-15", picker.getCheckedValue());

        // a day chosen on the wheel stays when the month changes
        day.setValue(20);
        month.setValue(3);
        picker.onValueChange(month, 2, 3);
        assertEquals("2024-03-20", picker.getCheckedValue());
    }

    @Test
    public void searchBoxPicksTypeFromPopupAndClearsText() {
        SearchBox box = new SearchBox(activity);
        activity.setContentView(box);
        List<PopupModel> types = new ArrayList<>();
        for (String title : new String[]{"商品", "店铺"}) {
            PopupModel model = new PopupModel();
            model.title = title;
            types.add(model);
        }
        box.setListSearchType(types);
        final int[] picked = {-1};
        box.setSearchTypeOnItemClickListener(new SearchBox.SearchTypeOnItemClickListener() {
            @Override
            public void onItemClick(PopupModel type, int position) {
                picked[0] = position;
            }
        });
        View typeList = box.findViewById(R.id.ll_search_typeList);
        assertEquals(View.VISIBLE, typeList.getVisibility());

        typeList.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("商品", text(box, R.id.tv_search_type));
        ListView list = (ListView) popup.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(1, picked[0]);
        assertEquals("店铺", text(box, R.id.tv_search_type));
        assertFalse(popup.isShowing());

        box.getEditText().setText(" phone ");
        View delete = box.findViewById(R.id.tv_search_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("phone", box.getEdittextContent());
        delete.performClick();
        assertEquals("", box.getEdittextContent());
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void stepAndTabViewsMarkTheCurrentOne() {
        StepView steps = new StepView(activity);
        steps.setStepList(new String[]{"验证身份", "设置密码", "完成"}, 1);
        assertEquals(3, steps.getChildCount());
        int select = activity.getResources().getColor(R.color.color_step_select);
        int normal = activity.getResources().getColor(R.color.color_step_normal);
        assertEquals("3", text(steps.getChildAt(2), R.id.step_num));
        assertEquals(select, ((TextView) steps.getChildAt(1).findViewById(R.id.step_title)).getCurrentTextColor());
        assertEquals(normal, ((TextView) steps.getChildAt(2).findViewById(R.id.step_title)).getCurrentTextColor());

        final List<Integer> checked = new ArrayList<>();
        TabTopLayout tabs = new TabTopLayout(activity);
        tabs.setTabItems(new TabTopLayout.onTabCheckedListener() {
            @Override
            public void checked(int position) {
                checked.add(position);
            }
        }, "全部", "未使用", "已使用");
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(2).performClick();
        assertEquals(Arrays.asList(1, 2), checked);
        assertEquals(View.INVISIBLE, tabs.getChildAt(1).findViewById(R.id.indicator).getVisibility());
        assertEquals(View.VISIBLE, tabs.getChildAt(2).findViewById(R.id.indicator).getVisibility());
        assertEquals(0xFFB20FD3, ((TextView) tabs.getChildAt(2).findViewById(R.id.text)).getCurrentTextColor());
        // new titles replace the old tabs, and the first of them can be checked
        tabs.setTabItems(null, "全部", "待领取");
        assertEquals(2, tabs.getChildCount());
        tabs.setChecked(0);
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.indicator).getVisibility());

        LinearLayout group = new LinearLayout(activity);
        TabStyle first = new TabStyle(activity);
        TabStyle second = new TabStyle(activity);
        group.addView(first);
        group.addView(second);
        first.setSelected(true);
        second.setSelected(true);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tab_style_indicator).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tab_style_indicator).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadProgressMadeInCodeMeasuresFillsAndRecolours() {
        // measured into a square of the smaller side, filled to its own maximum
        UploadProgress upload = new UploadProgress(activity);
        upload.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.AT_MOST));
        assertEquals(60, upload.getMeasuredWidth());
        assertEquals(60, upload.getMeasuredHeight());
        upload.setMaxProgress(200);
        upload.setProgress(150);
        assertEquals(50, upload.getProgress());
        upload.setProgressBgColor(Color.BLUE);
        upload.setmBackGroundAlpha(1);
        upload.setprogressColor(Color.RED);
        upload.layout(0, 0, 60, 60);
        Bitmap drawn = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        upload.draw(new Canvas(drawn));
        assertEquals(Color.BLUE, drawn.getPixel(30, 10));
        assertEquals(Color.RED, drawn.getPixel(30, 50));
    }

    @Test
    public void tagFlowLayoutWrapsTagsAndKeepsOneSelected() {
        TagFlowLayout flow = new TagFlowLayout(activity);
        flow.setMaxSelectCount(1);
        final List<Integer> clicks = new ArrayList<>();
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clicks.add(position);
                return true;
            }
        });
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList("用户协议", "隐私政策", "认证条款")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                tv.setLayoutParams(new ViewGroup.MarginLayoutParams(120, 40));
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                return position == 2;
            }
        };
        flow.setAdapter(adapter);
        assertEquals(3, flow.getChildCount());
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 300, flow.getMeasuredHeight());
        assertEquals(80, flow.getMeasuredHeight()); // two per row
        assertEquals(120, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(40, flow.getChildAt(2).getTop());
        assertTrue(flow.getChildAt(2).isSelected());

        flow.getChildAt(0).performClick(); // with a limit of one the selection moves
        assertTrue(flow.getChildAt(0).isSelected());
        assertFalse(flow.getChildAt(2).isSelected());
        flow.getChildAt(0).performClick();
        assertFalse(flow.getChildAt(0).isSelected());
        assertEquals(Arrays.asList(0, 0), clicks);

        adapter.notifyAdapter(Arrays.asList("用户协议"));
        flow.changeAdapter();
        assertEquals(1, flow.getChildCount());
    }
}
