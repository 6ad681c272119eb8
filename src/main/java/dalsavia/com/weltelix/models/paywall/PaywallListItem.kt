/*
 * A single line of text shown in a paywall list.
 */
package dalsavia.com.weltelix.models.paywall

data class PaywallListItem(val text: String)
