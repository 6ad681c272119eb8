package app.listeners;

import com.google.android.gms.tasks.Task;

/** Told when a piece of work has finished; the task is often null. */
public interface OnTaskCompleteListener {
    void onComplete(Task task);
}
