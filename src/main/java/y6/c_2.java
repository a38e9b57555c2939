package y6;

/**
 * Null checks and a shared slot. {@code a} holds the screen that currently hosts playback.
 */
public final class c_2 {
    public static Object a;

    public static void f(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void g(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void B(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static boolean b(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void x(Object value) {
        a = value;
    }
}
