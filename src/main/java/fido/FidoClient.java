package fido;

import fido.options.RequestOptions;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.fido.zzo;
import com.google.android.gms.tasks.Task;

/**
 * Client for the Fido2 API.
 */
public class FidoClient extends GoogleApi {
    /**
     * One static key for this API; GoogleApi uses it to match FIDO_API with its connected client.
     */
    private static final Api.ClientKey CREATOR_CLIENT = new Api.ClientKey();
    /**
     * Descriptor of the FIDO2 API used by this client.
     */
    private static final Api FIDO_API = new Api("Fido.FIDO2_API", new zzo(), CREATOR_CLIENT);

    public FidoClient(Activity activity) {
        super(activity, FIDO_API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }

    /**
     * Sends the request to the FIDO2 service; the task yields the PendingIntent it returns.
     */
    public Task authenticate(RequestOptions request) {
        // The runner carries this client and the request into the remote call.
        FidoAuthRunner runner = new FidoAuthRunner(this, request);
        TaskApiCall task = TaskApiCall.builder().run(runner).setMethodKey(5407).build();
        // doRead queues the call on the connected service and returns a Task that is completed
        // from the service's reply.
        return doRead(task);
    }
}
