/*
 * Holds three integer feedback values with no behaviour.
 */
package fi.velvotro.polarmathadt.types;

public class ActivityFeedback
{
	public int feedbackA;
	public int feedbackB;
	public int feedbackC;
}
