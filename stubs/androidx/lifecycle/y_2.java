// androidx.lifecycle.MutableLiveData under its shortened name: n() hands on to setValue().
package androidx.lifecycle;

public class y_2<T> extends MutableLiveData<T> {
    public void n(T value) {
        setValue(value);
    }
}
