/*
 * Holds height either in centimetres or in feet plus inches, and every field may be null.
 */
package dalsavia.com.weltelix.models.onboarding

data class HeightData(
    val heightCm: Float?,
    val heightFt: Int?,
    val heightInches: Float?
)
