/*
 * Wraps a result callback so it can travel inside a Parcel: the sending side writes a local binder
 * stub, and the receiving side reads it back as a proxy to that stub. Results that reach the stub
 * are handed to onResult, through the handler when one is set.
 */
package app.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class CallbackReceiver implements Parcelable {
    public static final Parcelable.Creator<CallbackReceiver> CREATOR = new Parcelable.Creator<CallbackReceiver>() {
        public CallbackReceiver createFromParcel(Parcel in) {
            return new CallbackReceiver(in);
        }

        public CallbackReceiver[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };
    final boolean oneWay;
    final Handler handler;
    /**
     * Created lazily on the first write when absent, under this object's lock in writeToParcel.
     */
    ResultCallback callbackBinder;

    CallbackReceiver(Parcel parcel) {
        oneWay = false;
        handler = null;
        // A receiver rebuilt from a parcel holds the remote proxy here, so writing it out again
        // forwards that same proxy rather than a new stub.
        callbackBinder = ResultCallback.Stub.asInterface(parcel.readStrongBinder());
    }

    protected void onResult(int resultCode, Bundle resultData) { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            if (callbackBinder == null) {
                callbackBinder = new CallbackStub();
            }
            out.writeStrongBinder(callbackBinder.asBinder());
        }
    }

    class CallbackStub extends ResultCallback.Stub {
        @Override
        public void notifyResult(int resultCode, Bundle resultData) {
            // Read once into a local; with no handler, onResult runs on the thread that delivered
            // the call.
            Handler h = handler;
            if (h != null) {
                h.post(new ResultRunnable(resultCode, resultData));
            } else {
                onResult(resultCode, resultData);
            }
        }
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            onResult(resultCode, resultData);
        }
    }
}
