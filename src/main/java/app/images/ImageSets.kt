package app.images

import dalsavia.com.weltelix.R

/** The fitness-level pictures of the slider question: beginner, intermediate, advanced. */
enum class ImageSets {
    DEFAULT;

    fun maleImages() = listOf(R.drawable.level_beginner_male, R.drawable.level_intermediate_male, R.drawable.level_advanced_male)

    fun femaleImages() = listOf(R.drawable.level_beginner_female, R.drawable.level_intermediate_female, R.drawable.level_advanced_female)
}
