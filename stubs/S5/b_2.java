// Stand-in for Firebase Realtime Database's DatabaseError under the shortened name S5.b_2 (ProfileFragment.kt).
package S5;

public class b_2 extends com.google.firebase.database.DatabaseError {
    protected b_2(String message) {
        super(message);
    }
}
