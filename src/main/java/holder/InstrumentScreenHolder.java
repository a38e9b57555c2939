package holder;

/**
 * The instrument screen while it is open.
 */
public final class InstrumentScreenHolder {
    public static Object screen;
}
