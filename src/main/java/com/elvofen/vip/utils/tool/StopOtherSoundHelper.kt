/*
 * Switches call-mode audio to the loudspeaker and later restores the saved volume and music mute
 * state. startSound saves the voice-call volume into currVolume. Only if the speaker was off does
 * it turn the speaker on, record whether music was muted and unmute music. stopSound reads those
 * fields to undo this, so it should follow startSound on the same instance. The private focus
 * helpers share mAudioManager and mAudioFocusChangeListener, which are created lazily on the first
 * request.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.support.annotation.RequiresApi

class StopOtherSoundHelper(var activity: Activity) {
    /**
     * Voice-call volume captured by startSound; it stays 0 until then, and stopSound writes it
     * back.
     */
    private var currVolume: Int = 0
    private var musicMuted: Boolean = false
    var mAudioManager: AudioManager? = null
    var mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null


    @RequiresApi(Build.VERSION_CODES.FROYO)
    private fun requestTheAudioFocus(): Int {
        if (mAudioManager == null) {
            mAudioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (mAudioFocusChangeListener == null) {
            // The listener ignores focus changes; it is kept in the field so the same instance can
            // be passed when focus is abandoned.
            mAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
            }
        }
        // Requests transient focus on the music stream and returns the AudioManager result code.
        return mAudioManager!!.requestAudioFocus(
            mAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    /**
     * Uses the passed listener, which shadows the field; nothing happens if no manager exists yet
     * or the listener is null.
     */
    @RequiresApi(Build.VERSION_CODES.FROYO)
    private fun releaseTheAudioFocus(mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener?) {
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager!!.abandonAudioFocus(mAudioFocusChangeListener)
        }
    }

    fun startSound(activity: Activity) {
        try {
            // A null service becomes an exception, so the catch below logs it and the method
            // returns with nothing changed.
            val am = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: throw NullPointerException()
            am.mode = AudioManager.MODE_IN_CALL
            currVolume = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            // If the speaker is already on, the mute flag is not updated and music is not unmuted,
            // but currVolume is still overwritten.
            if (!am.isSpeakerphoneOn) {
                am.mode = AudioManager.MODE_IN_CALL
                am.isSpeakerphoneOn = true
                // isStreamMute needs API 23, so older devices always record false and stopSound
                // will later unmute music.
                musicMuted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && am.isStreamMute(AudioManager.STREAM_MUSIC)
                am.adjustSuggestedStreamVolume(
                    AudioManager.ADJUST_UNMUTE, AudioManager.STREAM_MUSIC, 0
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopSound(activity: Activity) {
        try {
            val am = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (am != null) {
                // Restoring happens only while the speaker is on; the audio mode set by startSound
                // is not reset here.
                if (am.isSpeakerphoneOn) {
                    am.isSpeakerphoneOn = false
                    //重置Android音量类型
                    am.setStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        currVolume,
                        0
                    )
                    // Puts music back to the mute state recorded by startSound.
                    am.adjustSuggestedStreamVolume(
                        if (musicMuted) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE,
                        AudioManager.STREAM_MUSIC,
                        0
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
