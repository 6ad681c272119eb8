/*
 * Declares a method that takes a boolean and returns a Task, and a method for attaching a
 * RequestClient.
 */
package fido.request;

import com.google.android.gms.tasks.Task;

public interface FidoRequests {

    Task requestTask(boolean state);

    public void attachClient(RequestClient client);
}
