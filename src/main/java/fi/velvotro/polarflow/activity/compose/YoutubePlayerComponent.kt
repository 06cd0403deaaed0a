package fi.velvotro.polarflow.activity.compose

import android.content.Context
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Composable component for displaying a YouTube video player using WebView.
 * Collapses to zero height if the video could not be loaded.
 *
 * @param modifier Modifier for the component (aspect ratio applied automatically while loaded)
 * @param videoId YouTube video ID
 * @param autoPlay Passed to the player view (default: false)
 * @param loop Passed to the player view (default: false)
 * @param playlistId Passed to the player view (default: empty string)
 * @param startSeconds Passed to the player view (default: 0)
 * @param endSeconds Passed to the player view (default: 0)
 */
@Composable
fun YoutubePlayerComponent(
    modifier: Modifier,
    videoId: String,
    autoPlay: Boolean = false,
    loop: Boolean = false,
    playlistId: String = "",
    startSeconds: Int = 0,
    endSeconds: Int = 0,
) {
    // Remembered so the failure flag outlives recompositions; it is never reset, so a failed
    // player stays collapsed while this call remains in the composition.
    val errorState = remember { mutableStateOf(false) }

    // Apply aspect ratio only during success, height for error
    val finalModifier = if (!errorState.hasError()) {
        // 1.7777778 is 16/9, so a 360dp-wide slot gets about 202.5dp of height; width is fixed
        // first and height follows from it.
        modifier.aspectRatio(1.7777778f, matchHeightConstraintsFirst = false)
    } else {
        modifier.height(0.dp)
    }

    // The factory runs once, so later changes to videoId or the other arguments do not reload the
    // video.
    AndroidView(
        factory = { context ->
            createAndLoadWebView(videoId, autoPlay, loop, playlistId, startSeconds, endSeconds, errorState, context)
        },
        modifier = finalModifier,
        onRelease = { webView ->
            // Cleanup resources when the view is released
            destroyWebView(webView)
        },
    )
}

private fun MutableState<Boolean>.hasError() = value
private fun MutableState<Boolean>.setError(hasError: Boolean) { value = hasError }

@JvmName("createWebView")
internal fun createAndLoadWebView(
    videoId: String,
    autoPlay: Boolean,
    loop: Boolean,
    playlistId: String,
    startSeconds: Int,
    endSeconds: Int,
    errorState: MutableState<Boolean>,
    context: Context
): YoutubePlayerView {
    val webView = YoutubePlayerView(context)
    val loaded = webView.loadVideo(videoId, autoPlay, loop, playlistId, startSeconds, endSeconds)
    // Writing the state from inside the factory triggers a recomposition, which swaps the modifier
    // to zero height when loading failed.
    errorState.setError(!loaded)
    return webView
}

/**
 * Runs once when the view leaves the composition, letting the player free its resources.
 */
private fun destroyWebView(webView: YoutubePlayerView) {
    webView.release()
}
