package androidx.lifecycle;

// androidx.lifecycle.LifecycleObserver under its shortened name.
public interface q_2 extends LifecycleObserver {
}
