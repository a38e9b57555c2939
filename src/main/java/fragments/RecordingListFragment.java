package fragments;

import base.BaseFragment;

/**
 * A list of audio files shown over the instrument keys.
 */
public abstract class RecordingListFragment extends BaseFragment {
}
