package fi.velvotro.polarflow.activity.compose

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * WebView that plays one YouTube video through YouTube's embed player: loadVideo writes a page
 * holding the embed iframe, release frees the WebView when the view leaves the screen.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class YoutubePlayerView(context: Context) : WebView(context) {

    init {
        // The embed player is a JavaScript page; autoplay needs playback without a user gesture.
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        webChromeClient = WebChromeClient()
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Loads videoId into the embed player. Zero start or end seconds leave that bound out; loop
     * repeats the playlist (the video itself when no playlist is given). Returns false, loading
     * nothing, when the video id is blank.
     */
    fun loadVideo(
        videoId: String,
        autoPlay: Boolean,
        loop: Boolean,
        playlistId: String,
        startSeconds: Int,
        endSeconds: Int
    ): Boolean {
        if (videoId.isBlank()) return false
        val query = Uri.Builder()
            .appendQueryParameter("autoplay", if (autoPlay) "1" else "0")
            .appendQueryParameter("playsinline", "1")
        if (loop) {
            // The embed player loops only a playlist, so a single video is its own playlist.
            query.appendQueryParameter("loop", "1")
            if (playlistId.isNotBlank()) query.appendQueryParameter("list", playlistId)
            else query.appendQueryParameter("playlist", videoId)
        } else if (playlistId.isNotBlank()) {
            query.appendQueryParameter("list", playlistId)
        }
        if (startSeconds > 0) query.appendQueryParameter("start", startSeconds.toString())
        if (endSeconds > 0) query.appendQueryParameter("end", endSeconds.toString())
        val src = EMBED_URL + Uri.encode(videoId) + query.build().toString()
        val page = "<html><body style=\"margin:0;background:#000\">" +
            "<iframe width=\"100%\" height=\"100%\" src=\"" + src + "\" frameborder=\"0\" " +
            "allow=\"autoplay; encrypted-media; picture-in-picture\" allowfullscreen></iframe>" +
            "</body></html>"
        loadDataWithBaseURL(BASE_URL, page, "text/html", "utf-8", null)
        return true
    }

    /** Stops playback and frees the WebView; the view is not usable afterwards. */
    fun release() {
        stopLoading()
        loadUrl("about:blank")
        removeAllViews()
        destroy()
    }

    private companion object {
        const val BASE_URL = "https://www.youtube.com"
        const val EMBED_URL = "https://www.youtube.com/embed/"
    }
}
