/*
 * Holds one static method that takes no arguments and does nothing.
 */
package healthconnect;

public abstract class InertStub {
    public static void noOp() {
    }
}
