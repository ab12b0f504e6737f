// Stand-in for the Android-PickerView wheel library (not served here), holding only the members the app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
