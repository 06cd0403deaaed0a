/*
 * Holds four int constants, which Java inlines into the code that reads them.
 */
package resids;

public abstract class ResourceIds {
    public static final int ID_A = 2130969595;
    public static final int ID_B = 2130969700;
    public static final int ID_C = 2130969995;
    public static final int ID_D = 2130969997;
}
