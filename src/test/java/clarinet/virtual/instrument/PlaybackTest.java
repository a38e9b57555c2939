/*
 * Tests the recorder widget on the instrument screen. It covers the recordings and music lists,
 * and playing a tapped recording until the stop button or the end of the file. It also covers the
 * settings dialog's volume and background controls and a refused storage permission. Each test
 * starts from a freshly opened instrument with its samples loaded. The audio files hold one byte
 * each, and the media player shadow is told they last five seconds.
 */
package clarinet.virtual.instrument;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import record.RecordClickListener;
import record.RecordingList;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BagpipeActivity activity;
    private VoiceRecordFragmentHorizontal recorder;

    @Before
    public void openInstrument() throws Exception {
        activity = InstrumentTest.open();
        recorder = InstrumentTest.recorder(activity);
    }

    /** An audio file of 5 s that the media player can play. */
    private static void audioFile(File folder, String name) throws Exception {
        // mkdirs creates the folder if needed. Registering media info with a 5000 ms duration and
        // no preparation delay is what lets the shadow player prepare and play the file.
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[] {1});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    private ListView shownList() {
        // Runs any pending fragment commit first; null means no recordings list is in the file
        // viewer.
        shadowOf(getMainLooper()).idle();
        RecordingList list = (RecordingList) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentFileViewer);
        return list == null ? null : (ListView) list.getView();
    }

    private String rowName(ListView listView, int row) {
        // Each row from the adapter is a TextView holding the file name.
        return ((TextView) listView.getAdapter().getView(row, null, listView)).getText().toString();
    }

    private ListView openRecordings() throws Exception {
        // Files are written b then a, so the list's order shows that it sorts.
        audioFile(RecordClickListener.recordingsFolder(app), "b.m4a");
        audioFile(RecordClickListener.recordingsFolder(app), "a.m4a");
        // Granting READ_MEDIA_AUDIO beforehand lets the list button open the list without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        recorder.binding.listBtn.performClick();
        return shownList();
    }

    @Test
    public void listShowsTheSavedRecordings() throws Exception {
        ListView listView = openRecordings();
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("a.m4a", rowName(listView, 0));
        assertEquals("b.m4a", rowName(listView, 1));
    }

    @Test
    public void tappedRecordingPlaysUntilStopButtonOrItsEnd() throws Exception {
        ListView listView = openRecordings();
        View stop = activity.binding.ivStop;
        // Clicking row 0 plays a.m4a through the recorder's player.
        listView.getAdapter().getView(0, null, listView).performClick();
        assertTrue(recorder.getPlayer().isPlaying());
        // The recorder's volume level is applied at once; here it starts at 1.
        assertEquals(1f, shadowOf(recorder.getPlayer()).getLeftVolume(), 0.001f);
        assertTrue(recorder.isPlaying);
        assertEquals(View.VISIBLE, stop.getVisibility());
        // The stop button is shown and runs the activity's animation.
        assertEquals(activity.animation, stop.getAnimation());

        // The stop button pauses the player, clears the recorder's flag and hides itself.
        stop.performClick();
        assertFalse(recorder.getPlayer().isPlaying());
        assertFalse(recorder.isPlaying);
        assertEquals(View.GONE, stop.getVisibility());

        listView.getAdapter().getView(1, null, listView).performClick();
        assertEquals(View.VISIBLE, stop.getVisibility());
        // Five seconds is the registered duration, so the file ends and the completion path stops
        // playback as the button does.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(recorder.isPlaying);
        assertEquals(View.GONE, stop.getVisibility());
    }

    @Test
    public void songsListTheMusicFolder() throws Exception {
        // The songs button lists the public Music folder instead of the recordings folder.
        audioFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.mp3");
        recorder.binding.songBtn.performClick();
        ListView listView = shownList();
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("song.mp3", rowName(listView, 0));
    }

    @Test
    public void settingsChangeVolumeOfThePlayerAndTheBackground() throws Exception {
        ListView listView = openRecordings();
        listView.getAdapter().getView(0, null, listView).performClick();
        recorder.binding.settingBtn.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds a layout whose first child is the volume bar and whose
        // second child is a row of colour choices.
        ViewGroup settings = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);

        ((SeekBar) settings.getChildAt(0)).setProgress(90);
        // The volume reaches the playing player after the looper idles; progress 90 gives 0.5 and
        // progress 100 gives 1.
        shadowOf(getMainLooper()).idle();
        assertEquals(0.5f, shadowOf(recorder.getPlayer()).getLeftVolume(), 0.001f);
        ((SeekBar) settings.getChildAt(0)).setProgress(100);
        shadowOf(getMainLooper()).idle();
        assertEquals(1f, shadowOf(recorder.getPlayer()).getLeftVolume(), 0.001f);

        ((ViewGroup) settings.getChildAt(1)).getChildAt(2).performClick();
        // Picking the third colour choice sets the screen background to BACKGROUND_COLORS[2].
        shadowOf(getMainLooper()).idle();
        assertEquals(RecordClickListener.BACKGROUND_COLORS[2], ((ColorDrawable) activity.binding.rootLayout.getBackground()).getColor());
    }

    @Test
    public void storageRefusedShowsNoList() {
        // Without the storage grant, the list button asks for it with a request that expects a
        // result.
        recorder.binding.listBtn.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled answer opens no list and shows the permission-denied toast.
        assertNull(shownList());
        assertEquals(app.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());
    }
}
