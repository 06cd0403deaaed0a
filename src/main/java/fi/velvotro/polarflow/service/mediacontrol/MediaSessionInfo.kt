/*
 * Holds a media session's token together with the player name and the package it came from.
 */
package fi.velvotro.polarflow.service.mediacontrol

import android.media.session.MediaSession

data class MediaSessionInfo(
    val sessionToken: MediaSession.Token,
    val playerName: String,
    val pkg: String
)
