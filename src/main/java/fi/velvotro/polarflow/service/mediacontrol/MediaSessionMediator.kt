/*
 * Bridges an Android media session and a connected device: changes reported by a MediaController
 * become protobuf messages pushed through DeviceNotificationSender, and notifications arriving
 * through onDeviceNotification are parsed into requests or commands. Those commands are applied to
 * the session's transport controls, to the general player handler or to the audio volume handler.
 * setMediaSession must be called before session-driven output; until then, and after
 * releaseMediaSession or session destruction, empty playback state and media data go out instead.
 * Messages are built on Dispatchers.Default, then compared against the last sent bytes and sent on
 * the main thread, so identical messages are not resent. Clearing those cached bytes, as device
 * requests and resetState do, forces the next message out.
 */
package fi.velvotro.polarflow.service.mediacontrol

import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import com.google.protobuf.InvalidProtocolBufferException
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.UserDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import protocol.PftpNotification
import protocol.PftpNotification.MediaControlCommand
import protocol.PftpNotification.MediaControlRequest
import protocol.PftpNotification.PbPFtpDevToHostNotification
import protocol.PftpNotification.PbPFtpHDMediaControlPlaybackState
import protocol.PftpNotification.PbPFtpHDMediaData
import protocol.PftpNotification.PbPftpDHMediaControlCommand
import protocol.PftpNotification.PbPftpDHMediaControlRequest
import java.util.concurrent.TimeUnit

class MediaSessionMediator(
    private val context: Context,
    private val deviceNotificationSender: DeviceNotificationSender,
    private val mediaSessionClosedCallback: MediaSessionClosedCallback
) : MediaController.Callback() {

    /**
     * Outgoing channel: the id selects the message type and the payload is a serialized protobuf
     * message; this class uses 18 for media data and 19 for playback state.
     */
    interface DeviceNotificationSender {
        fun sendNotification(notificationId: Int, payload: ByteArray)
    }

    /**
     * Invoked when the controlled session is destroyed, before this mediator releases it.
     */
    interface MediaSessionClosedCallback {
        fun onSessionClosed()
    }

    private val tag = "MediaSessionMediator"
    /**
     * Its position supplies the volume level in every playback state message, the empty ones
     * included.
     */
    private val volumeController = AudioManagerAudioHandler(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    private val maxTextLength = 50
    /**
     * Last media data bytes sent. The one-byte value is a reset marker that no serialized message
     * equals, so the next comparison always sends.
     */
    private var lastMetadataBytes = byteArrayOf(0)
    private var lastPlaybackStateBytes = byteArrayOf(0)
    private var playerName = ""
    /**
     * Resolved from the application's Hilt graph through the AnalyticsProvider entry point
     * declared at the end of this class.
     */
    private val commandAnalytics =
        MediaControlAnalytics(EntryPointAccessors.fromApplication(context, AnalyticsProvider::class.java).getAnalytics())
    /**
     * Elapsed time sent when UnsupportedPlayerFilter does not flag the current player.
     */
    private val noElapsedTime = -1f
    /**
     * Main dispatcher for comparing and sending; SupervisorJob keeps one failed coroutine from
     * cancelling the rest.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var mediaController: MediaController? = null
    private var transportControls: MediaController.TransportControls? = null
    /**
     * Only needed for analytics; reportCommandAnalytics checks isInitialized, so commands before
     * it is set are handled but not reported.
     */
    lateinit var device: UserDevice
    /**
     * True when MediaSessionGeneralPlayerHandler supports the current player; it then supplies the
     * command list and handles device commands.
     */
    private var legacyMode = false
    /**
     * Volume level of the last playback state actually sent, unlike getCurrentVolume, which reads
     * the audio handler live.
     */
    private var volumeLevel = 0

    /**
     * Only playback state carries volume, so metadata is not resent here.
     */
    fun onMediaVolumeChanged() {
        Logger.debug(tag, "Media volume changed")
        sendCurrentPlaybackState()
    }

    fun sendCurrentState() {
        sendCurrentPlaybackState()
        sendCurrentMetadata()
    }

    private fun clearLastPlaybackState() {
        lastPlaybackStateBytes = byteArrayOf(0)
    }

    /**
     * Without a controller or metadata this sends both empty messages rather than only empty
     * metadata. Otherwise the message is built off the main thread and sent only if its bytes
     * differ from the last ones.
     */
    private fun sendCurrentMetadata() {
        mediaController?.let { controller ->
            controller.metadata?.let { metadata ->
                val deferredMediaData = scope.async(Dispatchers.Default) {
                    buildMediaData()
                }
                scope.launch {
                    val mediaData = deferredMediaData.await()
                    // Checked and updated on the main thread after the await, so two overlapping
                    // builds cannot both send identical bytes.
                    if (!lastMetadataBytes.contentEquals(mediaData)) {
                        lastMetadataBytes = mediaData
                        deviceNotificationSender.sendNotification(18, mediaData)
                    }
                }
            } ?: sendEmptyCommands()
        } ?: sendEmptyCommands()
    }

    fun setVolumeLevel(volumeLevel: Int) {
        this.volumeLevel = volumeLevel
    }

    /**
     * Falls back to the deduplicated empty state when there is no controller or the controller has
     * no playback state.
     */
    private fun sendCurrentPlaybackState() {
        mediaController?.let { controller ->
            controller.playbackState?.let { playbackState ->
                val deferredControlPlaybackState = scope.async(Dispatchers.Default) {
                    buildPlaybackState(playbackState)
                }
                scope.launch {
                    val controlPlaybackState = deferredControlPlaybackState.await()
                    // Only states that are sent update the cache and volumeLevel.
                    if (!isPlaybackStateUnchangedFor(controlPlaybackState)) {
                        lastPlaybackStateBytes = controlPlaybackState.build().toByteArray()
                        setVolumeLevel(controlPlaybackState.volumeLevel)
                        logPlaybackState(controlPlaybackState)
                        deviceNotificationSender.sendNotification(19, lastPlaybackStateBytes)
                    }
                }
            } ?: sendEmptyPlaybackStateWithVolume()
        } ?: sendEmptyPlaybackStateWithVolume()
    }

    /**
     * Firmware version defaults to an empty string when the device has none.
     */
    private fun reportCommandAnalytics(command: MediaControlCommand) {
        if (this::device.isInitialized) {
            val deviceName = device.modelName
            val firmwareVersion = device.firmwareVersion ?: ""
            commandAnalytics.sendCommandEvent(command, deviceName, firmwareVersion)
        }
    }

    /**
     * Sends both messages unconditionally and leaves the caches untouched.
     */
    private fun sendEmptyCommands() {
        Logger.debug(tag, "sending empty commands")
        deviceNotificationSender.sendNotification(19, buildEmptyPlaybackState())
        val emptyData = PbPFtpHDMediaData.newBuilder().build().toByteArray()
        deviceNotificationSender.sendNotification(18, emptyData)
    }

    /**
     * Deduplicated, so repeated calls without a session send only once until the cache is cleared.
     */
    private fun sendEmptyPlaybackStateWithVolume() {
        val emptyPlaybackStateBytes = buildEmptyPlaybackState()
        if (!lastPlaybackStateBytes.contentEquals(emptyPlaybackStateBytes)) {
            lastPlaybackStateBytes = emptyPlaybackStateBytes
            Logger.debug(tag, "sendEmptyPlaybackStateWithVolume to device")
            deviceNotificationSender.sendNotification(
                19,
                lastPlaybackStateBytes
            )
        }
    }

    /**
     * Maps the session's action bitmask to device commands. Example: actions PLAY_PAUSE and
     * SKIP_TO_NEXT yield [TOGGLER_PLAY_PAUSE, NEXT, VOLUME_UP, VOLUME_DOWN] with custom actions
     * skipped; with no controller or state the list is empty and carries no volume commands.
     */
    private fun getAvailableCommands(): List<MediaControlCommand> {
        val commands = mutableListOf<MediaControlCommand>()
        val controller = mediaController ?: return commands
        val playbackState = controller.playbackState ?: return commands
        val actions = playbackState.actions
        if ((actions and PlaybackState.ACTION_PLAY_PAUSE) != 0L) {
            commands.add(MediaControlCommand.TOGGLER_PLAY_PAUSE)
        }
        if ((actions and PlaybackState.ACTION_PLAY) != 0L) {
            commands.add(MediaControlCommand.PLAY)
        }
        if ((actions and PlaybackState.ACTION_PAUSE) != 0L) {
            commands.add(MediaControlCommand.PAUSE)
        }
        // Custom actions are only looked at when no skip or seek action is offered
        var useCustomActions = true
        if ((actions and PlaybackState.ACTION_SKIP_TO_NEXT) != 0L) {
            commands.add(MediaControlCommand.NEXT)
            useCustomActions = false
        }
        if ((actions and PlaybackState.ACTION_SKIP_TO_PREVIOUS) != 0L) {
            commands.add(MediaControlCommand.PREVIOUS)
            useCustomActions = false
        }
        if ((actions and PlaybackState.ACTION_FAST_FORWARD) != 0L) {
            commands.add(MediaControlCommand.FAST_FORWARD)
            useCustomActions = false
        }
        if ((actions and PlaybackState.ACTION_REWIND) != 0L) {
            commands.add(MediaControlCommand.FAST_BACKWARD)
            useCustomActions = false
        }
        if (useCustomActions) {
            for (command in MediaControlCommands.mapCustomActions(playbackState)) {
                Logger.debug(this.tag, "Found custom action treated with: $command")
                commands.add(command)
            }
        }
        // Volume commands are offered whenever a playback state exists, whatever actions the
        // player declares.
        commands.add(MediaControlCommand.VOLUME_UP)
        commands.add(MediaControlCommand.VOLUME_DOWN)
        Logger.debug(tag, "commands: $commands")
        return commands
    }

    /**
     * Runs on Dispatchers.Default and reads the controller directly, so it reflects the controller
     * current at build time.
     */
    private fun buildMediaData(): ByteArray {
        val data = PbPFtpHDMediaData.newBuilder()
        val metadata = mediaController?.metadata
        var artistName = metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST)
        var trackName = metadata?.getString(MediaMetadata.METADATA_KEY_TITLE)
        // The legacy command list is used only when a playback state exists; otherwise
        // getAvailableCommands runs and, with no state, yields no commands.
        val commands = if (legacyMode && mediaController?.playbackState != null) {
            MediaSessionGeneralPlayerHandler.getMediaCommands()
        } else {
            getAvailableCommands()
        }
        data.addAllCommands(commands)
        var logData = ""
        // Texts longer than maxTextLength are cut; a 60-character artist name is sent as its first
        // 50 characters.
        artistName?.let {
            if (it.length > maxTextLength) {
                artistName = it.substring(0, maxTextLength)
            }
            data.artistName = artistName
            logData += "Artist name: $artistName, "
        }
        trackName?.let {
            if (it.length > maxTextLength) {
                trackName = it.substring(0, maxTextLength)
            }
            data.trackName = trackName
            logData += "Track: $trackName, "
        }
        // Missing or non-positive durations are left unset. Conversion truncates: 215000 ms gives
        // 215 seconds, while 999 ms gives 0, which is still set.
        val trackDuration = metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 0L
        if (trackDuration > 0) {
            data.setTrackDuration(TimeUnit.MILLISECONDS.toSeconds(trackDuration))
            logData += "Duration: ${data.trackDuration}, "
        }
        data.playerName = playerName
        logData += "Player: $playerName"
        Logger.debug(tag, logData)
        return data.build().toByteArray()
    }

    /**
     * Any state without a matching case, the platform STATE_ERROR included, becomes the protocol's
     * STATE_ERROR.
     */
    private fun toProtoPlaybackState(playbackState: Int): PftpNotification.PlaybackState {
        return when (playbackState) {
            PlaybackState.STATE_NONE -> PftpNotification.PlaybackState.STATE_NONE
            PlaybackState.STATE_STOPPED -> PftpNotification.PlaybackState.STATE_STOPPED
            PlaybackState.STATE_PAUSED -> PftpNotification.PlaybackState.STATE_PAUSED
            PlaybackState.STATE_PLAYING -> PftpNotification.PlaybackState.STATE_PLAYING
            PlaybackState.STATE_FAST_FORWARDING -> PftpNotification.PlaybackState.STATE_FAST_FORWARDING
            PlaybackState.STATE_REWINDING -> PftpNotification.PlaybackState.STATE_REWINDING
            PlaybackState.STATE_BUFFERING -> PftpNotification.PlaybackState.STATE_BUFFERING
            PlaybackState.STATE_CONNECTING -> PftpNotification.PlaybackState.STATE_CONNECTING
            PlaybackState.STATE_SKIPPING_TO_PREVIOUS -> PftpNotification.PlaybackState.STATE_SKIPPING_TO_PREVIOUS
            PlaybackState.STATE_SKIPPING_TO_NEXT -> PftpNotification.PlaybackState.STATE_SKIPPING_TO_NEXT
            PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM -> PftpNotification.PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM
            else -> PftpNotification.PlaybackState.STATE_ERROR
        }
    }

    private fun buildPlaybackState(state: android.media.session.PlaybackState): PbPFtpHDMediaControlPlaybackState.Builder {
        val builder = PbPFtpHDMediaControlPlaybackState.newBuilder()
        builder.playbackState = toProtoPlaybackState(state.state)

        // Negative speeds are not set, so the field keeps its protobuf default.
        if (state.playbackSpeed >= 0) {
            builder.playbackRate = state.playbackSpeed
        }

        // The position in whole seconds is sent only for players flagged by
        // UnsupportedPlayerFilter; all others get noElapsedTime.
        builder.elapsedTime =
            if (UnsupportedPlayerFilter.isUnsupportedPlayer(playerName)) {
                TimeUnit.MILLISECONDS.toSeconds(state.position).toFloat()
            } else {
                noElapsedTime
            }

        builder.volumeLevel = volumeController.getPosition()
        return builder
    }

    /**
     * STATE_NONE with the live volume, so the device still sees the volume when nothing is
     * playing.
     */
    private fun buildEmptyPlaybackState(): ByteArray {
        val builder = PbPFtpHDMediaControlPlaybackState.newBuilder()
        builder.playbackState = PftpNotification.PlaybackState.STATE_NONE
        builder.volumeLevel = volumeController.getPosition()
        return builder.build().toByteArray()
    }

    /**
     * Without transport controls, meaning no session, commands fall back to the audio handler and
     * are not reported to analytics.
     */
    private fun handleDeviceCommand(command: MediaControlCommand) {
        when (transportControls) {
            null -> handleCommandWithoutMediaSession(command)
            else -> {
                if (legacyMode) {
                    // Clears the cached state so the next playback state is sent even if
                    // unchanged.
                    lastPlaybackStateBytes = byteArrayOf(0)
                    MediaSessionGeneralPlayerHandler.handleDeviceCommand(command, volumeController, deviceNotificationSender)
                } else {
                    handleCommandWithTransportControls(command, transportControls!!)
                }
                reportCommandAnalytics(command)
            }
        }
    }

    private fun handleCommandWithTransportControls(command: MediaControlCommand, transportControls: MediaController.TransportControls) {
        Logger.debug(tag, "handleDeviceCommandWithTransportControls: $command")
        when (command) {
            MediaControlCommand.PLAY -> transportControls.play()
            MediaControlCommand.PAUSE -> transportControls.pause()
            MediaControlCommand.TOGGLER_PLAY_PAUSE -> {
                // Toggle reads the current state: paused or stopped plays, playing pauses, and
                // other states such as buffering are only logged. No playback state means nothing
                // happens.
                mediaController?.playbackState?.let { playbackState ->
                    when (playbackState.state) {
                        PlaybackState.STATE_PAUSED, PlaybackState.STATE_STOPPED -> transportControls.play()
                        PlaybackState.STATE_PLAYING -> transportControls.pause()
                        else -> Logger.warn(tag, "Non handled playback state: ${playbackState.state}")
                    }
                }
            }
            MediaControlCommand.NEXT -> transportControls.skipToNext()
            MediaControlCommand.PREVIOUS -> transportControls.skipToPrevious()
            MediaControlCommand.FAST_FORWARD -> transportControls.fastForward()
            MediaControlCommand.FAST_BACKWARD -> transportControls.rewind()
            // Volume goes through the audio handler, after which the playback state is rebuilt so
            // the device receives the new volume level.
            MediaControlCommand.VOLUME_UP -> {
                volumeController.stop()
                sendCurrentPlaybackState()
            }
            MediaControlCommand.VOLUME_DOWN -> {
                volumeController.play()
                sendCurrentPlaybackState()
            }
            else -> Logger.warn(tag, "Non handled command: $command")
        }
    }

    /**
     * Without a session only PLAY and the two volume commands act, all through the audio handler;
     * the rest are logged.
     */
    private fun handleCommandWithoutMediaSession(command: MediaControlCommand) {
        Logger.debug(tag, "handleDeviceCommandWithoutActiveMediaSession command: $command")
        when (command) {
            MediaControlCommand.PLAY -> volumeController.pause()
            MediaControlCommand.VOLUME_UP -> volumeController.stop()
            MediaControlCommand.VOLUME_DOWN -> volumeController.play()
            else -> Logger.warn(tag, "Non handled command: $command")
        }
    }

    /**
     * Each request clears its cache first, so the answer is sent even if it matches what the
     * device already got.
     */
    private fun handleDeviceRequest(request: PbPftpDHMediaControlRequest) {
        when (request.request) {
            MediaControlRequest.GET_PLAYBACK_STATE -> {
                clearLastPlaybackState()
                sendCurrentPlaybackState()
            }
            MediaControlRequest.GET_MEDIA_DATA -> {
                resetMetadataBytes()
                sendCurrentMetadata()
            }
            else -> {
                Logger.warn(tag, "Unhandled device request: $request")
            }
        }
    }

    private fun logPlaybackState(builder: PbPFtpHDMediaControlPlaybackState.Builder) {
        val playbackState = builder.playbackState
        val playbackRate = builder.playbackRate
        val elapsedTime = builder.elapsedTime
        val volumeLevel = builder.volumeLevel
        Logger.debug(tag, "Playback state: $playbackState, Playback rate: $playbackRate, Elapsed time: $elapsedTime, Volume level: $volumeLevel")
    }

    /**
     * A built state whose elapsed time is exactly 0 always counts as changed; any other value,
     * including noElapsedTime, is compared with the last sent bytes.
     */
    private fun isPlaybackStateUnchangedFor(builder: PbPFtpHDMediaControlPlaybackState.Builder): Boolean {
        if (builder.elapsedTime == 0f) return false
        return lastPlaybackStateBytes.contentEquals(builder.build().toByteArray())
    }

    private fun resetMetadataBytes() {
        lastMetadataBytes = byteArrayOf(0)
    }

    /**
     * Same session token as the current controller means nothing to do. Otherwise the previous
     * session is released, which sends empty messages, before the new controller is registered.
     */
    fun setMediaSession(info: MediaSessionInfo) {
        if (mediaController != null && mediaController?.sessionToken == info.sessionToken) {
            return
        }
        Logger.debug(tag, "new media session control taken: ${info.playerName}")
        releaseMediaSession()
        mediaController = MediaController(context, info.sessionToken)
        playerName = info.playerName
        legacyMode = MediaSessionGeneralPlayerHandler.isSupportedPlayer(playerName)
        // Calling the callbacks directly pushes state and metadata at once; metadata is built
        // twice, and the second copy is dropped by the byte comparison.
        mediaController?.let {
            transportControls = it.transportControls
            it.registerCallback(this)
            // Invoke the callbacks so the current state is sent to the device
            onPlaybackStateChanged(it.playbackState)
            onMetadataChanged(it.metadata)
        }
    }

    /**
     * Empty messages are sent only if a controller existed; the caches are then cleared so the
     * next session's first messages always go out.
     */
    fun releaseMediaSession() {
        if (mediaController != null) {
            sendEmptyCommands()
        }
        mediaController?.unregisterCallback(this)
        mediaController = null
        transportControls = null
        lastMetadataBytes = byteArrayOf(0)
        lastPlaybackStateBytes = byteArrayOf(0)
    }

    fun getCurrentVolume(): Int {
        return volumeController.getPosition()
    }

    fun getVolumeLevel(): Int {
        return volumeLevel
    }

    override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
        Logger.debug(tag, "onAudioInfoChanged: $info")
    }

    override fun onExtrasChanged(extras: Bundle?) {
        Logger.debug(tag, "onExtrasChanged: $extras")
    }

    /**
     * Each metadata change resends media data only.
     */
    override fun onMetadataChanged(metadata: MediaMetadata?) {
        Logger.debug(tag, "onMetadataChanged: $metadata")
        sendCurrentMetadata()
    }

    /**
     * Playback state changes resend both messages, since the available commands inside media data
     * depend on the state's actions.
     */
    override fun onPlaybackStateChanged(state: android.media.session.PlaybackState?) {
        Logger.debug(tag, "onPlaybackStateChanged: $state")
        sendCurrentState()
    }

    override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
        Logger.debug(tag, "onQueueChanged: $queue")
    }

    override fun onQueueTitleChanged(title: CharSequence?) {
        Logger.debug(tag, "onQueueTitleChanged: $title")
    }

    /**
     * The callback runs first, then release sends empty messages while the controller is still
     * set.
     */
    override fun onSessionDestroyed() {
        Logger.debug(tag, "onSessionDestroyed")
        mediaSessionClosedCallback.onSessionClosed()
        releaseMediaSession()
    }

    override fun onSessionEvent(event: String, extras: Bundle?) {
        Logger.debug(tag, "onSessionEvent: $event")
    }

    /**
     * Malformed payloads for ids 15 and 16 make parseFrom throw InvalidProtocolBufferException to
     * the caller.
     */
    @Throws(InvalidProtocolBufferException::class)
    fun onDeviceNotification(id: Int, parameters: ByteArray) {
        // Only used for the log name; unknown ids give null, and the raw number is logged instead.
        val notification = PbPFtpDevToHostNotification.forNumber(id)

        Logger.debug(tag, "notificationFromDevice with id: " + (notification?.name ?: id))
        // Ids other than 15 (request) and 16 (command) are logged and ignored.
        when (id) {
            15 -> {
                val request = PbPftpDHMediaControlRequest.parseFrom(parameters)
                handleDeviceRequest(request)
            }
            16 -> {
                val command = PbPftpDHMediaControlCommand.parseFrom(parameters).command
                handleDeviceCommand(command)
            }
        }
    }

    /**
     * Clears both caches and resends, so the device gets the full current state even if nothing
     * changed.
     */
    fun resetState() {
        clearLastPlaybackState()
        resetMetadataBytes()
        sendCurrentState()
    }

    /**
     * Hilt entry point used at construction to reach Analytics without constructor injection.
     */
    interface AnalyticsProvider {

        fun getAnalytics(): Analytics
    }
}
