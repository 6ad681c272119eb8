/*
 * FidoAuthRunner creates one per request and hands it to the service. When zzb delivers a status
 * and a pending intent, TaskUtil completes the task with the intent if the status is successful
 * and fails it with an ApiException otherwise.
 */
package fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Response callback that completes the task with the returned pending intent.
 */
final class FidoResponseCallback extends zzq {
    final TaskCompletionSource source;

    FidoResponseCallback(FidoClient client, TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, pendingIntent, source);
    }
}
