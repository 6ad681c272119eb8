/*
 * Declares an empty class with no constants, fields or methods.
 */
package dalsavia.com.weltelix.models.FirebaseTables;

public class tbl_friends {
}
