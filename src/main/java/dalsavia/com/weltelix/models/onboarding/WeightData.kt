/*
 * Holds a weight value, with its unit kept as a free-form string.
 */
package dalsavia.com.weltelix.models.onboarding

data class WeightData(
    val weight: Float,
    val unit: String
)
