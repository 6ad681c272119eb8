/*
 * Records one answer as a type ID, an option ID and a string value.
 */
package dalsavia.com.weltelix.models

data class UserAnswer(val typeId: Int, val optionId: Int, val value: String)
