// Stand-in for Android-PickerView's com.bigkoo.pickerview.adapter.ArrayWheelAdapter.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/** A WheelAdapter over a list. */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // Out of range gives null here, where the library's adapter gives an empty string.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
