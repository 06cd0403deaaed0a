/*
 * Input record of a calorie total plus seconds and calories for each of five zones.
 */
package fi.velvotro.polarmathadt.types;

public class FeedbackInput
{
	public double calSum;
	
	public int secondsZone1;
	public int secondsZone2;
	public int secondsZone3;
	public int secondsZone4;
	public int secondsZone5;
	
	public double calZone1;
	public double calZone2;
	public double calZone3;
	public double calZone4;
	public double calZone5;
}
