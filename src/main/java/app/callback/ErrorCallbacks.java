package app.callback;

/** Told that a request went through, or given the failure's message. */
public interface ErrorCallbacks {
    void onSuccess();

    void onFailure(String message);
}
