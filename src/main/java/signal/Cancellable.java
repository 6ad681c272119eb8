/*
 * Declares a single no-argument cancel method for implementers to define.
 */
package signal;

public interface Cancellable {
    void cancel();
}
