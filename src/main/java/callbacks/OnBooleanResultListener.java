package callbacks;

/** Receives a yes/no answer, or null when none could be had. */
public interface OnBooleanResultListener {
    void onResult(Boolean result);
}
