/*
 * Constant names for a users table and a key matching FirebaseUser's device_token field.
 */
package dalsavia.com.weltelix.models.FirebaseTables;

public class tbl_users {
    public static final String NAME = "users";
    public static final String COL_DEVICE_TOKEN = "device_token";
}
