/*
 * Builds a CallbackReceiver, writes it to a parcel and recreates it through its CREATOR. It then
 * calls notifyResult on the binder of that copy and checks that the call lands in the onResult of
 * the original anonymous subclass.
 */
package app.callback;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A CallbackReceiver written to a parcel carries a binder whose results reach its onResult. */
@RunWith(RobolectricTestRunner.class)
public class CallbackReceiverTest {
    @Test
    public void resultsSentThroughTheParcelledBinderReachOnResult() throws RemoteException {
        List<String> results = new ArrayList<>();
        Parcel empty = Parcel.obtain();
        // The receiver is built from this parcel, so the parcel holds one null strong binder and
        // is rewound to position 0 before the constructor reads it.
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        CallbackReceiver receiver = new CallbackReceiver(empty) {
            @Override
            protected void onResult(int resultCode, Bundle resultData) {
                results.add(resultCode + ":" + resultData.getString("k"));
            }
        };

        Parcel out = Parcel.obtain();
        receiver.writeToParcel(out, 0);
        out.setDataPosition(0);
        // Reading the written parcel back from position 0 gives a second receiver that shares the
        // binder written by the first.
        CallbackReceiver copy = CallbackReceiver.CREATOR.createFromParcel(out);

        Bundle data = new Bundle();
        data.putString("k", "v");
        // The result code 3 and the bundle value v are recorded by the original's onResult as
        // "3:v", so the single list entry proves the call crossed from the copy.
        copy.callbackBinder.notifyResult(3, data);
        assertEquals(List.of("3:v"), results);
    }
}
