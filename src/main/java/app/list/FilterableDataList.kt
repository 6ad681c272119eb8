package app.list

/**
 * A wrapper around an unfiltered source list.
 * Contains a filtered sub-range that can be set. This wrapper
 * will then switch between the two depending on whether a range
 * is set and whether this list is flagged as unfiltered.
 */
abstract class FilterableDataList(dataList: List<Any?>?) {
    private val items = mutableListOf<Any?>()

    private val filteredItems by lazy { mutableListOf<Any?>() }

    private var unfiltered: Boolean = false
    private var filtered: Boolean = false

    init {
        dataList?.let { setData(it) }
    }

    /**
     * The full list is used when the unfiltered flag is set or no range is active. setUnfiltered
     * leaves the range in place, so clearing the flag restores it.
     */
    fun getCount(): Int = if (unfiltered || !filtered) items.size else filteredItems.size

    fun getItem(index: Int): Any? = if (unfiltered || !filtered) {
        // An out-of-range index returns null instead of throwing. A stored null item gives the
        // same result.
        if (isValidIndex(index, items)) items[index] else null
    } else {
        if (isValidIndex(index, filteredItems)) filteredItems[index] else null
    }

    fun getSourceCount(): Int = items.size

    protected fun isValidIndex(index: Int, dataList: List<Any?>): Boolean {
        return if (dataList.isEmpty()) {
            false
        } else {
            val size = dataList.size
            index >= 0 && size > index
        }
    }

    fun isUnfiltered(): Boolean {
        return unfiltered
    }

    fun setUnfiltered(unfiltered: Boolean) {
        this.unfiltered = unfiltered
    }

    /**
     * The filtered range holds copies taken at setRange time and is not rebuilt here.
     */
    fun setData(data: List<Any?>) {
        items.clear()
        items.addAll(data)
    }

    /**
     * Both ends are inclusive. For example, setRange(2, 4) on 10 items keeps the 3 items at
     * indices 2, 3 and 4. Any invalid pair turns filtering off.
     */
    fun setRange(start: Int, end: Int) {
        var start = start
        if (start >= 0 && end >= 0 && start <= end
            && isValidIndex(start, items) && isValidIndex(end, items)
        ) {
            filtered = true

            filteredItems.clear()
            while (true) {
                filteredItems.add(items[start])
                if (start == end) break
                start++
            }
        } else {
            filtered = false
            filteredItems.clear()
        }
    }
}
