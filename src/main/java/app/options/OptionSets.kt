package app.options

/** The four goal texts of the goals question, in the order of their option ids 1 to 4. */
object OptionSets {
    fun maleGoals() = listOf("Lose Weight", "Build Muscle", "Get Fit", "Gain Strength")

    fun defaultGoals() = listOf("Lose Weight", "Get Toned", "Get Fit", "Gain Strength")
}
