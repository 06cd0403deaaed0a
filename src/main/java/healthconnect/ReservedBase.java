/*
 * An abstract class with no members, so it adds no state or behavior.
 */
package healthconnect;

public abstract class ReservedBase {

}
