/*
 * FidoClient.authenticate builds one of these for each request. When the Play services call
 * pipeline invokes accept with the connected zzp client and the task source, accept casts both,
 * wraps the source in a FidoResponseCallback and hands that callback and the request's options to
 * the service's zzc. The callback completes the task later; accept itself never does.
 */
package fido;

import fido.options.RequestOptions;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that passes the request to the FIDO2 service.
 */
public final class FidoAuthRunner implements RemoteCall {
    public final FidoClient client;
    public final RequestOptions request;

    public FidoAuthRunner(FidoClient client, RequestOptions request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(Object origin, Object task) throws RemoteException {
        zzp deviceClient = (zzp) origin;
        TaskCompletionSource source = (TaskCompletionSource) task;

        FidoResponseCallback callback = new FidoResponseCallback(client, source);
        ((zzs)deviceClient.getService()).zzc(callback, request.getOptions());
    }
}
