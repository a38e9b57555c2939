/*
 * No members; RecordDialog casts its listener to VoiceRecordFragmentHorizontal to use it.
 */
package dialog;

public interface RecordDialogListener {
}
