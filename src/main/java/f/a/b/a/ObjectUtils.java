package f.a.b.a;

/**
 * String builders started with a first piece, shared by the toString methods.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static StringBuilder createBuilder(char first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder createTextBuilder(String first) {
        return new StringBuilder(first);
    }
}
