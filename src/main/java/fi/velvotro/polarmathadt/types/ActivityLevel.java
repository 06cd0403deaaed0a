/*
 * Integer codes for six activity levels, ordered from lowest at 0 to highest at 5.
 */
package fi.velvotro.polarmathadt.types;

public class ActivityLevel
{
	public static final int ACTIVITY_LOW = 0;
	public static final int ACTIVITY_MODERATE = 1;
	public static final int ACTIVITY_HIGH = 2;
	public static final int ACTIVITY_TOP = 3;
	public static final int ACTIVITY_TOP_PLUS = 4;
	public static final int ACTIVITY_TOP_PLUS_PLUS = 5;
}
