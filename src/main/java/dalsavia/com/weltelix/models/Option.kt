/*
 * Pairs a header text with its longer description text.
 */
package dalsavia.com.weltelix.models

data class Option(
    val header: String, val description: String
)
