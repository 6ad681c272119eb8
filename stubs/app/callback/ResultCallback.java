// app.callback.ResultCallback: AndroidX's IResultReceiver binder interface (the one ResultReceiver carries), whose
// send is notifyResult here; Stub.asInterface wraps a binder from another process in the library's proxy.
package app.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

/**
 * An IResultReceiver whose send calls notifyResult; asInterface gives null for a null binder,
 * returns a local ResultCallback as is, and otherwise wraps IResultReceiver's proxy.
 */
public interface ResultCallback extends IResultReceiver {
    void notifyResult(int resultCode, Bundle resultData) throws RemoteException;

    @Override
    default void send(int resultCode, Bundle resultData) throws RemoteException {
        notifyResult(resultCode, resultData);
    }

    abstract class Stub extends IResultReceiver.Stub implements ResultCallback {
        public static ResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ResultCallback) {
                return (ResultCallback) local;
            }
            IResultReceiver remote = IResultReceiver.Stub.asInterface(binder);
            return new ResultCallback() {
                @Override
                public void notifyResult(int resultCode, Bundle resultData) throws RemoteException {
                    remote.send(resultCode, resultData);
                }

                @Override
                public IBinder asBinder() {
                    return remote.asBinder();
                }
            };
        }
    }
}
