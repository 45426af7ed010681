// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view.OptionsPickerView), which no registry serves.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * One wheel, or two linked wheels (the second shows the children of the first wheel's row).
 * Confirm reports the selected indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mSelectListener;
    private final OnOptionsSelectChangeListener mChangeListener;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener) {
        super(context, title);
        mSelectListener = selectListener;
        mChangeListener = changeListener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        final WheelView wheel1 = new WheelView(context);
        final WheelView wheel2 = mOptions2 == null ? null : new WheelView(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel1.setAdapter(new ArrayWheelAdapter<>(mOptions1));
        if (wheel2 != null) {
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheel2.setAdapter(new ArrayWheelAdapter<>(children(0)));
            wheel2.setOnItemSelectedListener(index -> changed(wheel1, wheel2));
        }
        wheel1.setOnItemSelectedListener(index -> {
            if (wheel2 != null) {
                wheel2.setAdapter(new ArrayWheelAdapter<>(children(index)));
            }
            changed(wheel1, wheel2);
        });
        showDialog(wheels, v -> {
            if (mSelectListener != null) {
                // The third index is always 0 here because this stub builds at most two wheels;
                // the library's picker can link a third wheel of options.
                mSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2 == null ? 0 : wheel2.getCurrentItem(), 0, v);
            }
        });
    }

    private List<T> children(int index) {
        return index < mOptions2.size() ? mOptions2.get(index) : Collections.<T>emptyList();
    }

    private void changed(WheelView wheel1, WheelView wheel2) {
        if (mChangeListener != null) {
            mChangeListener.onOptionsSelectChanged(wheel1.getCurrentItem(), wheel2 == null ? 0 : wheel2.getCurrentItem(), 0);
        }
    }
}
