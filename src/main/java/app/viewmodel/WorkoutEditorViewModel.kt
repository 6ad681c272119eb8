/*
 * Holds the editable fields of one workout as Compose snapshot state, so composables that read
 * them recompose whenever a setter changes a value. Each private holder is exposed only through a
 * read-only getter, and writes go through the setter methods.
 */
package app.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.util.Date

class WorkoutEditorViewModel : ViewModel() {
    private val _exercises = mutableStateListOf<Any>()
    val exercises: List<Any> get() = _exercises
    private val _expanded = mutableStateOf(false)
    val expanded: State<Boolean> get() = _expanded
    private val _name = mutableStateOf("")
    val name: State<String> get() = _name
    private val _description = mutableStateOf("")
    val description: State<String> get() = _description
    private val _imageUrl = mutableStateOf("")
    val imageUrl: State<String> get() = _imageUrl
    /**
     * Holds the moment the view model was created until setLastUpdated replaces it.
     */
    private val _lastUpdated = mutableStateOf(Date())
    val lastUpdated: State<Date> get() = _lastUpdated

    fun toggleExpanded() {
        _expanded.value = !_expanded.value
    }

    /**
     * The contents are replaced in place, so readers of exercises keep the same observable list.
     */
    fun setExercises(list: List<Any>) {
        _exercises.clear()
        _exercises.addAll(list)
    }

    fun setName(name: String) {
        _name.value = name
    }

    fun setDescription(description: String) {
        _description.value = description
    }

    fun setImageUrl(newImageUrl: String) {
        _imageUrl.value = newImageUrl
    }

    fun setLastUpdated(lastUpdated: Date) {
        _lastUpdated.value = lastUpdated
    }

}
