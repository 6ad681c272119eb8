// Stand-in for the zyyoona7 wheel's array adapter (not served; the app names it k7.a_2): the items a
// WheelView shows, handed to its item-selected listener.
package k7;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<Object> items = new ArrayList<>();

    public void setData(List<?> data) {
        items.clear();
        if (data != null) items.addAll(data);
    }

    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }
}
