/*
 * Dispatches the recorder widget's taps by a fixed type: one instance per button, all sharing one
 * VoiceRecordFragmentHorizontal whose state (recorder, recording and paused flags, file path,
 * timer) these handlers read and change. The record button moves through idle, recording and
 * paused; done opens RecordDialog while recording; the list button goes through the storage
 * permission; settings opens a dialog writing straight to the fragment's preferences.
 * startRecording is static so PermissionResultCallback can start a recording once the microphone
 * is granted.
 */
package record;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import binding.RecordBinding;

import dialog.RecordDialog;

import fragments.FileViewerFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sound.recorder.widget.tools.RecorderTimer;
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

import util.Navigator;

/**
 * The recorder widget's buttons: 0 record, pause and resume, 1 done, 2 list, 3 delete, 4 and 5
 * songs, 6 settings; 7, the note button, does nothing here.
 */
public final class RecordClickListener implements View.OnClickListener {
    /** Background colours the settings dialog offers for the instrument screen. */
    public static final int[] BACKGROUND_COLORS = {Color.WHITE, 0xFFFFF9C4, 0xFFBBDEFB, 0xFFC8E6C9, 0xFF424242};
    public final VoiceRecordFragmentHorizontal fragment;
    public final int type;

    public RecordClickListener(VoiceRecordFragmentHorizontal fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    public static File recordingsFolder(Context context) {
        // Lives under app-specific external storage, which needs no storage permission to write.
        return new File(context.getExternalFilesDir(null), "recordings");
    }

    /**
     * Starts a new recording into a new file of the recordings folder, with the clock and the
     * waveform running.
     */
    public static void startRecording(VoiceRecordFragmentHorizontal fragment) {
        FragmentActivity activity = fragment.requireActivity();
        File folder = recordingsFolder(activity);
        folder.mkdirs();
        // The trailing slash lets the path be joined with the file name by plain concatenation
        // here, in RecordDialog and in RecordDialogListener.
        fragment.setDirPath(folder.getAbsolutePath() + "/");
        // Locale.US keeps the timestamp in ASCII digits on any device, giving recording_, then 15
        // characters in the yyyyMMdd_HHmmss pattern, then .m4a.
        fragment.setFileName("recording_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a");
        MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, format, encoder, output file, then prepare
        // before start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(fragment.getDirPath() + fragment.getFileName());
        try {
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            fragment.showError(activity, String.valueOf(e.getMessage()));
            return;
        }
        recorder.start();
        fragment.setRecorder(recorder);
        fragment.setRecording(true);
        fragment.setPaused(false);
        // The UI switches only after start succeeds: timer on timerView, record label and list
        // hidden, done and delete shown.
        RecordBinding binding = fragment.binding;
        fragment.timer = new RecorderTimer(binding.timerView);
        fragment.timer.start();
        binding.recordText.setVisibility(View.GONE);
        binding.doneBtn.setVisibility(View.VISIBLE);
        binding.deleteBtn.setVisibility(View.VISIBLE);
        binding.deleteBtn.setClickable(true);
        binding.listBtn.setVisibility(View.GONE);
        fragment.updateAmplitude();
    }

    @Override
    public void onClick(View view) {
        VoiceRecordFragmentHorizontal fragment = this.fragment;
        switch (this.type) {
            case 0: {
                // Three states: not recording starts one, or first asks for the microphone through
                // the fragment's launcher; recording pauses; paused resumes.
                if (!fragment.isRecording()) {
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        startRecording(fragment);
                    } else {
                        fragment.getPermissionAudioResolver().launch(Manifest.permission.RECORD_AUDIO);
                    }
                } else if (!fragment.isPaused()) {
                    fragment.getRecorder().pause();
                    fragment.setPaused(true);
                    fragment.pauseTimer();
                } else {
                    // Resuming restarts the existing timer and the amplitude updates.
                    fragment.getRecorder().resume();
                    fragment.setPaused(false);
                    fragment.binding.recordText.setVisibility(View.GONE);
                    fragment.timer.start();
                    fragment.updateAmplitude();
                }
                return;
            }
            case 1:
                // Done does nothing unless a recording is running; paused still counts, since
                // pausing leaves the recording flag set.
                if (fragment.isRecording()) {
                    new RecordDialog(fragment.getDirPath(), fragment.getFileName(), fragment).show(fragment.getChildFragmentManager(), "RecordDialog");
                }
                return;
            case 2:
                fragment.requestStoragePermission();
                return;
            case 3:
                fragment.showDeleteDialog();
                return;
            case 4:
            case 5:
                // Both song buttons open the same Music folder viewer, carrying the fragment's
                // current playing state.
                Navigator.show(new FileViewerFragment(fragment.isPlaying, fragment));
                return;
            case 6:
                showSettings(fragment.requireActivity(), fragment.preferences);
                return;
            default:
        }
    }

    /**
     * A seek bar for the "volume" preference and one swatch per background colour.
     */
    private static void showSettings(FragmentActivity activity, SharedPreferences preferences) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        SeekBar volume = new SeekBar(activity);
        volume.setMax(100);
        // Read before the listener is attached, so this initial setProgress writes nothing back;
        // an unset volume shows as 100.
        volume.setProgress(preferences.getInt("volume", 100));
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saved on every step of a drag, not only on release.
                preferences.edit().putInt("volume", progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(volume);
        LinearLayout colors = new LinearLayout(activity);
        for (int color : BACKGROUND_COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            // Each lambda captures its own loop colour, so a tap stores that swatch's ARGB value
            // at once.
            swatch.setOnClickListener(v -> preferences.edit().putInt("backgroundColor", color).apply());
            // Equal weights split the row evenly; each swatch is 96 pixels tall.
            colors.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1f));
        }
        layout.addView(colors);
        // OK only closes; changes were already saved as they were made.
        new AlertDialog.Builder(activity).setView(layout).setPositiveButton(android.R.string.ok, null).show();
    }
}
