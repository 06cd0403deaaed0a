package threading;

/**
 * Whether worker threads may be renamed after the task they run; the JVM property
 * threading.naming.disabled turns the renaming off.
 */
public final class ThreadNaming {
    private ThreadNaming() {
    }

    public static boolean isDisabled() {
        return Boolean.getBoolean("threading.naming.disabled");
    }
}
