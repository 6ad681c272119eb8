/*
 * Runnable that reports one outgoing message. If the message has an id, it sends request code 2
 * through MessengerClient with a bundle of that id, the product id when there is one, and a
 * supports_message_handled flag. If it has no id, an already-completed task is used instead. In
 * both cases a TaskCompletionListener built with the shared latch is attached to the task.
 */
package app.messaging;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.CountDownLatch;

public final class MessageDeliveryReporter implements Runnable {
    public final CountDownLatch latch;
    public final Context context;
    public final OutgoingMessage message;

    public MessageDeliveryReporter(Context context, OutgoingMessage message, CountDownLatch latch) {
        this.context = context;
        this.message = message;
        this.latch = latch;
    }

    @Override
    public final void run() {
        OutgoingMessage message = this.message;
        Task task;
        // TextUtils.isEmpty is true for both null and "", so either one skips the request.
        if (TextUtils.isEmpty(message.getMessageId())) {
            task = Tasks.forResult((Object) null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("google.message_id", message.getMessageId());
            Integer productId = message.getProductId();
            // A null product id leaves the key out of the bundle rather than writing a default.
            if (productId != null) {
                bundle.putInt("google.product_id", productId.intValue());
            }
            bundle.putBoolean("supports_message_handled", true);
            task = MessengerClient.getInstance(context).sendRequest(2, bundle);
        }
        // Runnable::run as the executor runs the listener on whichever thread completes the task,
        // so for the forResult task it runs straight away.
        task.addOnCompleteListener(Runnable::run, new TaskCompletionListener(latch));
    }
}
