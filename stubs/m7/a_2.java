// Stand-in for the zyyoona7 wheel's item-position-changed listener (not served; the app names it m7.a_2).
package m7;

import com.zyyoona7.wheel.WheelView;

public interface a_2 {
    void a(WheelView wheelView, int oldPosition, int newPosition);
}
