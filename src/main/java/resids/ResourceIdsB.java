/*
 * Holds one int constant for other code to reference by name.
 */
package resids;

public abstract class ResourceIdsB {
    public static final int ID_A = 2131166717;
}
