// Stand-in for the zyyoona7 wheel's item-selected listener (not served; the app names it m7.b_2).
package m7;

import com.zyyoona7.wheel.WheelView;

public interface b_2 {
    void a(WheelView wheelView, k7.a_2 adapter, int position);
}
