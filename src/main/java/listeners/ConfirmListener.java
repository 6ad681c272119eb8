package listeners;

/** Told whether an operation succeeded. */
public interface ConfirmListener {
    void onSuccess();

    void onFailure();
}
