/*
 * Holds a cached string with the epoch-millisecond time it was stored.
 */
package dalsavia.com.weltelix.models

data class CacheData(
    val data: String,
    val time: Long,
) {
    fun isCacheStale(ttlMillis: Long): Boolean {
        // The comparison is strict, so an entry exactly ttlMillis old still counts as fresh.
        return System.currentTimeMillis() - time > ttlMillis
    }
}
