/*
 * A static slot for the recorder's FragmentListener, null until assigned.
 */
package holder;

import listener.FragmentListener;

public final class RecorderHolder {
    public static FragmentListener fragmentListener;
}
