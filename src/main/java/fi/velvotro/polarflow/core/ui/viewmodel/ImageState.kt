package fi.velvotro.polarflow.core.ui.viewmodel

/**
 * State of an image that is loaded in the background: still loading, failed, or loaded with its
 * decoded image.
 */
sealed class ImageState<out T> {
    data object Loading : ImageState<Nothing>()

    data object Failed : ImageState<Nothing>()

    data class Loaded<T>(val bitmap: T) : ImageState<T>()
}
