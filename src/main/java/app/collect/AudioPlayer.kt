package app.collect

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.log.Logger

/**
 * The app's one audio player, over [MediaPlayer]. It plays one clip at a time: a new [play] stops
 * the clip still playing, whose callback then hears [PlayerCallback.onStop]. Callbacks run on the
 * main thread.
 */
class AudioPlayer private constructor() {

    interface PlayerCallback {
        fun onStart()
        fun onStop()
        fun onComplete()
    }

    companion object {
        @JvmStatic
        @get:JvmName("instance")
        val instance: AudioPlayer by lazy { AudioPlayer() }

        @JvmStatic
        fun getInstance(): AudioPlayer = instance

        @JvmStatic
        fun get(): AudioPlayer = instance
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var callback: PlayerCallback? = null

    /**
     * Plays a local path or a URL.
     */
    fun play(pathOrUrl: String?, callback: PlayerCallback) {
        stop()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        this.callback = callback
        mediaPlayer.setOnPreparedListener {
            if (player === it) {
                it.start()
                mainHandler.post { callback.onStart() }
            }
        }
        mediaPlayer.setOnCompletionListener {
            if (player === it) {
                release()
                mainHandler.post { callback.onComplete() }
            }
        }
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            Logger.e("AudioPlayer error $what/$extra: $pathOrUrl")
            if (player === mp) {
                release()
                mainHandler.post { callback.onStop() }
            }
            true
        }
        try {
            mediaPlayer.setDataSource(pathOrUrl)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Logger.e("AudioPlayer can't play $pathOrUrl: ${e.message}")
            release()
            mainHandler.post { callback.onStop() }
        }
    }

    /**
     * Stops the clip playing, if any; its callback hears onStop.
     */
    fun stop() {
        val stopped = callback ?: return
        release()
        mainHandler.post { stopped.onStop() }
    }

    private fun release() {
        player?.release()
        player = null
        callback = null
    }
}
