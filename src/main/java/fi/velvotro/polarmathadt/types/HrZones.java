/*
 * Per-zone seconds and calories for five heart-rate zones, one field pair per zone.
 */
package fi.velvotro.polarmathadt.types;

public class HrZones
{
	public int zone1seconds;
	public int zone2seconds;
	public int zone3seconds;
	public int zone4seconds;
	public int zone5seconds;
	
	public double zone1calories;
	public double zone2calories;
	public double zone3calories;
	public double zone4calories;
	public double zone5calories;
}
