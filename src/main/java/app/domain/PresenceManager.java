package app.domain;

import callbacks.OnBooleanResultListener;

import realtime.DatabaseError;
import realtime.ValueEventListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Tracks user online presence in Firebase Realtime Database.
 *
 * <p>Presence is written to {@code /users/$uid/is_online}.
 * Also exposes {@link #fetchBlockedStatus(OnBooleanResultListener)}, which reads
 * the current user's {@code is_blocked} flag.
 */
public abstract class PresenceManager {

    /** Applies the online status for the given user snapshot and reference. */
    static void goOnline(DataSnapshot snp, DatabaseReference ref) {
        applyOnlineStatus(snp, ref);
    }

    public static void fetchBlockedStatus(OnBooleanResultListener listener) {
        FirebaseAuth auth = FirebaseAuth.getInstance();

        // With no signed-in user, the method returns without calling the listener.
        if(auth.getCurrentUser() == null) return;

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().
                child("users").child(auth.getCurrentUser().h0());

        ref.d(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snp) {

                // A null snapshot never reaches the listener.
                if(snp == null) return;

                boolean isBlocked;
                // When this check on is_blocked fails, false is stored and reported.
                if(!snp.child("is_blocked").b()) {
                    // missing flag: store the default
                    ref.child("is_blocked").p(false);
                    isBlocked = false;
                } else {
                    isBlocked = snp.child("is_blocked").getValue(Boolean.class);
                }

                if(listener != null) {
                    listener.onResult(isBlocked);
                }
            }
            @Override
            public void onCancelled(DatabaseError error) {
                if(listener != null) {
                    // Cancellation reports null, so callers can tell an error apart from false.
                    listener.onResult(null);
                }
            }
        });
    }

    private static void applyOnlineStatus(DataSnapshot snp, DatabaseReference ref) {
        try {
            // Presence is written when the flag is false or missing. The reset below is registered
            // either way.
            if(!Boolean.TRUE.equals(snp.child("is_online").getValue(Boolean.class))) {
                ref.child("is_online").p(true);
            }
        } catch (Exception e) {
            return;
        }

        // Register onDisconnect to reset presence on unexpected disconnection.
        ref.child("is_online").m().d(false);
    }


    /**
     * Attaches a listener to the current user's node and applies the online
     * status for every snapshot it delivers.
     */
    public static void trackPresence() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if(auth.getCurrentUser() == null) return;


        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("users").child(auth.getCurrentUser().h0());
        ref.d(new ValueEventListener() {


            @Override
            public void onDataChange(DataSnapshot snp) {

                if (snp != null) {
                    // Each delivered snapshot re-applies the online status through goOnline.
                    goOnline(snp, ref);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Presence update skipped due to error.
            }
        });
    }
}
