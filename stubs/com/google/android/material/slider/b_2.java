// com.google.android.material.slider.BaseOnSliderTouchListener (as Slider's OnSliderTouchListener)
// under its shortened name: onStartTrackingTouch() hands on to a(), onStopTrackingTouch() to b().
package com.google.android.material.slider;

public interface b_2 extends Slider.OnSliderTouchListener {
    void a(Object slider);

    void b(Object slider);

    @Override
    default void onStartTrackingTouch(Slider slider) {
        a(slider);
    }

    @Override
    default void onStopTrackingTouch(Slider slider) {
        b(slider);
    }
}
