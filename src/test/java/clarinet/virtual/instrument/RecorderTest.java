/*
 * Robolectric tests that drive the recording fragment inside the bagpipe activity only through its
 * buttons and dialogs, then check the recorder state, the visible controls, the timer text, the
 * files in the record folder and the toasts. openInstrument gives each test a fresh activity and
 * fragment from InstrumentTest. record() starts a recording and leaves a real file behind, so
 * later steps can check whether it is renamed or deleted. Timer checks sleep real time and then
 * run the main looper, so timer updates queued there land before the text is read.
 */
package clarinet.virtual.instrument;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.View;
import android.view.ViewGroup;

import dialog.RecordDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BagpipeActivity activity;
    private VoiceRecordFragmentHorizontal recorder;

    @Before
    public void openInstrument() throws Exception {
        activity = InstrumentTest.open();
        recorder = InstrumentTest.recorder(activity);
    }

    /** Starts a recording and writes what the microphone would into its file. */
    private File record() throws Exception {
        // The grant must come before the click; without it the click asks for the permission
        // instead of recording, as the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        recorder.binding.rlRecord.performClick();
        assertTrue(recorder.isRecording());
        // The folder string and file name are joined directly; this is the file that saving must
        // rename and deleting must remove.
        File file = new File(recorder.getDirPath() + recorder.getFileName());
        // ShadowMediaRecorder writes no audio, so the test writes three bytes itself to make the
        // file exist.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file;
    }

    /**
     * Sleeps, then flushes the main looper and returns the timer text; with 0 it only flushes.
     */
    private String clockAfter(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(getMainLooper()).idle();
        return recorder.binding.timerView.getText().toString();
    }

    /**
     * The idle lets the dialog fragment's transaction commit, so the lookup by tag finds it.
     */
    private RecordDialog openRecordDialog() {
        recorder.binding.doneBtn.performClick();
        shadowOf(getMainLooper()).idle();
        return (RecordDialog) recorder.getChildFragmentManager().findFragmentByTag("RecordDialog");
    }

    @Test
    public void recordPauseResumeAndSaveUnderATypedName() throws Exception {
        File file = record();
        assertEquals(View.VISIBLE, recorder.binding.doneBtn.getVisibility());
        assertEquals(View.VISIBLE, recorder.binding.deleteBtn.getVisibility());
        assertEquals(View.GONE, recorder.binding.listBtn.getVisibility());
        assertFalse(recorder.binding.playerView.amplitudes.isEmpty());
        String running = clockAfter(150);
        // After 150 ms the text must keep the 00:00.dd form but must have moved off zero, for
        // example 00:00.15.
        assertTrue(running, running.matches("00:00\\.\\d\\d") && !running.equals("00:00.00"));

        recorder.binding.rlRecord.performClick();
        assertTrue(recorder.isPaused());
        assertEquals(app.getString(R.string.text_continue), recorder.binding.recordText.getText().toString());
        String paused = clockAfter(50);
        // A paused clock must not move: the text read 50 ms into the pause equals the text 150 ms
        // later.
        assertEquals(paused, clockAfter(150));

        recorder.binding.rlRecord.performClick();
        assertFalse(recorder.isPaused());
        // A plain string compare is enough because the format is fixed-width and zero-padded, so
        // 00:00.35 sorts after 00:00.20.
        assertTrue(clockAfter(150).compareTo(paused) > 0);

        // The dialog's buttons are reached by child index in its root view: 1 saves and 2 cancels.
        // A change to that layout order breaks these tests.
        RecordDialog dialog = openRecordDialog();
        dialog.nameInput.setText("my tune");
        ((ViewGroup) dialog.getView()).getChildAt(1).performClick();
        assertFalse(recorder.isRecording());
        assertFalse(file.exists());
        // Saving removes the temporary file and stores the recording under the typed name with
        // .m4a added.
        assertTrue(new File(recorder.getDirPath(), "my tune.m4a").exists());
        assertEquals(app.getString(R.string.record_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("00:00.00", clockAfter(0));
    }

    @Test
    public void stopRightAfterStartStillLetsTheMicrophoneGo() throws Exception {
        // The recorder is swapped only after recording has started, so it is the swapped one whose
        // stop() fails when the dialog saves.
        record();
        // Nothing was recorded yet, so stop() throws as MediaRecorder does then
        MediaRecorder tooShort = new MediaRecorder(app) {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed");
            }
        };
        recorder.setRecorder(tooShort);
        ((ViewGroup) openRecordDialog().getView()).getChildAt(1).performClick();
        assertFalse(recorder.isRecording());
        // The recorder is still released after stop() throws, so the microphone does not stay
        // held.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(tooShort).getState());
        assertEquals(app.getString(R.string.record), recorder.binding.recordText.getText().toString());
    }

    @Test
    public void cancelInTheRecordDialogDiscardsTheRecording() throws Exception {
        File file = record();
        // The cancel button is child 2 of the dialog's root view.
        RecordDialog dialog = openRecordDialog();
        ((ViewGroup) dialog.getView()).getChildAt(2).performClick();
        assertFalse(recorder.isRecording());
        assertFalse(file.exists());
        assertEquals(app.getString(R.string.record_canceled), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.record), recorder.binding.recordText.getText().toString());
    }

    @Test
    public void deleteAsksFirstThenDeletesTheRecording() throws Exception {
        File file = record();
        recorder.binding.deleteBtn.performClick();
        // Declining the confirmation must leave the recording running. The idle runs the work the
        // click posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(recorder.isRecording());

        recorder.binding.deleteBtn.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.title_recording_dialog), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(recorder.isRecording());
        assertFalse(file.exists());
        assertEquals(View.GONE, recorder.binding.doneBtn.getVisibility());
    }

    @Test
    public void microphoneRefusedStartsNothingGrantedStartsRecording() {
        recorder.binding.rlRecord.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertFalse(recorder.isRecording());
        assertEquals(app.getString(R.string.permission_audio_denied), ShadowToast.getTextOfLatestToast());

        recorder.binding.rlRecord.performClick();
        asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The grant is made before the result arrives, so a permission check after the callback
        // also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.RECORD_AUDIO})
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0}));
        assertTrue(recorder.isRecording());
    }
}
