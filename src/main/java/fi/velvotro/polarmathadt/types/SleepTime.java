/*
 * Holds lay-down and wake-up times, sleep duration and a float quality value.
 */
package fi.velvotro.polarmathadt.types;

public class SleepTime {
	public int layDownTime;
	public int wakeUpTime;
	public int sleepDuration;
	public float sleepQuality;
}
