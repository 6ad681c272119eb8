package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/**
 * Counts the latch down once the report's task is complete, whether it succeeded or not.
 */
class TaskCompletionListener implements OnCompleteListener {
    private final CountDownLatch latch;

    TaskCompletionListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onComplete(Task task) {
        latch.countDown();
    }
}
