/*
 * Holds one statically accessible, fixed set of two integer ids.
 */
package app.constants

abstract class ConstantSets {
    companion object {
        /** Ids of sets */
        @JvmStatic
        val ids = setOf(7, 20)

        private const val VERSION = 1
    }
}
