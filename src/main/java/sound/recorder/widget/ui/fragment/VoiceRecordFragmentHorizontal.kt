/*
 * Runs a horizontal voice-recording panel. It inflates the layout into a RecordBinding, wires each
 * button to a RecordClickListener code, and keeps the MediaRecorder, MediaPlayer and RecorderTimer
 * in step with the waveform, the timer text and the button states. Preferences decide whether the
 * note and song buttons show, set the panel tint, and give a 0..100 volume that is mapped to a
 * player gain; later volume changes reach the player through the preference listener. While
 * recording and not paused, updateAmplitude samples the recorder every 60 ms. stopRecording and
 * the pause and destroy callbacks release the recorder, return the view to idle through resetView,
 * and clear the shared holders.
 */
package sound.recorder.widget.ui.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

import base.BaseFragment

import binding.RecordBinding

import callback.RecordCallback

import clarinet.virtual.instrument.BagpipeActivity
import clarinet.virtual.instrument.R

import common.DialogButtonListener
import common.RecordingCallback

import holder.InstrumentScreenHolder
import holder.PlaybackHostHolder
import holder.RecorderHolder

import java.io.IOException

import listener.FragmentListener

import prefs.PrefStore

import record.PermissionResultCallback
import record.RecordClickListener
import record.RecordDialogListener
import record.RecordListener
import record.RecordingList

import sound.recorder.widget.tools.RecorderTimer
import sound.recorder.widget.tools.RecorderWaveformView

import state.PlayerListeners

import util.Navigator

/**
 * Acts as the callback target for the click, dialog, permission and playback helpers it builds
 * with this. Each helper gets an integer code that tells which button, dialog or request fired.
 */
class VoiceRecordFragmentHorizontal : BaseFragment(), RecordListener, RecordingCallback, RecordCallback,
    SharedPreferences.OnSharedPreferenceChangeListener, FragmentListener, listeners.PlaybackListener,
    dialog.RecordDialogListener {

    lateinit var handler: Handler
    /**
     * Built in onCreateView and read with !! everywhere else, so view-touching methods such as
     * resetView and pauseTimer work only after the view was inflated.
     */
    @JvmField var binding: RecordBinding? = null
    var player: MediaPlayer? = null
    /**
     * Passed to RecordingList when the list opens, and set back to false whenever the player is
     * released.
     */
    @JvmField var isPlaying = false
    /**
     * Only while this is true does a change to the volume preference reach the player through
     * setVolume. It is cleared on every player release.
     */
    var isVolumeApplied = false
    /**
     * Gain in 0..1, computed once in onViewCreated. Later changes to the preference do not update
     * it.
     */
    var volumeLevel: Float? = null
    var showNote: Boolean? = null
    var recorder: MediaRecorder? = null
    /**
     * Teardown paths release the recorder only while this is true. Together with isPaused it
     * decides whether updateAmplitude keeps rescheduling itself.
     */
    var isRecording = false
    var isPaused = false
    // Folder (ending in "/") and name of the file being recorded
    var dirPath = ""
    var fileName = ""
    /**
     * The delay, in milliseconds, between waveform amplitude
     * samples (60 ms).
     */
    val maxDuration = 60L
    val permissionAudioResolver: ActivityResultLauncher<String>
    val permissionWriteStorageResolver: ActivityResultLauncher<String>
    /**
     * pauseTimer cancels its ticker and resetView resets it. As a lateinit, it must be assigned
     * before pauseTimer runs, while resetView catches the failure.
     */
    lateinit var timer: RecorderTimer

    /**
     * The Activity Result API needs launchers registered before the fragment is created, so they
     * are set up in the initializer. Each PermissionResultCallback gets this fragment and its own
     * request code, 0 and 2 for the two stored launchers.
     */
    init {
        permissionAudioResolver = registerForActivityResult(
            ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 0)
        )
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 1)
        )
        permissionWriteStorageResolver = registerForActivityResult(
            ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        VoiceRecordFragmentHorizontal()
        super.onCreate(Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because onCreateView returns the view for the fragment
        // manager to attach.
        val view = inflater.inflate(R.layout.widget_record_horizontal, container, false)
        // Every child view is required; the first missing one is reported by its id
        var missingId = R.id.coverBtn
        // missingId is advanced before each lookup, so when a lookup returns null and return@run
        // leaves the block, it names exactly that view. For example, with coverBtn and deleteBtn
        // found but doneBtn absent, the message ends with the full resource name of doneBtn.
        run {
            val coverBtn = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.coverBtn) ?: return@run
            missingId = R.id.deleteBtn
            val deleteBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.deleteBtn) ?: return@run
            missingId = R.id.doneBtn
            val doneBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.doneBtn) ?: return@run
            missingId = R.id.listBtn
            val listBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.listBtn) ?: return@run
            missingId = R.id.llRecordBackground
            val llRecordBackground = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llRecordBackground) ?: return@run
            missingId = R.id.noteBtn
            val noteBtn = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.noteBtn) ?: return@run
            missingId = R.id.playerView
            val playerView = ViewBindings.findChildViewById<RecorderWaveformView>(view, R.id.playerView) ?: return@run
            missingId = R.id.recordBtn
            val recordBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.recordBtn) ?: return@run
            missingId = R.id.recordText
            val recordText = ViewBindings.findChildViewById<TextView>(view, R.id.recordText) ?: return@run
            missingId = R.id.rlRecord
            val rlRecord = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlRecord) ?: return@run
            missingId = R.id.settingBtn
            val settingBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.settingBtn) ?: return@run
            missingId = R.id.songBtn
            val songBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.songBtn) ?: return@run
            missingId = R.id.timerView
            val timerView = ViewBindings.findChildViewById<TextView>(view, R.id.timerView) ?: return@run
            // The layout root must be a CardView; any other root type makes this cast throw.
            val root = view as CardView
            binding = RecordBinding(
                root, coverBtn, deleteBtn, doneBtn, listBtn, llRecordBackground, noteBtn,
                playerView, recordBtn, recordText, rlRecord, settingBtn, songBtn, timerView, 4
            )
            // Leaves onCreateView directly, so the throw below is reached only when the run block
            // ended early.
            return root
        }
        // getResourceName gives the full package:type/entry name used in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * Clears the shared holders that were pointed at this fragment, the playback ones only when a
     * player exists; a recording is released without stop() only while isRecording is true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player?.let { mediaPlayer ->
            mediaPlayer.release()
            isPlaying = false
            isVolumeApplied = false
            PlaybackHostHolder.host = null
            PlayerListeners.listListener = null
            InstrumentScreenHolder.screen = null
        }
        RecorderHolder.fragmentListener = null
        if (recorder != null && isRecording) {
            recorder?.apply {
                release()
                isRecording = false
                isPaused = false
                recorder = null
                resetView()
            }
        }
    }

    /**
     * Repeats the onDestroyView teardown. Here RecorderHolder.fragmentListener is cleared only
     * inside the player branch.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let { mediaPlayer ->
            mediaPlayer.release()
            isPlaying = false
            isVolumeApplied = false
            PlaybackHostHolder.host = null
            PlayerListeners.listListener = null
            InstrumentScreenHolder.screen = null
            RecorderHolder.fragmentListener = null
        }
        if (recorder != null && isRecording) {
            recorder?.apply {
                release()
                isRecording = false
                isPaused = false
                recorder = null
                resetView()
            }
        }

    }

    /**
     * Stops listening to preference changes until onResume. Unlike the destroy callbacks, it tells
     * the recordings list and the instrument screen that playback stopped.
     */
    override fun onPause() {
        super.onPause()
        preferences?.unregisterOnSharedPreferenceChangeListener(this);
        player?.let { mediaPlayer ->
            mediaPlayer.release()
            PlaybackHostHolder.host = null
            (PlayerListeners.listListener as RecordingList?)?.onPlayerStopped()
            InstrumentScreenHolder.screen?.onRecordPlayerStopped()
            isPlaying = false
            isVolumeApplied = false
        }
        // An active recording is discarded with release() rather than finished through
        // stopRecording, and the view goes back to idle.
        if (recorder != null && isRecording){
            recorder?.apply {
                release()
                isRecording = false
                isPaused = false
                recorder=null
                resetView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        preferences?.registerOnSharedPreferenceChangeListener(this);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup, including the handler and every click listener, runs only while the fragment
        // has both an activity and a context.
        if (activity != null && context != null) {
            preferences = PrefStore(requireActivity()).getPrefs()
            preferences!!.registerOnSharedPreferenceChangeListener(this);
            // creating the store initialises the shared sharedPref
            PrefStore(requireActivity())
            // Read from the store's shared sharedPref; a missing key leaves the note button
            // hidden.
            showNote = PrefStore.sharedPref.getBoolean("showNote", false)
            RecorderHolder.fragmentListener = this

            // thay đổi màu của view
            PrefStore(requireActivity())
            // Stored as a colour string. Color.parseColor throws IllegalArgumentException for a
            // value it cannot parse, which would end onViewCreated here.
            val color = PrefStore.sharedPref.getString("llRecordBackground", "#FFF9AA")
            val colorState = ColorStateList.valueOf(Color.parseColor(color.toString()))
            ViewCompat.setBackgroundTintList(
                binding!!.llRecordBackground as LinearLayout, colorState
            )


            // preferences was assigned just above, so the !! on volume below holds. A missing key
            // counts as full volume, 100.
            val volume = preferences?.getInt("volume", 100)
            // Logarithmic curve from the 0..100 setting: 0 gives 0, 50 gives about 0.15, 90 gives
            // 0.5, 99 and 100 give 1.0.
            volumeLevel = (1 - (Math.log((100 - volume!!).coerceAtLeast(1).toDouble()) / Math.log(
                100.0
            ))).toFloat()

            if (showNote == true) {
                (binding!!.noteBtn as RelativeLayout).visibility = View.VISIBLE
            } else {
                (binding!!.noteBtn as RelativeLayout).visibility = View.GONE
            }
            // The handler is bound to this thread's looper, so updateAmplitude repeats on the
            // thread that owns the views. Button codes are rlRecord 0, doneBtn 1, listBtn 2,
            // deleteBtn 3, songBtn 4, coverBtn 5, settingBtn 6 and noteBtn 7. Attaching a click
            // listener makes a view clickable, so deleteBtn is made unclickable only after its
            // listener is set.
            handler = Handler(Looper.myLooper()!!)
            (binding!!.rlRecord as RelativeLayout).setOnClickListener(RecordClickListener(this, 0))
            (binding!!.doneBtn as ImageView).setOnClickListener(RecordClickListener(this, 1))
            (binding!!.listBtn as ImageView).setOnClickListener(RecordClickListener(this, 2))
            (binding!!.deleteBtn as ImageView).setOnClickListener(RecordClickListener(this, 3))
            (binding!!.songBtn as ImageView).setOnClickListener(RecordClickListener(this, 4))
            PrefStore(requireActivity())
            // Exactly one of coverBtn and songBtn is shown: the cover button when showSong is
            // true, the song button otherwise.
            if (PrefStore.sharedPref.getBoolean("showSong", false)) {
                (binding!!.coverBtn as RelativeLayout).visibility = View.VISIBLE
                (binding!!.songBtn as ImageView).visibility = View.GONE
            } else {
                (binding!!.coverBtn as RelativeLayout).visibility = View.GONE
                (binding!!.songBtn as ImageView).visibility = View.VISIBLE
            }
            (binding!!.coverBtn as RelativeLayout).setOnClickListener(RecordClickListener(this, 5))
            (binding!!.deleteBtn as ImageView).isClickable =false
            (binding!!.settingBtn as ImageView).setOnClickListener(RecordClickListener(this, 6))
            (binding!!.noteBtn as RelativeLayout).setOnClickListener(RecordClickListener(this, 7))
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when {
            // Only the volume key is handled, and only while a player exists; other keys are
            // ignored.
            key == "volume" && player != null -> {
                val volumeCurrent = sharedPreferences?.getInt("volume", 100)
                // Same curve as in onViewCreated: a new setting of 90 gives 0.5 on both channels.
                // volumeLevel is left unchanged.
                val volume = (1 - (Math.log((100 - volumeCurrent!!).coerceAtLeast(1).toDouble()) / Math.log(
                    100.0
                ))).toFloat()

                if (isVolumeApplied) {
                    player?.setVolume(volume, volume)
                }
            }
        }


    }

    /**
     * Adds the recorder's peak amplitude to the waveform and reposts itself after maxDuration. The
     * loop ends on the first run where recording has stopped or is paused, so resuming needs a
     * fresh call. Any exception, including an unassigned handler, is shown to the user.
     */
    fun updateAmplitude() {
        try {
            if (isRecording && !isPaused) {
                (binding!!.playerView as RecorderWaveformView).addAmplitude(recorder?.maxAmplitude)
                handler.postDelayed(
                    {
                        updateAmplitude()
                    },
                    maxDuration
                )

            }
        } catch (ex: Exception) {
            showError(activity, ex.message.toString())
        }

    }

    /**
     * Opens the recordings list through Navigator, passing the current isPlaying flag and this
     * fragment as callback. Failures are only logged.
     */
    fun startPlayback() {
        try {
            if (activity != null) {
                Navigator.show(RecordingList(isPlaying, this))
            }
        } catch (ex: Exception) {
            logError(ex.message)
        }
    }

    /**
     * Asks whether to cancel the recording. Yes sends code 1 to RecordDialogListener; no uses
     * DialogButtonListener with code 3.
     */
    fun showCancelDialog() {
        try {
            val build = AlertDialog.Builder(activity)
            build.setTitle(activity?.getString(R.string.notification))
            build.setMessage(activity?.getString(R.string.title_recording_canceled))
            build.setPositiveButton(activity?.getString(R.string.yes), RecordDialogListener(this, 1))
            build.setNegativeButton(activity?.getString(R.string.no), DialogButtonListener(3))
            val alert = build.create()
            alert.show()
        } catch (ex: Exception) {
            showDialogError(activity, ex.message.toString())
        }
    }

    /**
     * Gives the record control its paused look with the continue label and stops the timer
     * ticking. isPaused and the recorder are left untouched.
     */
    fun pauseTimer() {
        (binding!!.recordText as TextView).visibility = View.VISIBLE
        (binding!!.recordText as TextView).text =  requireActivity().getString(R.string.text_continue)
        (binding!!.recordBtn as ImageView).setImageResource(R.drawable.transparant_bg)
        timer.ticker.cancel()

    }

    /**
     * Same dialog pattern as showCancelDialog, with code 0 on yes and 2 on no.
     */
    fun showDeleteDialog() {
        try {
            val build = AlertDialog.Builder(activity)
            build.setTitle(activity?.getString(R.string.notification))
            build.setMessage(activity?.getString(R.string.title_recording_dialog))
            build.setPositiveButton(activity?.getString(R.string.yes), RecordDialogListener(this, 0))
            build.setNegativeButton(activity?.getString(R.string.no), DialogButtonListener(2))
            val alert = build.create()
            alert.show()
        } catch (ex: Exception) {
            showDialogError(activity, ex.message.toString())
        }
    }

    /**
     * Checks the read permission for the running Android version before opening the list. It
     * checks READ_MEDIA_AUDIO from API 33 and READ_EXTERNAL_STORAGE from API 23; below 23 nothing
     * is checked. If the permission is missing, the request goes through
     * permissionWriteStorageResolver, whose result reaches PermissionResultCallback with code 2.
     */
    fun requestStoragePermission() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> when {
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.READ_MEDIA_AUDIO
                ) == PackageManager.PERMISSION_GRANTED -> {
                    startPlayback()
                }

                else -> permissionWriteStorageResolver.launch(Manifest.permission.READ_MEDIA_AUDIO)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> when {
                ContextCompat.checkSelfPermission(
                    activity as Context, Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED -> {
                    startPlayback()
                }

                else -> permissionWriteStorageResolver.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            else -> startPlayback()
        }

    }


    /**
     * If stop() throws, as it does when nothing was recorded yet, the error is shown and the
     * recorder is still released and the state reset.
     */
    fun stopRecording(from: String) {
        // Does nothing unless a recorder exists and is recording.
        if (recorder != null && isRecording) {
            try {
                recorder!!.apply {
                    stop()
                    // stop finishes the output file before reset and release free the recorder.
                    // recorder is nulled only after the view is reset and the message is shown.
                    reset()
                    release()
                    isRecording = false
                    isPaused = false
                    resetView()
                    // An empty from shows no message; any other text is shown as info.
                    if (from.isNotEmpty()) {
                        showInfo(activity, from)
                    }
                    recorder = null
                }
            } catch (ex: IllegalStateException) {
                showError(activity, ex.message.toString())
            } catch (ex: IOException) {
                showError(activity, ex.message.toString())
            } catch (ex: Exception) {
                showError(activity, ex.message.toString())
            } finally {
                // isRecording is still true here only when the try block threw before clearing it,
                // so a successful stop skips this cleanup.
                if (isRecording) {
                    recorder?.release()
                    isRecording = false
                    isPaused = false
                    recorder = null
                    resetView()
                }
            }

        }
    }

    /**
     * Returns every control to the idle state and empties the waveform, so the next recording
     * starts with a blank trace.
     */
    fun resetView() {
        (binding!!.recordBtn as ImageView).setImageResource(R.drawable.transparant_bg)
        (binding!!.recordText as TextView).text =  requireActivity().getString(R.string.record)
        (binding!!.recordText as TextView).visibility = View.VISIBLE
        (binding!!.listBtn as ImageView).visibility = View.VISIBLE
        (binding!!.doneBtn as ImageView).visibility = View.GONE
        (binding!!.deleteBtn as ImageView).isClickable=false
        (binding!!.deleteBtn as ImageView).visibility = View.GONE
        val waveform = binding!!.playerView as RecorderWaveformView
        waveform.amplitudes.clear()
        waveform.spikes.clear()
        // Forces a redraw so the cleared lists show at once.
        waveform.invalidate()
        // A failed timer reset is reported, but the timer text below is still zeroed.
        try {
            timer.reset()
        } catch (ex: Exception) {
            ex.printStackTrace()
            showError(activity, ex.message.toString())
        }
        (binding!!.timerView as TextView).text = "00:00.00"
    }

    companion object{
        const val DEFAULT_MODE = 0
    }
}
