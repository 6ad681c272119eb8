/*
 * Tests FidoClient and FidoResponseCallback under Robolectric. The first test sends an
 * authenticate request built from creation options and polls until its task completes; with no
 * Play services present, the task must end unsuccessfully. The second calls the callback's zzb
 * directly: a success status sets the PendingIntent as the task result, and any other status fails
 * the task with an ApiException carrying that status code.
 */
package fido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import fido.options.RequestOptions;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A FIDO2 request goes through Play services; its reply completes the request's task. */
@RunWith(RobolectricTestRunner.class)
public class FidoClientTest {
    @Test
    public void requestFailsWithoutPlayServices() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the minimum a creation request needs: relying party, a user with a one-byte id, a
        // 16-byte challenge and one key parameter.
        RequestOptions options = new RequestOptions(new PublicKeyCredentialCreationOptions.Builder()
                .setRp(new PublicKeyCredentialRpEntity("weltelix.example", "Weltelix", null))
                .setUser(new PublicKeyCredentialUserEntity(new byte[] {1}, "ann", null, "Ann"))
                .setChallenge(new byte[16])
                .setParameters(List.of(new PublicKeyCredentialParameters("public-key", -7)))
                .build());

        Task<?> task = new FidoClient(activity).authenticate(options);
        // Polls at most 100 times, each pass running queued main-thread work and then sleeping 50
        // ms, so the request gets about five seconds to fail.
        for (int i = 0; i < 100 && !task.isComplete(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(task.isComplete());
        // Only failure is asserted, not which exception the task holds.
        assertFalse(task.isSuccessful());
    }

    @Test
    public void replyCompletesTheTaskWithItsIntentOrItsError() {
        PendingIntent intent = PendingIntent.getActivity(Robolectric.buildActivity(Activity.class).get(), 0, new Intent(),
                PendingIntent.FLAG_IMMUTABLE);
        TaskCompletionSource<PendingIntent> ok = new TaskCompletionSource<>();
        // A success status completes the task with the same PendingIntent object.
        new FidoResponseCallback(null, ok).zzb(Status.RESULT_SUCCESS, intent);
        assertSame(intent, ok.getTask().getResult());

        TaskCompletionSource<PendingIntent> failed = new TaskCompletionSource<>();
        new FidoResponseCallback(null, failed).zzb(new Status(CommonStatusCodes.TIMEOUT), null);
        // A failure status becomes an ApiException that keeps the original code, here TIMEOUT.
        assertEquals(CommonStatusCodes.TIMEOUT, ((ApiException) failed.getTask().getException()).getStatusCode());
    }
}
