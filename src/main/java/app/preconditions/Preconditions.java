package app.preconditions;

/**
 * These static guard helpers throw on failure, and each picks its exception type to match the kind
 * of check.
 */
public abstract class Preconditions {
  /**
   * Ensures the truth of an expression involving one or more parameters to the calling method.
   *
   * @param expression a boolean expression
   * @throws IllegalArgumentException if {@code expression} is false
   */
  public static void checkArgument(boolean expression, String errorMessageTemplate,
                                   Object... errorMessageArgs) {
    if (!expression) {
      // The message is formatted only when the check fails, so callers pay no formatting cost on
      // success. A template that does not match its arguments throws from String.format.
      throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
    }
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  public static Object checkNotNull(Object reference) {
    // Returns the reference unchanged so the call can be used inline in an expression. The return
    // type is Object, so callers must cast.
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  public static Object checkNotNullWithMessage(Object reference, String message) {
    // Works like checkNotNull, but puts the given message on the NullPointerException.
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }

  /**
   * Ensures the truth of an expression involving the state of the calling instance, but not
   * involving any parameters to the calling method.
   *
   * @param expression a boolean expression
   * @throws IllegalStateException if {@code expression} is false
   */
  public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
    // Use this for the object's own state, not for arguments. Failure raises
    // IllegalStateException, not IllegalArgumentException.
    if (!expression) {
      throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
    }
  }
}
