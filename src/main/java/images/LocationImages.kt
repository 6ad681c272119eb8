package images

import dalsavia.com.weltelix.R

/** The pictures of the training-place question: home first, then gym. */
object LocationImages {
    fun male() = listOf(R.drawable.location_home_male, R.drawable.location_gym_male)

    fun female() = listOf(R.drawable.location_home_female, R.drawable.location_gym_female)
}
