package u5;

/**
 * Stands in for Play services' Preconditions, the two checkNotNull calls GmsCallbacks makes.
 */
public final class r_2 {

    public static void f(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void g(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
