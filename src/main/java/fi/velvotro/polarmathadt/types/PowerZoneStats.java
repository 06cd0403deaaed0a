/*
 * Holds durations for five power zones as longs.
 */
package fi.velvotro.polarmathadt.types;

public class PowerZoneStats
{
	public long zone1Duration;
	public long zone2Duration;
	public long zone3Duration;
	public long zone4Duration;
	public long zone5Duration;
	
	public PowerZoneStats()
	{
		// Java already zeroes long fields, so these assignments only make the starting state
		// explicit.
		zone1Duration = 0;
		zone2Duration = 0;
		zone3Duration = 0;
		zone4Duration = 0;
		zone5Duration = 0;
	}
}
