/*
 * Lists every regular file in the recordings folder as a row, sorted by name, and on a tap
 * replaces the recorder fragment's player with a new MediaPlayer for that file. Starting playback
 * also publishes the recorder and this list through static fields. It gives the instrument
 * screen's stop view a dispatcher that ends playback, and the same dispatcher runs when the file
 * finishes. The recorder fragment passed to the constructor owns the player across taps, so each
 * tap releases the one before.
 */
package record;

import adapter.RecordAdapter;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import app.sound.ViewClickDispatcher;

import clarinet.virtual.instrument.BagpipeActivity;
import clarinet.virtual.instrument.R;

import data.AudioRecord;

import fragments.RecordingListFragment;

import holder.InstrumentScreenHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

import state.PlayerListeners;
import state.SharedState;

/**
 * The saved recordings; a tapped one plays in the recorder fragment's player, and the
 * instrument screen's turning stop button pauses it.
 */
public class RecordingList extends RecordingListFragment implements RecordAdapter.Listener {
    /**
     * Becomes true when a recording starts playing; onPlayerStopped sets it back to false.
     */
    public boolean isPlaying;
    public final VoiceRecordFragmentHorizontal fragment;

    public RecordingList(boolean isPlaying, VoiceRecordFragmentHorizontal fragment) {
        this.isPlaying = isPlaying;
        this.fragment = fragment;
    }

    public File folder() {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // works only after attachment.
        return RecordClickListener.recordingsFolder(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<AudioRecord> records = new ArrayList<>();
        // The filter keeps regular files only; listFiles returns null when the folder is missing
        // or unreadable, which leaves the list empty. Sorting Files compares their paths, so a.m4a
        // comes before b.m4a.
        File[] files = folder().listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                records.add(new AudioRecord(file.getName(), file.getAbsolutePath()));
            }
        }
        ListView listView = new ListView(requireContext());
        listView.setBackgroundResource(R.color.list_background);
        listView.setAdapter(new RecordAdapter(records, this));
        return listView;
    }

    @Override
    public void onRecordSelected(AudioRecord record) {
        VoiceRecordFragmentHorizontal recorder = this.fragment;
        try {
            if (recorder.getPlayer() != null) {
                // Releasing the old player first keeps only one player alive per recorder.
                recorder.getPlayer().release();
            }
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(record.path);
            // prepare is synchronous; a bad path or unreadable file throws here and goes to the
            // catch before any flag or listener is changed.
            player.prepare();
            // The player starts at the recorder's current volume level on both channels, and the
            // recorder is told that this volume is already applied.
            float volume = recorder.getVolumeLevel();
            player.setVolume(volume, volume);
            recorder.setVolumeApplied(true);
            player.start();
            recorder.setPlayer(player);
            recorder.isPlaying = true;
            this.isPlaying = true;
            // These static hooks let other code reach the recorder and this list for the current
            // playback; a later tap overwrites them.
            SharedState.playbackListener = recorder;
            PlayerListeners.listListener = this;
            BagpipeActivity activity = InstrumentScreenHolder.screen;
            ImageView stopView = activity.binding.ivStop;
            ViewClickDispatcher stop = new ViewClickDispatcher(player, 0, activity);
            stopView.setOnClickListener(stop);
            // The end of the file stops playback the same way as the stop button.
            player.setOnCompletionListener(mediaPlayer -> stop.onClick(stopView));
            stopView.setVisibility(View.VISIBLE);
            stopView.startAnimation(activity.animation);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text null rather than failing.
            showError(getActivity(), String.valueOf(e.getMessage()));
        }
    }

    public void onPlayerStopped() {
        this.isPlaying = false;
    }
}
