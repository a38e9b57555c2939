/*
 * Holds the views of the horizontal recorder widget so the recorder's listeners reach them without
 * lookups; every reference is fixed at construction. RecordClickListener.startRecording hides
 * recordText and listBtn, shows doneBtn and deleteBtn, and hands timerView to a new RecorderTimer,
 * while resuming hides recordText again.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import sound.recorder.widget.tools.RecorderWaveformView;

/**
 * Views of widget_record_horizontal. The trailing int of the constructor is not used.
 */
public final class RecordBinding {
    public final CardView root;
    public final RelativeLayout coverBtn;
    /**
     * Shown and made clickable once a recording starts.
     */
    public final ImageView deleteBtn;
    public final ImageView doneBtn;
    /**
     * Hidden once a recording starts.
     */
    public final ImageView listBtn;
    public final LinearLayout llRecordBackground;
    public final RelativeLayout noteBtn;
    public final RecorderWaveformView playerView;
    public final ImageView recordBtn;
    /**
     * Hidden when recording starts and again on every resume.
     */
    public final TextView recordText;
    public final RelativeLayout rlRecord;
    public final ImageView settingBtn;
    public final ImageView songBtn;
    /**
     * The text view each new RecorderTimer is built on.
     */
    public final TextView timerView;

    public RecordBinding(CardView root, RelativeLayout coverBtn, ImageView deleteBtn, ImageView doneBtn, ImageView listBtn,
                         LinearLayout llRecordBackground, RelativeLayout noteBtn, RecorderWaveformView playerView,
                         ImageView recordBtn, TextView recordText, RelativeLayout rlRecord, ImageView settingBtn,
                         ImageView songBtn, TextView timerView, int unused) {
        this.root = root;
        this.coverBtn = coverBtn;
        this.deleteBtn = deleteBtn;
        this.doneBtn = doneBtn;
        this.listBtn = listBtn;
        this.llRecordBackground = llRecordBackground;
        this.noteBtn = noteBtn;
        this.playerView = playerView;
        this.recordBtn = recordBtn;
        this.recordText = recordText;
        this.rlRecord = rlRecord;
        this.settingBtn = settingBtn;
        this.songBtn = songBtn;
        this.timerView = timerView;
    }
}
