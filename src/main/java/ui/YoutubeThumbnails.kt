package ui

/**
 * Preview image addresses of YouTube videos, built from the video id.
 */
object YoutubeThumbnails {
    private const val THUMBNAIL_URL = "https://img.youtube.com/vi/%s/hqdefault.jpg"

    /**
     * The high quality (480x360) preview image of the video; every video has one.
     */
    fun getThumbnailUrl(videoId: String): String = THUMBNAIL_URL.format(videoId)
}
