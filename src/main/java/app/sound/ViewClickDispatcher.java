/*
 * Click listener whose type code decides the owner and payload classes and the action taken. Type
 * 0 pauses a MediaPlayer and marks the playback fragment as not playing. Type 1 runs a wrapped
 * click listener and then dismisses a MessageBar. Type 2 hands an AudioRecord to the adapter's
 * listener, and any other type cancels an in-progress recording from RecordDialog. Mismatched
 * owner or payload classes throw ClassCastException.
 */
package app.sound;

import adapter.RecordAdapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import clarinet.virtual.instrument.BagpipeActivity;
import clarinet.virtual.instrument.R;

import data.AudioRecord;

import dialog.RecordDialog;
import dialog.RecordDialogListener;

import helpers.BaseHelper;

import java.io.File;

import binding.RecordBinding;

import listeners.PlaybackListener;

import notice.MessageBar;
import notice.MessageBarBase;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

import state.SharedState;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object payload;

    public ViewClickDispatcher(Object owner, int type, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (type) {
            case 0: {
                MediaPlayer mediaPlayer = (MediaPlayer) owner;
                BagpipeActivity bagpipeActivity = (BagpipeActivity) payload;
                // Pausing and clearing the playing flag sit in separate try blocks, so a failure
                // in one still lets the other run; each error goes to showError.
                try {
                    mediaPlayer.pause();
                    BaseHelper.onPlayerPaused(mediaPlayer);
                } catch (Exception e) {
                    bagpipeActivity.showError(String.valueOf(e.getMessage()));
                }
                try {
                    PlaybackListener playbackListener = SharedState.playbackListener;
                    if (playbackListener != null) {
                        // The shared playback listener is cast to the horizontal record fragment;
                        // any other implementation fails the cast, and the failure is reported
                        // through showError.
                        VoiceRecordFragmentHorizontal voiceRecordFragmentHorizontal = (VoiceRecordFragmentHorizontal) playbackListener;
                        voiceRecordFragmentHorizontal.isPlaying = false;
                    }
                } catch (Exception e2) {
                    bagpipeActivity.showError(String.valueOf(e2.getMessage()));
                }
                return;
            }
            case 1: {
                MessageBarBase messageBar = (MessageBar) owner;
                View.OnClickListener onClickListener = (View.OnClickListener) payload;
                // The caller's listener runs first, then the bar is dismissed with code 1.
                onClickListener.onClick(view);
                messageBar.dispatchDismiss(1);
                return;
            }
            case 2: {
                RecordAdapter recordAdapter = (RecordAdapter) owner;
                AudioRecord audioRecord = (AudioRecord) payload;
                recordAdapter.listener.onRecordSelected(audioRecord);
                return;
            }
            default: {
                // The recording path is directoryPath and fileName joined with no separator added,
                // so directoryPath must end with one for the delete to reach the file; the delete
                // result is ignored.
                RecordDialog recordDialog = (RecordDialog) owner;
                View targetView = (View) payload;
                Context context = recordDialog.getContext();
                // input_method is the input method service name; with no context or no manager,
                // the keyboard is left as it is.
                InputMethodManager inputMethodManager = (InputMethodManager) (context != null ? context.getSystemService("input_method") : null);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
                }
                // Discard the unfinished recording file
                new File(recordDialog.directoryPath + recordDialog.fileName).delete();
                recordDialog.dismiss();
                RecordDialogListener dialogListener = recordDialog.listener;
                // Without a listener the dialog just closes. With one, it must be the horizontal
                // record fragment, which shows the canceled message, resets its label to the
                // record text, makes the label visible (0 is View.VISIBLE) and stops recording
                // with an empty argument.
                if (dialogListener != null) {
                    VoiceRecordFragmentHorizontal recordFragment = (VoiceRecordFragmentHorizontal) dialogListener;
                    FragmentActivity hostActivity = recordFragment.getActivity();
                    String string = recordFragment.requireContext().getString(R.string.record_canceled);
                    recordFragment.showMessage(hostActivity, string);
                    RecordBinding labelBinding = recordFragment.binding;
                    ((TextView) labelBinding.recordText).setText(recordFragment.requireContext().getString(R.string.record));
                    RecordBinding visibilityBinding = recordFragment.binding;
                    ((TextView) visibilityBinding.recordText).setVisibility(0);
                    recordFragment.stopRecording("");
                    return;
                }
                return;
            }
        }
    }
}
