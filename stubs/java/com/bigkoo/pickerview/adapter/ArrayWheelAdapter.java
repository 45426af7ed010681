// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.adapter.ArrayWheelAdapter), which no registry serves.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int index) {
        // An index out of range gives null here; the library returns an empty string.
        return index >= 0 && index < getItemsCount() ? mItems.get(index) : null;
    }
}
