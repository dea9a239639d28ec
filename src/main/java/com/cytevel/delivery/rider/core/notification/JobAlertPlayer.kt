package com.cytevel.delivery.rider.core.notification

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.Vibrator
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.datastore.AppSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The new-job alert: R.raw.beep_rider when the job-alert sound is on (on the alarm stream when
 * ring-when-silent is on, so a muted ringer doesn't silence it) and a vibration when vibrate is on.
 */
@Singleton
class JobAlertPlayer @Inject constructor(
    @ApplicationContext private val context: Context,
    notifications: RiderNotifications,
) {
    private var player: MediaPlayer? = null
    private val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)

    /** Starts the alert, replacing one still playing. */
    @Synchronized
    fun play(settings: AppSettings) {
        stop()
        if (settings.jobAlertSound) {
            val attributes = AudioAttributes.Builder()
                .setUsage(if (settings.ringWhenSilent) AudioAttributes.USAGE_ALARM else AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val sessionId = context.getSystemService(AudioManager::class.java)?.generateAudioSessionId()
                ?: AudioManager.AUDIO_SESSION_ID_GENERATE
            // Null when the sound can't be prepared; the vibration still runs.
            player = MediaPlayer.create(context, R.raw.beep_rider, attributes, sessionId)?.apply {
                setOnCompletionListener { done -> release(done) }
                start()
            }
        }
        if (settings.jobAlertVibrate) {
            vibrator?.vibrate(VibrationEffect.createWaveform(VIBRATION_PATTERN, -1))
        }
    }

    @Synchronized
    fun stop() {
        player?.let { it.stop(); it.release() }
        player = null
        vibrator?.cancel()
    }

    @Synchronized
    private fun release(done: MediaPlayer) {
        done.release()
        if (player === done) player = null
    }

    private companion object {
        val VIBRATION_PATTERN = longArrayOf(0, 400, 200, 400)
    }
}
