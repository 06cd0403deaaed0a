/*
 * Gender codes matching the 0/1 convention noted on UserData.gender.
 */
package fi.velvotro.polarmathadt.types;

public class Gender {
	public static final int MALE = 0;
	public static final int FEMALE = 1;
}
