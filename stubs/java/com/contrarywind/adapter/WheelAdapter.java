// Stand-in for Android-PickerView 4.1.x wheelview (com.contrarywind.adapter.WheelAdapter), which no registry serves.
package com.contrarywind.adapter;

/**
 * The rows of a {@link com.contrarywind.view.WheelView}.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
