// Stands in for the zyyoona7 WheelView (not served): a scrolling picker of the given items, built on
// android.widget.NumberPicker. B0 is the app's shortened name of setSelectedPosition.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Shows the items as NumberPicker display values. With no data it shows one blank row, which is
 * never reported as selected, unlike the custom-drawn library view.
 */
public class WheelView extends NumberPicker {
    private final k7.a_2 adapter = new k7.a_2();
    private m7.b_2 onItemSelectedListener;
    private m7.a_2 onItemPositionChangedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onItemPositionChangedListener != null) onItemPositionChangedListener.a(this, oldVal, newVal);
        });
        setOnScrollListener((picker, state) -> {
            if (state == OnScrollListener.SCROLL_STATE_IDLE) notifySelected();
        });
    }

    public void setData(List<?> data) {
        adapter.setData(data);
        String[] labels = new String[Math.max(1, adapter.getItemCount())];
        labels[0] = "";
        for (int i = 0; i < adapter.getItemCount(); i++) labels[i] = String.valueOf(adapter.getItem(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
    }

    /** setSelectedPosition: moves to the item and reports it as selected. */
    public void B0(int position) {
        int old = getValue();
        setValue(position);
        if (onItemPositionChangedListener != null && old != getValue()) onItemPositionChangedListener.a(this, old, getValue());
        notifySelected();
    }

    /** setSelectedPosition(position, isSmoothScroll, smoothDuration) with Kotlin's default-argument mask. */
    public static void B0(WheelView wheelView, int position, boolean isSmoothScroll, int smoothDuration, int mask, Object unused) {
        // Smooth scrolling, its duration and the mask are ignored; the picker moves at once.
        wheelView.B0(position);
    }

    public void setOnItemSelectedListener(m7.b_2 listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemPositionChangedListener(m7.a_2 listener) {
        onItemPositionChangedListener = listener;
    }

    private void notifySelected() {
        if (onItemSelectedListener != null && getValue() < adapter.getItemCount()) {
            onItemSelectedListener.a(this, adapter, getValue());
        }
    }
}
