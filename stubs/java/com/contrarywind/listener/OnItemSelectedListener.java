// Stand-in for Android-PickerView 4.1.x wheelview (com.contrarywind.listener.OnItemSelectedListener), which no registry serves.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
