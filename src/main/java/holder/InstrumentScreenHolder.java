/*
 * Static slot, null until assigned, that BaseHelper reads to notify the screen.
 */
package holder;

import clarinet.virtual.instrument.BagpipeActivity;

/**
 * The instrument screen while it is open.
 */
public final class InstrumentScreenHolder {
    public static BagpipeActivity screen;
}
