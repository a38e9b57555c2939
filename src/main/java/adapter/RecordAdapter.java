/*
 * Binds a list of AudioRecord entries to plain TextView rows showing each name, and gives every
 * row a ViewClickDispatcher built from the adapter, the tag 2 and that row's record. The list and
 * listener are kept as given, so the list's current size and order drive the rows directly.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.sound.ViewClickDispatcher;

import data.AudioRecord;

import java.util.List;

/**
 * Rows of audio files, by name; a tap hands the row's record to the listener.
 */
public final class RecordAdapter extends BaseAdapter {
    public interface Listener {
        void onRecordSelected(AudioRecord record);
    }

    public final List<AudioRecord> records;
    public final Listener listener;

    public RecordAdapter(List<AudioRecord> records, Listener listener) {
        this.records = records;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever the list changes order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        AudioRecord record = records.get(position);
        row.setText(record.name);
        row.setTextSize(18);
        row.setPadding(24, 24, 24, 24);
        row.setOnClickListener(new ViewClickDispatcher(this, 2, record));
        return row;
    }
}
