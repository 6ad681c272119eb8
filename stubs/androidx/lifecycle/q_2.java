// androidx.lifecycle.LifecycleObserver under its shortened name.
package androidx.lifecycle;

public interface q_2 extends LifecycleObserver {
}
