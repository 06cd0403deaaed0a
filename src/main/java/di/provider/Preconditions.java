/*
 * Static null checks used by the provider classes; each throws on null and otherwise returns the
 * value or does nothing.
 */
package di.provider;

public abstract class Preconditions {
    public static <T> T checkNonNullResult(T provided) {
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static <T> T requireNonNull(T val) {
        if (val != null) {
            return val;
        }
        throw new NullPointerException();
    }

    /**
     * Unlike the other two, this reports a missing value as IllegalStateException naming the
     * class, and it returns nothing.
     */
    public static void checkRequirement(Object val, Class<?> clazz) {
        if (val == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
