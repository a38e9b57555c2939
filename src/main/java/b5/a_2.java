package b5;

import android.view.View;

/**
 * View lookup for the bindings. {@code c} holds the instrument screen while it is open.
 */
public final class a_2 {
    public static Object c;

    public static View h(View root, int id) {
        return root.findViewById(id);
    }
}
