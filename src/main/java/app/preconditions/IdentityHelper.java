/*
 * Hands back whatever it is given, unchanged, as an Object.
 */
package app.preconditions;

public abstract class IdentityHelper {
  public static Object identity(Object param) { return param; }
}
