// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view.TimePickerView), which no registry serves.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheels for the flagged fields of year (1900-2100), month, day, hours, minutes, seconds,
 * starting at now; fields without a wheel keep the current time. Confirm reports the date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final boolean[] mType;
    private final OnTimeSelectListener mListener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        super(context, "");
        mType = type;
        mListener = listener;
    }

    /**
     * Each call here builds fresh wheels set to the current time. The library builds its wheels
     * once, when the view is made, so showing it again keeps the last choice.
     */
    public void show() {
        final Calendar selected = Calendar.getInstance();
        selected.set(Calendar.MILLISECOND, 0);
        LinearLayout wheels = new LinearLayout(context);
        final WheelView[] views = new WheelView[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= mType.length || !mType[i]) {
                continue;
            }
            final int field = FIELDS[i];
            views[i] = new WheelView(context);
            wheels.addView(views[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            fill(views[i], field, selected);
            views[i].setOnItemSelectedListener(index -> {
                if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    // Keep the day inside the new month, e.g. 31 March -> February gives the 28th or 29th.
                    int day = selected.get(Calendar.DAY_OF_MONTH);
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                    selected.set(field, index + min(field));
                    selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    if (views[2] != null) {
                        fill(views[2], Calendar.DAY_OF_MONTH, selected);
                    }
                } else {
                    selected.set(field, index + min(field));
                }
            });
        }
        showDialog(wheels, v -> {
            if (mListener != null) {
                mListener.onTimeSelect(selected.getTime(), v);
            }
        });
    }

    private static int min(int field) {
        return field == Calendar.YEAR ? 1900 : field == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private static void fill(WheelView wheel, int field, Calendar selected) {
        int max = field == Calendar.YEAR ? 2100 : selected.getActualMaximum(field);
        List<Integer> labels = new ArrayList<>();
        for (int value = min(field); value <= max; value++) {
            // Months count from 0 in Calendar but show from 1.
            labels.add(field == Calendar.MONTH ? value + 1 : value);
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(labels));
        wheel.setCurrentItem(selected.get(field) - min(field));
    }
}
