package fi.velvotro.polarmathadt;

import android.util.Log;

import fi.velvotro.polarmathadt.types.PowerZoneStats;

import java.util.HashMap;
import java.util.Vector;

/**
 * This class provides methods for cycling data processing. In cycling applications,
 * the CyclingDataCalculator takes on the role of Model. After Datatypes received from
 * Cycling Power Test or Cycling Power service are added to the model, methods are
 * provided for fetching the processed results.
 */
public class CyclingDataCalculator {

	private CyclingDataCalculator() {
	}

	/**
	 * Method for getting new instance of this calculator.
	 * 
	 * @return CyclingDataCalculator instance
	 */
	public static CyclingDataCalculator cyclingDataCalculator() {
		return new CyclingDataCalculator();
	}

	/**
	 * Vector containing all CyclingPowerVectors received from right sensor
	 */
	private Vector<CyclingPowerVector> powerVectorsRight = new Vector<CyclingPowerVector>();

	/**
	 * Vector containing all CyclingPowerVectors received from left sensor
	 */
	private Vector<CyclingPowerVector> powerVectorsLeft = new Vector<CyclingPowerVector>();

	/**
	 * Vector containing newest CyclingPowerVector received from right sensor
	 */
	private Vector<CyclingPowerVector> lastPowerVectorsRight = new Vector<CyclingPowerVector>();

	/**
	 * Vector containing newest CyclingPowerVector received from left sensor
	 */
	private Vector<CyclingPowerVector> lastPowerVectorsLeft = new Vector<CyclingPowerVector>();

	/**
	 * Vector containing all CyclingPowerMeasurement received from left sensor
	 */
	private Vector<CyclingPowerMeasurement> powerMeasurementLeft = new Vector<CyclingPowerMeasurement>();

	/**
	 * Vector containing all CyclingPowerMeasurement received from right sensor
	 */
	private Vector<CyclingPowerMeasurement> powerMeasurementRight = new Vector<CyclingPowerMeasurement>();

	/**
	 * Cycling Power Test profile
	 */
	public static class CyclingPowerMeasurement {
		public int accumulatedEnergyInKilojoules;
		public int bottomDeadSpotAngleInDegrees;
		public int cumulativeCrankRevolutions;
		public int instantaneousPowerInWatts;
		public int lastCrankEventTimeInMillis;
		public int maximumForceAngleInDegrees;
		public int maximumForceMagnitudeInNewtons;
		public int minimumForceAngleInDegrees;
		public int minimumForceMagnitudeInNewtons;
		public int sensor;
		public int timestamp;
		public int topDeadSpotAngleInDegrees;

		public CyclingPowerMeasurement(int sensor, short cumulativeCrankRevolutions,
				int lastCrankEventTimeInMillis, int instantaneousPowerInWatts,
				int maximumForceMagnitudeInNewtons, int minimumForceMagnitudeInNewtons,
				int maximumForceAngleInDegrees, int minimumForceAngleInDegrees,
				int topDeadSpotAngleInDegrees, int bottomDeadSpotAngleInDegrees,
				int accumulatedEnergyInKilojoules, int timestamp) {
			this.sensor = sensor;
			this.cumulativeCrankRevolutions = cumulativeCrankRevolutions;
			this.lastCrankEventTimeInMillis = lastCrankEventTimeInMillis;
			this.instantaneousPowerInWatts = instantaneousPowerInWatts;
			this.maximumForceMagnitudeInNewtons = maximumForceMagnitudeInNewtons;
			this.minimumForceMagnitudeInNewtons = minimumForceMagnitudeInNewtons;
			this.maximumForceAngleInDegrees = maximumForceAngleInDegrees;
			this.minimumForceAngleInDegrees = minimumForceAngleInDegrees;
			this.topDeadSpotAngleInDegrees = topDeadSpotAngleInDegrees;
			this.bottomDeadSpotAngleInDegrees = bottomDeadSpotAngleInDegrees;
			this.accumulatedEnergyInKilojoules = accumulatedEnergyInKilojoules;
			this.timestamp = timestamp;
		}
	}

	public static class CyclingPowerVector {

		public int cumulativeCrankRevolutions;
		public int firstCrankMeasurementAngleInDegrees;
		public int[] instantaneousForceMagnitudeArray;
		public int lastCrankEventTimeInMillis;
		public int sensor;

		public CyclingPowerVector(int sensor, int cumulativeCrankRevolutions,
				int lastCrankEventTimeInMillis, int firstCrankMeasurementAngleInDegrees,
				int[] instantaneousForceMagnitudeArray) {
			this.sensor = sensor;
			this.cumulativeCrankRevolutions = cumulativeCrankRevolutions;
			this.lastCrankEventTimeInMillis = lastCrankEventTimeInMillis;
			this.firstCrankMeasurementAngleInDegrees = firstCrankMeasurementAngleInDegrees;
			this.instantaneousForceMagnitudeArray = instantaneousForceMagnitudeArray;
		}
	}

	/**
	 * Kilojoules multiplied by this factor give kilocalories, for example 100 kJ gives about 23.9
	 * kcal.
	 */
	public static final double KILOJOULE_TO_KCAL_FACTOR = 0.239005736;
	public static final int SENSOR_BOTH = 0;
	public static final int SENSOR_LEFT = 1;
	public static final int SENSOR_RIGHT = 2;
	private int acceptedCadenceCount = 0;
	private int acceptedCadenceValue = 0;
	/**
	 * -1 means no available-sensor setting yet; no branch in the power update matches it.
	 */
	private int availableSensors = -1;
	private Vector<Integer> cadenceRefs = new Vector<Integer>();
	private Vector<Integer> combinedInstantenousPowers = new Vector<Integer>();
	private int currentRevolution = 0;
	/**
	 * -1 marks that no measurement from this sensor has been stored yet;
	 * addCyclingPowerMeasurement uses it to treat the first one as a seed.
	 */
	private int initialAccumulatedEnergyLeft = -1;
	private int initialAccumulatedEnergyRight = -1;
	private Vector<Integer> leftInstantenousPowers = new Vector<Integer>();
	private long lastRevolutionTimestamp = 0;
	private Vector<Integer> rightInstantenousPowers = new Vector<Integer>();
	private Vector<Double> pedalPowerBalance = new Vector<Double>();
	private int powerZone1LowerLimit = 0;
	private int powerZone2LowerLimit = 0;
	private int powerZone3LowerLimit = 0;
	private int powerZone4LowerLimit = 0;
	private int powerZone5LowerLimit = 0;
	private PowerZoneStats powerZoneStats = new PowerZoneStats();
	private int supportedSensors = 0;

	/**
	 * Value used for timeouting calculations if supported sensor is system with
	 * two sensors. Constant defines maximum delay from one sensor measurement to
	 * another.
	 */

	public final static int TIMEOUT_FOR_TWO_SENSORS_SYSTEMS = 2000; // ms

	/**
	 * Calculates cadence from given parameters, after required amount of cadence
	 * values are available cadence will be provided for further use
	 */
	private void calculateCadence(long timestamp, int oldCrankRevolutions) {
		Log.i("CadenceCalculation", "Timestamp: " + timestamp);
		Log.i("CadenceCalculation", "Lasttimestamp: " + lastRevolutionTimestamp);
		// A zero or negative interval, such as a repeated crank event time, adds no reference,
		// which also keeps the division below from dividing by zero.
		if ((timestamp - lastRevolutionTimestamp) > 0) {
			// Cadence in RPM is revolutions per elapsed millisecond times 60000. Example: 2
			// revolutions over 1500 ms gives 60000*2/1500 = 80. Integer division truncates, so 3
			// revolutions over 2000 ms gives 90 and 1 over 700 ms gives 85.
			int calculatedCadence = (int) ((60000 * oldCrankRevolutions) / (timestamp - lastRevolutionTimestamp));
			// The first three computed values only fill the reference window; comparison starts
			// with the fourth, and the window then stays at three entries.
			if (cadenceRefs.size() > 2) {
				int cadenceReferenceFromVector = cadenceRefs.lastElement();
				int refDelta = Math.abs(calculatedCadence - cadenceReferenceFromVector);
				// Count consecutive values that stay close to the latest reference
				if (refDelta < 32) {
					acceptedCadenceCount++;
				} else {
					acceptedCadenceCount = 0;
				}
				// If enough accepted values, set calculated cadence
				if (acceptedCadenceCount >= 3) {
					// The accepted value lies halfway between the latest reference and the new
					// value, but refDelta is an absolute difference, so it is always added.
					// Example: reference 90 and new value 80 give 90 + 5 = 95, not 85.
					acceptedCadenceValue = cadenceReferenceFromVector + (refDelta / 2);
				}
				// Drop the oldest reference and append the newest one
				cadenceRefs.remove(0);
				cadenceRefs.add(calculatedCadence);
			} else {
				cadenceRefs.add(calculatedCadence);
			}
		}

		Log.i("CadenceCalculation", "Cadence: " + acceptedCadenceValue);
	}

	/**
	 * Updates instantaneous power result according to availability of power sources.
	 * One sensor systems simply add power value to list, update methods of two sensors
	 * check if there is missed packets and interpolates values accordingly. In no
	 * sensor support case, availability of individual sensors is handled with nested
	 * if-else chains.
	 * @param measurement New measurement data
	 */
	private void updateInstantenousPower(CyclingPowerMeasurement measurement) {
		// Single-sensor powers are doubled to estimate the total of both legs. Every branch reads
		// lastElement() of the sensor's list, so it must run before the new measurement is
		// appended and after the first measurement has been stored.
		if (supportedSensors == 1 && measurement.sensor == 1) {

			CyclingPowerMeasurement lastMeasurementLeft = powerMeasurementLeft.lastElement();
			int revoDiff = measurement.cumulativeCrankRevolutions
					- lastMeasurementLeft.cumulativeCrankRevolutions;

			// A jump of more than one revolution means missed packets; one value is added per
			// missed revolution so the list keeps one entry per revolution. Example: previous 100
			// W, new 130 W, revoDiff 2 gives 200 + 30*3 = 290 and then 200 + 15*2 = 230.
			if (revoDiff > 1) {
				for (int i = 0; i < revoDiff; i++) {
					leftInstantenousPowers.add(lastMeasurementLeft.instantaneousPowerInWatts * 2
							+ ((measurement.instantaneousPowerInWatts - lastMeasurementLeft.instantaneousPowerInWatts) / (i + 1))
							* ((revoDiff - i) + 1));
				}
				return;
			}

			// A jump of zero or one revolution adds one value, so a repeated packet also adds an
			// entry.
			leftInstantenousPowers.add(measurement.instantaneousPowerInWatts * 2);

		} else if (supportedSensors == 2 && measurement.sensor == 2) {

			CyclingPowerMeasurement lastMeasurementRight = powerMeasurementRight.lastElement();
			int revoDiff = measurement.cumulativeCrankRevolutions
					- lastMeasurementRight.cumulativeCrankRevolutions;

			if (revoDiff > 1) {
				for (int i = 0; i < revoDiff; i++) {
					rightInstantenousPowers.add(lastMeasurementRight.instantaneousPowerInWatts * 2
							+ ((measurement.instantaneousPowerInWatts - lastMeasurementRight.instantaneousPowerInWatts) / (i + 1))
							* ((revoDiff - i) + 1));
				}
				return;
			}

			rightInstantenousPowers.add(measurement.instantaneousPowerInWatts * 2);
		} else if (supportedSensors == 0) {
			if (this.availableSensors == 0) {
				CyclingPowerMeasurement lastMeasurementLeft = powerMeasurementLeft.lastElement();
				CyclingPowerMeasurement lastMeasurementRight = powerMeasurementRight.lastElement();

				int revoDiff;
				// Revolutions since the previous measurement of the same sensor
				if (measurement.sensor == 1) {
					revoDiff = measurement.cumulativeCrankRevolutions - lastMeasurementLeft.cumulativeCrankRevolutions;
				} else {
					revoDiff = measurement.cumulativeCrankRevolutions - lastMeasurementRight.cumulativeCrankRevolutions;
				}

				if (revoDiff > 1) {
					for (int i = 0; i < revoDiff; i++) {
						if (measurement.sensor == 1) {
							int leftPower = lastMeasurementLeft.instantaneousPowerInWatts
									+ ((measurement.instantaneousPowerInWatts - lastMeasurementLeft.instantaneousPowerInWatts) / (i + 1))
									* ((revoDiff - i) + 1);
							// powerMeasurementRight.size() - 2 needs at least two right
							// measurements stored; with fewer, get() throws
							// ArrayIndexOutOfBoundsException.
							int rightPower = this.powerMeasurementRight
									.get(this.powerMeasurementRight.size() - 2).instantaneousPowerInWatts
									+ (((this.powerMeasurementRight
											.get(this.powerMeasurementRight.size() - 2).instantaneousPowerInWatts - lastMeasurementRight.instantaneousPowerInWatts) / (i + 1))
											* ((revoDiff - i) + 1));
							rightInstantenousPowers.add(rightPower);
							leftInstantenousPowers.add(leftPower);
							combinedInstantenousPowers.add(rightPower + leftPower);
							// Balance is the left share of the combined power in percent; a
							// combined power of zero gives NaN rather than an exception because
							// the division is in double.
							pedalPowerBalance.add(((double) leftPower / (double) (rightPower + leftPower)) * 100);
						} else if (measurement.sensor == 2) {
							int rightPower = lastMeasurementRight.instantaneousPowerInWatts
									+ ((measurement.instantaneousPowerInWatts - lastMeasurementLeft.instantaneousPowerInWatts) / (i + 1))
									* ((revoDiff - i) + 1);
							int leftPower = this.powerMeasurementRight
									.get(this.powerMeasurementRight.size() - 2).instantaneousPowerInWatts
									+ (((this.powerMeasurementRight
											.get(this.powerMeasurementRight.size() - 2).instantaneousPowerInWatts - lastMeasurementLeft.instantaneousPowerInWatts) / (i + 1))
											* ((revoDiff - i) + 1));
							rightInstantenousPowers.add(rightPower);
							leftInstantenousPowers.add(leftPower);
							combinedInstantenousPowers.add(rightPower + leftPower);
							pedalPowerBalance.add(((double) leftPower / (double) (rightPower + leftPower)) * 100);
						}
					}
					return;
				}
				// Without missed revolutions, the other side contributes its latest stored power,
				// so combined power pairs the new value with the most recent one from the other
				// pedal.
				if (measurement.sensor == 1) {
					leftInstantenousPowers.add(measurement.instantaneousPowerInWatts);
					rightInstantenousPowers.add(lastMeasurementRight.instantaneousPowerInWatts);
					pedalPowerBalance.add(((double) measurement.instantaneousPowerInWatts / (double) (measurement.instantaneousPowerInWatts + lastMeasurementRight.instantaneousPowerInWatts)) * 100);
					combinedInstantenousPowers.add(measurement.instantaneousPowerInWatts + lastMeasurementRight.instantaneousPowerInWatts);
				} else if (measurement.sensor == 2) {
					rightInstantenousPowers.add(measurement.instantaneousPowerInWatts);
					leftInstantenousPowers.add(lastMeasurementLeft.instantaneousPowerInWatts);
					pedalPowerBalance.add(((double) lastMeasurementLeft.instantaneousPowerInWatts / (double) (lastMeasurementLeft.instantaneousPowerInWatts + measurement.instantaneousPowerInWatts)) * 100);
					combinedInstantenousPowers.add(measurement.instantaneousPowerInWatts + lastMeasurementLeft.instantaneousPowerInWatts);
				}
			} else if (this.availableSensors == 1) {
				CyclingPowerMeasurement lastMeasurementLeft = powerMeasurementLeft.lastElement();

				int revoDiff = measurement.cumulativeCrankRevolutions - lastMeasurementLeft.cumulativeCrankRevolutions;

				if (revoDiff > 1) {
					for (int i = 0; i < revoDiff; i++) {
						if (measurement.sensor == 1) {
							int leftPower = lastMeasurementLeft.instantaneousPowerInWatts
									+ ((measurement.instantaneousPowerInWatts - lastMeasurementLeft.instantaneousPowerInWatts) / (i + 1))
									* ((revoDiff - i) + 1);
							rightInstantenousPowers.add(0);
							leftInstantenousPowers.add(leftPower);
							combinedInstantenousPowers.add(leftPower * 2);
							pedalPowerBalance.add((double) 0);
						}
					}
					return;
				}

				leftInstantenousPowers.add(measurement.instantaneousPowerInWatts);
				rightInstantenousPowers.add(0);
				pedalPowerBalance.add((double) 0);
				combinedInstantenousPowers.add(measurement.instantaneousPowerInWatts * 2);
			} else if (this.availableSensors == 2) {
				CyclingPowerMeasurement lastMeasurementRight = powerMeasurementRight.lastElement();

				int revoDiff = measurement.cumulativeCrankRevolutions
						- lastMeasurementRight.cumulativeCrankRevolutions;

				if (revoDiff > 1) {
					for (int i = 0; i < revoDiff; i++) {
						if (measurement.sensor == 1) {
							int rightPower = lastMeasurementRight.instantaneousPowerInWatts
									+ ((measurement.instantaneousPowerInWatts - lastMeasurementRight.instantaneousPowerInWatts) / (i + 1))
									* ((revoDiff - i) + 1);
							rightInstantenousPowers.add(rightPower);
							leftInstantenousPowers.add(0);
							combinedInstantenousPowers.add(rightPower * 2);
							pedalPowerBalance.add((double) 0);
						}
					}
					return;
				}

				rightInstantenousPowers.add(measurement.instantaneousPowerInWatts);
				leftInstantenousPowers.add(0);
				pedalPowerBalance.add((double) 0);
				combinedInstantenousPowers.add(measurement.instantaneousPowerInWatts * 2);
			}
		}
	}

	/**
	 * Updates power zones statistics. Compares the power against the zone limits
	 * and increases the duration of the matching zone.
	 * @param power Current power in use
	 * @param duration Used duration for increasing bins
	 */
	private void updatePowerZoneStats(int power, long duration) {
		// Powers below the zone 1 lower limit are not counted in any zone. The checks assume the
		// limits ascend; with every limit left at 0, all time goes to zone 5.
		if (power >= powerZone1LowerLimit) {
			if (power >= powerZone1LowerLimit && power < powerZone2LowerLimit) {
				powerZoneStats.zone1Duration += duration;
			} else if (power < powerZone3LowerLimit) {
				powerZoneStats.zone2Duration += duration;
			} else if (power < powerZone4LowerLimit) {
				powerZoneStats.zone3Duration += duration;
			} else if (power < powerZone5LowerLimit) {
				powerZoneStats.zone4Duration += duration;
			} else {
				powerZoneStats.zone5Duration += duration;
			}
		}
	}

	/**
	 * Gets energy value accumulated so far by the sensors or power meters.
	 * Obtains required Accumulated Energy values from the CyclingPowerMeasurement
	 * objects.
	 * 
	 * @return Accumulated energy in kilojoules,
	 */
	public int accumulatedEnergyInKilojoules() {

		if (supportedSensors == 1) {
			if (powerMeasurementLeft.size() == 0) {
				return 0;
			}
			return powerMeasurementLeft.lastElement().accumulatedEnergyInKilojoules * 2;
		} else if (supportedSensors == 2) {
			if (powerMeasurementRight.size() == 0) {
				return 0;
			}
			return powerMeasurementRight.lastElement().accumulatedEnergyInKilojoules * 2;
		} else if (supportedSensors == 0) {

			// With one sensor reporting, its energy is doubled to estimate both legs; with both,
			// the two values are summed.
			if (powerMeasurementLeft.size() == 0 && powerMeasurementRight.size() == 0) {
				return 0;
			} else if (powerMeasurementLeft.size() > 0 && powerMeasurementRight.size() == 0) {
				return powerMeasurementLeft.lastElement().accumulatedEnergyInKilojoules * 2;
			} else if (powerMeasurementRight.size() > 0 && powerMeasurementLeft.size() == 0) {
				return powerMeasurementRight.lastElement().accumulatedEnergyInKilojoules * 2;
			} else {
				// If the two latest measurements are within 1000 ms of each other they are taken
				// as simultaneous.
				if (Math.abs(powerMeasurementLeft.lastElement().timestamp
						- powerMeasurementRight.lastElement().timestamp) < 1000) {
					return powerMeasurementLeft.lastElement().accumulatedEnergyInKilojoules
							+ powerMeasurementRight.lastElement().accumulatedEnergyInKilojoules;
				} else if (powerMeasurementLeft.lastElement().timestamp
						- powerMeasurementRight.lastElement().timestamp > 0) {
					// Otherwise the side that reported later uses its second-to-last value, which
					// lies closer in time to the other side's latest value; with only one stored
					// value, that one is used.
					int leftSize = powerMeasurementLeft.size();
					int searchPoint = leftSize - 2;
					if (searchPoint < 0) {
						searchPoint = powerMeasurementLeft.size() - 1;
					}
					return powerMeasurementLeft.get(searchPoint).accumulatedEnergyInKilojoules
							+ powerMeasurementRight.lastElement().accumulatedEnergyInKilojoules;
				} else if ((powerMeasurementLeft.lastElement().timestamp
						- powerMeasurementRight.lastElement().timestamp) < 0) {
					int rightSize = powerMeasurementRight.size();
					int searchPoint = rightSize - 2;
					if (searchPoint < 0) {
						searchPoint = powerMeasurementRight.size() - 1;
					}

					return powerMeasurementRight.get(searchPoint).accumulatedEnergyInKilojoules
							+ powerMeasurementLeft.lastElement().accumulatedEnergyInKilojoules;
				}

			}
		}
		// Reached for an unrecognised supported-sensor value, or in both-sensor mode never, since
		// equal timestamps are caught by the first check.
		return 0;
	}

	/**
	 * Add Cycling Power Measurement (CYCLING POWER TEST: PTS_CPM Cycling Power
	 * service: CP_Measurement). Measurement is added to list for processing and
	 * result fetching.
	 * 
	 * @param measurement
	 *           CyclingPowerMeasurement
	 */
	public void addCyclingPowerMeasurement(CyclingPowerMeasurement measurement) {
		// The first measurement from each sensor only seeds the baseline energy and the history
		// list; it has no predecessor to diff against, so no power, zone, revolution or cadence
		// update happens for it.
		if (measurement.sensor == 1 && initialAccumulatedEnergyLeft < 0) {
			initialAccumulatedEnergyLeft = measurement.accumulatedEnergyInKilojoules;
			powerMeasurementLeft.add(measurement);
			return;
		} else if (measurement.sensor == 2 && initialAccumulatedEnergyRight < 0) {
			initialAccumulatedEnergyRight = measurement.accumulatedEnergyInKilojoules;
			powerMeasurementRight.add(measurement);
			return;
		}

		// currentRevolution before this measurement; the difference after the branches is the
		// number of revolutions passed to calculateCadence.
		int oldCrankRevolutions = currentRevolution;

		boolean newData = false;

		// Both-sensor mode: a measurement is combined only if the other side's latest measurement
		// exists. A gap of more than 1000 ms and at most 2000 ms updates nothing but the history
		// list.
		if (this.supportedSensors == 0 && this.availableSensors == 0) {
			if (measurement.sensor == 2) {
				if (powerMeasurementLeft.size() != 0) {
					CyclingPowerMeasurement lastLeft = powerMeasurementLeft.lastElement();
					if (measurement.timestamp - lastLeft.timestamp <= 1000) {
						// Cadence is recomputed only when the crank event time changed; an
						// unchanged time means a repeated packet with no new revolution.
						if (measurement.lastCrankEventTimeInMillis != powerMeasurementRight.lastElement().lastCrankEventTimeInMillis) {
							newData = true;
						}

						updateInstantenousPower(measurement);
						updatePowerZoneStats(lastLeft.instantaneousPowerInWatts
								+ measurement.instantaneousPowerInWatts,
								(measurement.lastCrankEventTimeInMillis - powerMeasurementRight
										.lastElement().lastCrankEventTimeInMillis));
						currentRevolution += measurement.cumulativeCrankRevolutions
								- powerMeasurementRight.lastElement().cumulativeCrankRevolutions;
					} else if (measurement.timestamp - lastLeft.timestamp > 2000) {
						updateInstantenousPower(measurement);
						updatePowerZoneStats(
								measurement.instantaneousPowerInWatts * 2,
								(measurement.lastCrankEventTimeInMillis - powerMeasurementRight
										.lastElement().lastCrankEventTimeInMillis));
						newData = true;
					}
				}
			}
			if (measurement.sensor == 1) {
				if (powerMeasurementRight.size() != 0) {
					CyclingPowerMeasurement lastRight = powerMeasurementRight.lastElement();
					// Combine both sensors when the other one reported within a second,
					// fall back to this sensor alone after two seconds of silence
					if (measurement.timestamp - lastRight.timestamp <= 1000) {
						if (measurement.lastCrankEventTimeInMillis != powerMeasurementLeft.lastElement().lastCrankEventTimeInMillis) {
							newData = true;
						}

						updateInstantenousPower(measurement);
						updatePowerZoneStats(lastRight.instantaneousPowerInWatts
								+ measurement.instantaneousPowerInWatts,
								(measurement.lastCrankEventTimeInMillis - powerMeasurementLeft
										.lastElement().lastCrankEventTimeInMillis));
						currentRevolution += measurement.cumulativeCrankRevolutions
								- powerMeasurementLeft.lastElement().cumulativeCrankRevolutions;
					} else if (measurement.timestamp - lastRight.timestamp > 2000) {
						updateInstantenousPower(measurement);
						updatePowerZoneStats(
								measurement.instantaneousPowerInWatts * 2,
								(measurement.lastCrankEventTimeInMillis - powerMeasurementRight
										.lastElement().lastCrankEventTimeInMillis));
						newData = true;
					}
				}
			}
		} else if (this.supportedSensors == 2 || this.availableSensors == 2) {
			// Right sensor only: power is doubled to estimate both legs
			if (measurement.sensor == 2) {
				updatePowerZoneStats(measurement.instantaneousPowerInWatts * 2,
						(measurement.lastCrankEventTimeInMillis - powerMeasurementRight.lastElement().lastCrankEventTimeInMillis));

				int slaveRevos = powerMeasurementRight.lastElement().cumulativeCrankRevolutions;
				int revos = measurement.cumulativeCrankRevolutions;

				// Revolutions and cadence advance only when the cumulative count changed since the
				// previous measurement from this sensor.
				if (slaveRevos != revos) {
					currentRevolution += measurement.cumulativeCrankRevolutions
							- powerMeasurementRight.lastElement().cumulativeCrankRevolutions;
					newData = true;
				}
			}
		} else if ((this.supportedSensors == 1 || this.availableSensors == 1)
				&& measurement.sensor == 1) {
			// Left sensor only: power is doubled to estimate both legs
			updatePowerZoneStats(measurement.instantaneousPowerInWatts * 2,
					(measurement.lastCrankEventTimeInMillis - powerMeasurementLeft.lastElement().lastCrankEventTimeInMillis));

			int slaveRevos = powerMeasurementLeft.lastElement().cumulativeCrankRevolutions;
			int revos = measurement.cumulativeCrankRevolutions;

			if (slaveRevos != revos) {
				currentRevolution += measurement.cumulativeCrankRevolutions
						- powerMeasurementLeft.lastElement().cumulativeCrankRevolutions;
				newData = true;
			}
		}

		if (newData) {
			// If new crank revolutions
			long timestampForCadence = measurement.lastCrankEventTimeInMillis;
			calculateCadence(timestampForCadence, currentRevolution
					- oldCrankRevolutions);
			lastRevolutionTimestamp = timestampForCadence;
		}

		// Storing the measurement must come after the updates above, because they use
		// lastElement() of these lists as the previous measurement.
		if (measurement.sensor == 2) {
			powerMeasurementRight.add(measurement);
		}

		if (measurement.sensor == 1) {
			powerMeasurementLeft.add(measurement);
		}
	}

	/**
	 * Add Cycling Power Vector (CYCLING POWER TEST: PTS_CPVM Cycling Power
	 * service: CP_Vector). Measurement is added to list for processing and result
	 * fetching.
	 * 
	 * @param vector
	 *           CyclingPowerVector
	 */
	public void addCyclingPowerVector(CyclingPowerVector vector) {

		if (vector.sensor == 2) {
			powerVectorsRight.add(vector);
		} else if (vector.sensor == 1) {
			powerVectorsLeft.add(vector);
		}
	}

	/**
	 * Gets the bottom dead spot angle values. Values are fetched from
	 * CyclingPowerMeasurement objects' bottom dead spot angles. Values above 360
	 * are treated as missing and replaced with the previous valid value.
	 * 
	 * @param sensor
	 *           From which sensor's result this is requested (1 left, 2 right)
	 * @return Bottom dead spot value angles in degrees
	 */
	public int[] bottomDeadSpotAnglesInDegrees(int sensor) {
		if (sensor == 1) {
			// Output length is capped by both the revolution count and the stored measurements, so
			// indexing below stays in range. The size check after it can never be true, since a
			// size is never negative.
			int[] bdspLeft = new int[Math.min(currentRevolution, powerMeasurementLeft.size())];
			if (powerMeasurementLeft.size() < 0) {
				return new int[0];
			}
			int lastValue = 0;
			for (int i = 0; i < bdspLeft.length; i++) {
				// Angles above 360 carry the previous valid value forward; before any valid value,
				// 0 is used.
				if (powerMeasurementLeft.get(i).bottomDeadSpotAngleInDegrees <= 360) {
					bdspLeft[i] = powerMeasurementLeft.get(i).bottomDeadSpotAngleInDegrees;
					lastValue = powerMeasurementLeft.get(i).bottomDeadSpotAngleInDegrees;
				} else {
					bdspLeft[i] = lastValue;
				}
			}
			return bdspLeft;
		} else if (sensor == 2) {
			int[] bdspRight = new int[Math.min(currentRevolution, powerMeasurementRight.size())];
			if (powerMeasurementRight.size() < 0) {
				return new int[0];
			}
			int lastValue = 0;
			for (int i = 0; i < bdspRight.length; i++) {
				if (powerMeasurementRight.get(i).bottomDeadSpotAngleInDegrees <= 360) {
					bdspRight[i] = powerMeasurementRight.get(i).bottomDeadSpotAngleInDegrees;
					lastValue = powerMeasurementRight.get(i).bottomDeadSpotAngleInDegrees;
				} else {
					bdspRight[i] = lastValue;
				}
			}
			return bdspRight;
		}
		return new int[0];
	}

	/**
	 * Gets the cadence calculated from crank revolutions if calculation is active
	 * 
	 * @return Cadence in RPM
	 */
	public int cadenceInRPM() {
		return acceptedCadenceValue;
	}

	/**
	 * Cycling efficiency is not calculated; always returns an empty array.
	 * 
	 * @return Empty array
	 */
	public int[] cyclingEfficiencyInPercents() {
		int[] empty = new int[0];
		return empty;
	}

	/**
	 * Gets the force magnitude arrays of the newest CyclingPowerVector objects
	 * of the given sensor, keyed by the first crank measurement angle in degrees.
	 * 
	 * @param sensor
	 *           From which sensor's result this is requested (1 left, 2 right)
	 * @return HashMap from first crank measurement angle to force magnitude array
	 */
	public HashMap<Integer, int[]> cyclingPowerVectorForceData(int sensor) {
		// Angles are map keys, so two vectors with the same first angle keep only the later array.
		// The lists read here are only cleared in this class, never filled, so the map is empty
		// unless they are filled elsewhere.
		HashMap<Integer, int[]> data = new HashMap<Integer, int[]>();
		Vector<CyclingPowerVector> vectors = null;
		if (sensor == 1) {
			vectors = lastPowerVectorsLeft;
			for (CyclingPowerVector vector : vectors) {
				data.put(vector.firstCrankMeasurementAngleInDegrees,
						vector.instantaneousForceMagnitudeArray);
			}
		} else if (sensor == 2) {
			vectors = lastPowerVectorsRight;
			for (CyclingPowerVector vector : vectors) {
				data.put(vector.firstCrankMeasurementAngleInDegrees,
						vector.instantaneousForceMagnitudeArray);
			}
		}
		return data;
	}

	/**
	 * Gets all the instantaneous power values that have been measured or computed
	 * throughout current use of application.
	 * 
	 * @param sensor
	 *           Type of sensor to use for calculation (0 both, 1 left, 2 right)
	 * @return Current revolution values of instantaneous power
	 */
	public int[] instantaneousPowerInWatts(int sensor) {
		// Returns a copy as an array, so callers cannot change the internal lists; unknown sensor
		// values give an empty array.
		if (sensor == 1) {
			int[] powers = new int[leftInstantenousPowers.size()];

			for (int i = 0; i < leftInstantenousPowers.size(); i++) {
				powers[i] = leftInstantenousPowers.get(i);
			}
			return powers;
		} else if (sensor == 2) {
			int[] powers = new int[rightInstantenousPowers.size()];

			for (int i = 0; i < rightInstantenousPowers.size(); i++) {
				powers[i] = rightInstantenousPowers.get(i);
			}
			return powers;
		} else if (sensor == 0) {
			int[] powers = new int[combinedInstantenousPowers.size()];

			for (int i = 0; i < combinedInstantenousPowers.size(); i++) {
				powers[i] = combinedInstantenousPowers.get(i);
			}
			return powers;
		}
		return new int[0];
	}

	/**
	 * Gets set of angular positions with maximum force of tangential component
	 * applied to crank. Values for missed revolutions are interpolated.
	 * 
	 * @param sensor
	 *           From which sensor's result this is requested (1 left, 2 right)
	 * @return Maximum force angle values in degrees
	 */
	public int[] maximumForceAngleInDegrees(int sensor) {
		if (sensor == 1) {
			// The array holds one value per revolution; measurement i is read at output index i,
			// so after an interpolated run the indexes of measurements and outputs share i.
			int[] angles = new int[Math.min(currentRevolution, powerMeasurementLeft.size())];
			if (powerMeasurementLeft.size() == 0) {
				return new int[0];
			}
			int i = 0;
			CyclingPowerMeasurement lastMeasurement = powerMeasurementLeft.get(i);
			while (i < angles.length) {
				CyclingPowerMeasurement measurement = powerMeasurementLeft.get(i);
				int revoDiff = measurement.cumulativeCrankRevolutions
						- lastMeasurement.cumulativeCrankRevolutions;

				// The first pass compares the first measurement with itself, so revoDiff is 0 and
				// the value is copied directly.
				if (revoDiff > 1) {
					int localI = 0;
					// Interpolation advances i for every missed revolution, which can pass
					// angles.length inside this inner loop; lastMeasurement is not advanced here.
					while ((localI < revoDiff)) {
						angles[i] = lastMeasurement.maximumForceAngleInDegrees
								+ ((measurement.maximumForceAngleInDegrees - lastMeasurement.maximumForceAngleInDegrees)
										/ ((i + localI + 1) - i)) * ((i + revoDiff - localI) + 1);
						localI++;
						i++;
					}
				} else {
					angles[i] = measurement.maximumForceAngleInDegrees;
					lastMeasurement = measurement;
					i++;
				}
			}
			return angles;
		} else if (sensor == 2) {
			int[] angles = new int[Math.min(currentRevolution, powerMeasurementRight.size())];
			if (powerMeasurementRight.size() == 0) {
				return new int[0];
			}
			int i = 0;
			CyclingPowerMeasurement lastMeasurement = powerMeasurementRight.get(i);
			while (i < angles.length) {
				CyclingPowerMeasurement measurement = powerMeasurementRight.get(i);
				int revoDiff = measurement.cumulativeCrankRevolutions
						- lastMeasurement.cumulativeCrankRevolutions;

				if (revoDiff > 1) {
					int localI = 0;
					while ((localI < revoDiff)) {
						angles[i] = lastMeasurement.maximumForceAngleInDegrees
								+ ((measurement.maximumForceAngleInDegrees - lastMeasurement.maximumForceAngleInDegrees)
										/ ((i + localI + 1) - i)) * ((i + revoDiff - localI) + 1);
						localI++;
						i++;
					}
				} else {
					angles[i] = measurement.maximumForceAngleInDegrees;
					lastMeasurement = measurement;
					i++;
				}
			}
			return angles;
		}
		return new int[0];
	}

	/**
	 * Gets set of maximum force values applied tangentially to the crank.
	 * Calculates values from CyclingPowerMeasurement objects, if this information
	 * is available in them.
	 * 
	 * @param sensor
	 *           From which sensor's result this is requested (1 left, 2 right)
	 * @return Maximum force magnitude values in Newtons
	 */
	public int[] maximumForceInNewtons(int sensor) {
		if (sensor == 1) {
			int[] forces = new int[Math.min(currentRevolution, powerMeasurementLeft.size())];
			if (powerMeasurementLeft.size() == 0) {
				return new int[0];
			}
			int i = 0;
			CyclingPowerMeasurement lastMeasurement = powerMeasurementLeft.get(i);
			while (i < forces.length) {
				CyclingPowerMeasurement measurement = powerMeasurementLeft.get(i);
				int revoDiff = measurement.cumulativeCrankRevolutions
						- lastMeasurement.cumulativeCrankRevolutions;

				if (revoDiff > 1) {
					int localI = 0;
					while ((localI < revoDiff)) {
						forces[i] = lastMeasurement.maximumForceMagnitudeInNewtons
								+ ((measurement.maximumForceMagnitudeInNewtons - lastMeasurement.maximumForceMagnitudeInNewtons)
										/ ((i + localI + 1) - i)) * ((i + revoDiff - localI) + 1);
						localI++;
						i++;
					}
				} else {
					forces[i] = measurement.maximumForceMagnitudeInNewtons;
					lastMeasurement = measurement;
					i++;
				}
			}
			return forces;
		} else if (sensor == 2) {
			int[] forces = new int[Math.min(currentRevolution, powerMeasurementRight.size())];
			if (powerMeasurementRight.size() == 0) {
				return new int[0];
			}
			int i = 0;
			CyclingPowerMeasurement lastMeasurement = powerMeasurementRight.get(i);
			while (i < forces.length) {
				CyclingPowerMeasurement measurement = powerMeasurementRight.get(i);
				int revoDiff = measurement.cumulativeCrankRevolutions
						- lastMeasurement.cumulativeCrankRevolutions;

				if (revoDiff > 1) {
					int localI = 0;
					while ((localI < revoDiff)) {
						forces[i] = lastMeasurement.maximumForceMagnitudeInNewtons
								+ ((measurement.maximumForceMagnitudeInNewtons - lastMeasurement.maximumForceMagnitudeInNewtons)
										/ ((i + localI + 1) - i)) * ((i + revoDiff - localI) + 1);
						localI++;
						i++;
					}
				} else {
					forces[i] = measurement.maximumForceMagnitudeInNewtons;
					lastMeasurement = measurement;
					i++;
				}
			}
			return forces;
		}
		return new int[0];
	}

	/**
	 * Gets set of angular positions with minimum force of tangential component
	 * applied to crank. Values for missed revolutions are interpolated.
	 * 
	 * @param sensor
	 *           From which sensor's result this is requested (1 left, 2 right)
	 * @return Minimum force angle values in degrees
	 */
	public int[] minimumForceAnglesInDegrees(int sensor) {
		if (sensor == 1) {
			int[] angles = new int[Math.min(currentRevolution, powerMeasurementLeft.size())];
			if (powerMeasurementLeft.size() == 0) {
				return new int[0];
			}
			int i = 0;
			CyclingPowerMeasurement lastMeasurement = powerMeasurementLeft.get(i);
			while (i < angles.length) {
				CyclingPowerMeasurement measurement = powerMeasurementLeft.get(i);
				int revoDiff = measurement.cumulativeCrankRevolutions
						- lastMeasurement.cumulativeCrankRevolutions;

				if (revoDiff > 1) {
					int localI = 0;
					while ((localI < revoDiff)) {
						angles[i] = lastMeasurement.minimumForceAngleInDegrees
								+ ((measurement.minimumForceAngleInDegrees - lastMeasurement.minimumForceAngleInDegrees)
										/ ((i + localI + 1) - i)) * ((i + revoDiff - localI) + 1);
						localI++;
						i++;
					}
				} else {
					angles[i] = measurement.minimumForceAngleInDegrees;
					lastMeasurement = measurement;
					i++;
				}
			}
			return angles;
		} else if (sensor == 2) {
			int[] angles = new int[Math.min(currentRevolution, powerMeasurementRight.size())];
			if (powerMeasurementRight.size() == 0) {
				return new int[0];
			}
			int i = 0;
			CyclingPowerMeasurement lastMeasurement = powerMeasurementRight.get(i);
			while (i < angles.length) {
				CyclingPowerMeasurement measurement = powerMeasurementRight.get(i);
				int revoDiff = measurement.cumulativeCrankRevolutions
						- lastMeasurement.cumulativeCrankRevolutions;

				if (revoDiff > 1) {
					int localI = 0;
					while ((localI < revoDiff)) {
						angles[i] = lastMeasurement.minimumForceAngleInDegrees
								+ ((measurement.minimumForceAngleInDegrees - lastMeasurement.minimumForceAngleInDegrees)
										/ ((i + localI + 1) - i)) * ((i + revoDiff - localI) + 1);
						localI++;
						i++;
					}
				} else {
					angles[i] = measurement.minimumForceAngleInDegrees;
					lastMeasurement = measurement;
					i++;
				}
			}
			return angles;
		}
		return new int[0];
	}

	/**
	 * Gets set of minimum force values applied tangentially to the crank.
	 * Calculates values from CyclingPowerMeasurement objects, if this information
	 * is available in them.
	 * 
	 * @param sensor
	 *           From which sensor's result this is requested (1 left, 2 right)
	 * @return Minimum force magnitude values in Newtons
	 */
	public int[] minimumForceInNewtons(int sensor) {
		if (sensor == 1) {
			int[] forces = new int[Math.min(currentRevolution, powerMeasurementLeft.size())];
			if (powerMeasurementLeft.size() == 0) {
				return new int[0];
			}
			int i = 0;
			CyclingPowerMeasurement lastMeasurement = powerMeasurementLeft.get(i);
			while (i < forces.length) {
				CyclingPowerMeasurement measurement = powerMeasurementLeft.get(i);
				int revoDiff = measurement.cumulativeCrankRevolutions
						- lastMeasurement.cumulativeCrankRevolutions;

				if (revoDiff > 1) {
					int localI = 0;
					while ((localI < revoDiff)) {
						// Unlike the other interpolations, this one subtracts a scaled previous
						// value from the new value instead of scaling the difference.
						forces[i] = lastMeasurement.minimumForceMagnitudeInNewtons
								+ (measurement.minimumForceMagnitudeInNewtons - (Math.abs(lastMeasurement.minimumForceMagnitudeInNewtons / ((i + localI + 1) - i)) * ((i + revoDiff - localI) + 1)));
						localI++;
						i++;
					}
				} else {
					forces[i] = measurement.minimumForceMagnitudeInNewtons;
					lastMeasurement = measurement;
					i++;
				}
			}
			return forces;
		} else if (sensor == 2) {
			int[] forces = new int[Math.min(currentRevolution, powerMeasurementRight.size())];
			if (powerMeasurementRight.size() == 0) {
				return new int[0];
			}
			int i = 0;
			CyclingPowerMeasurement lastMeasurement = powerMeasurementRight.get(i);
			while (i < forces.length) {
				CyclingPowerMeasurement measurement = powerMeasurementRight.get(i);
				int revoDiff = measurement.cumulativeCrankRevolutions
						- lastMeasurement.cumulativeCrankRevolutions;

				if (revoDiff > 1) {
					int localI = 0;
					while ((localI < revoDiff)) {
						forces[i] = lastMeasurement.minimumForceMagnitudeInNewtons
								+ (measurement.minimumForceMagnitudeInNewtons - (Math.abs(lastMeasurement.minimumForceMagnitudeInNewtons / ((i + localI + 1) - i)) * ((i + revoDiff - localI) + 1)));
						localI++;
						i++;
					}
				} else {
					forces[i] = measurement.minimumForceMagnitudeInNewtons;
					lastMeasurement = measurement;
					i++;
				}
			}
			return forces;
		}
		return new int[0];
	}

	/**
	 * Gets the left pedal share of the combined power in percents.
	 * 
	 * @return Pedal power balance values in percents
	 */
	public Vector<Double> pedalPowerBalanceInPercents() {
		// Returns the internal vector itself, so changes by the caller alter this calculator's
		// stored balance values.
		return pedalPowerBalance;
	}

	/**
	 * Pedalling efficiency is not calculated; always returns an empty array.
	 * 
	 * @param sensor
	 *           From which sensor's result this is requested (0 both, 1 left, 2
	 *           right)
	 * @return Empty array
	 */
	public int[] pedalingEfficiencyInPercents(int sensor) {
		int[] empty = new int[0];
		return empty;
	}

	/**
	 * Accesses the power zone statistics accumulated from added measurements.
	 * 
	 * @return Power zone duration statistics
	 */
	public PowerZoneStats powerZoneStats() {
		return this.powerZoneStats;
	}

	/**
	 * Resets all measurement and vector vector arrays
	 */
	public void reset() {
		// Revolution count and stored data are cleared, but cadence state, energy baselines, zone
		// statistics and sensor settings are kept; baselines at zero or above mean the next first
		// measurement is not treated as a seed again.
		currentRevolution = 0;

		powerMeasurementLeft.clear();
		lastPowerVectorsLeft.clear();
		powerVectorsLeft.clear();

		powerMeasurementRight.clear();
		lastPowerVectorsRight.clear();
		powerVectorsRight.clear();

		leftInstantenousPowers.clear();
		rightInstantenousPowers.clear();
		combinedInstantenousPowers.clear();
		pedalPowerBalance.clear();
	}

	/**
	 * Gets total number of revolutions of crank based on crank revolutions
	 * measured according to left and right cycling sensor.
	 * 
	 * @return Revolution count
	 */
	public int revolutionCount() {
		return currentRevolution;
	}

	/**
	 * Accesses measured or computed timestamps when revolutions have been measured
	 * or computed.
	 * 
	 * @param sensor
	 *           From which sensor's result this is requested (1 left, 2 right)
	 * @return Revolution timestamps in milliseconds
	 */
	public int[] revolutionTimeStampsInMillis(int sensor) {
		if (sensor == 1) {
			// Timestamps are taken only for measurements whose cumulative revolution count changed
			// from the previous one, so the first measurement never contributes.
			if (powerMeasurementLeft.size() == 0 || supportedSensors == 2) {
				return new int[0];
			}
			Vector<Integer> timeStamps = new Vector<Integer>();
			CyclingPowerMeasurement powerMeasurement = powerMeasurementLeft.firstElement();
			for (int i = 1; i < powerMeasurementLeft.size(); i++) {
				if (powerMeasurement.cumulativeCrankRevolutions != powerMeasurementLeft
						.get(i).cumulativeCrankRevolutions) {
					timeStamps.add(powerMeasurementLeft.get(i).lastCrankEventTimeInMillis);
				}
				powerMeasurement = powerMeasurementLeft.get(i);
			}
			int[] timeStampsArray = new int[timeStamps.size()];
			for (int i = 0; i < timeStamps.size(); i++) {
				timeStampsArray[i] = timeStamps.get(i);
			}
			return timeStampsArray;
		} else if (sensor == 2) {
			if (powerMeasurementRight.size() == 0 || supportedSensors == 1) {
				return new int[0];
			}
			Vector<Integer> timeStamps = new Vector<Integer>();
			CyclingPowerMeasurement powerMeasurement = powerMeasurementRight.firstElement();
			for (int i = 1; i < powerMeasurementRight.size(); i++) {
				if (powerMeasurement.cumulativeCrankRevolutions != powerMeasurementRight
						.get(i).cumulativeCrankRevolutions) {
					timeStamps.add(powerMeasurementRight.get(i).lastCrankEventTimeInMillis);
				}
				powerMeasurement = powerMeasurementRight.get(i);
			}
			int[] timeStampsArray = new int[timeStamps.size()];
			for (int i = 0; i < timeStamps.size(); i++) {
				timeStampsArray[i] = timeStamps.get(i);
			}
			return timeStampsArray;
		}
		return new int[0];
	}

	/**
	 * Sets the information about currently available sensors.
	 * 
	 * @param availableSensors
	 *           Available sensors (0 both, 1 left, 2 right)
	 */
	public void setAvailableSensors(int availableSensors) {
		this.availableSensors = availableSensors;
	}

	/**
	 * Sets the zone limits for power zone calculation.
	 * 
	 * @param powerZone1LowerLimit lower limit for zone 1
	 * @param powerZone2LowerLimit lower limit for zone 2
	 * @param powerZone3LowerLimit lower limit for zone 3
	 * @param powerZone4LowerLimit lower limit for zone 4
	 * @param powerZone5LowerLimit lower limit for zone 5
	 */
	public void setPowerZoneLimits(int powerZone1LowerLimit, int powerZone2LowerLimit, int powerZone3LowerLimit,
			int powerZone4LowerLimit, int powerZone5LowerLimit) {
		this.powerZone1LowerLimit = powerZone1LowerLimit;
		this.powerZone2LowerLimit = powerZone2LowerLimit;
		this.powerZone3LowerLimit = powerZone3LowerLimit;
		this.powerZone4LowerLimit = powerZone4LowerLimit;
		this.powerZone5LowerLimit = powerZone5LowerLimit;
	}

	/**
	 * Sets the information about supported sensors. Available sensors are set to
	 * the same value.
	 * 
	 * @param supportedSensors
	 *           Supported sensors (0 both, 1 left, 2 right)
	 */
	public void setSupportedSensors(int supportedSensors) {
		this.supportedSensors = supportedSensors;
		// Setting supported sensors also overwrites available sensors; setAvailableSensors called
		// afterwards can then narrow what is present.
		this.availableSensors = supportedSensors;
	}

	/**
	 * Gets the top dead spot angle values. Values are fetched from
	 * CyclingPowerMeasurement objects' top dead spot angles. Negative values are
	 * treated as missing and replaced with the previous valid value.
	 * 
	 * @param sensor
	 *           From which sensor's result this is requested (1 left, 2 right)
	 * @return Top dead spot value angles in degrees
	 */
	public int[] topDeadSpotAnglesInDegrees(int sensor) {
		if (sensor == 1) {
			int[] tdspLeft = new int[Math.min(currentRevolution, powerMeasurementLeft.size())];
			if (powerMeasurementLeft.size() < 0) {
				return new int[0];
			}
			int lastValue = 0;
			for (int i = 0; i < tdspLeft.length; i++) {
				// Negative top dead spot angles carry the previous valid value forward; before any
				// valid value, 0 is used.
				if (powerMeasurementLeft.get(i).topDeadSpotAngleInDegrees >= 0) {
					tdspLeft[i] = powerMeasurementLeft.get(i).topDeadSpotAngleInDegrees;
					lastValue = powerMeasurementLeft.get(i).topDeadSpotAngleInDegrees;
				} else {
					tdspLeft[i] = lastValue;
				}
			}
			return tdspLeft;
		} else if (sensor == 2) {
			int[] tdspRight = new int[Math.min(currentRevolution, powerMeasurementRight.size())];
			if (powerMeasurementRight.size() < 0) {
				return new int[0];
			}
			int lastValue = 0;
			for (int i = 0; i < tdspRight.length; i++) {
				if (powerMeasurementRight.get(i).topDeadSpotAngleInDegrees >= 0) {
					tdspRight[i] = powerMeasurementRight.get(i).topDeadSpotAngleInDegrees;
					lastValue = powerMeasurementRight.get(i).topDeadSpotAngleInDegrees;
				} else {
					tdspRight[i] = lastValue;
				}
			}
			return tdspRight;
		}
		return new int[0];
	}
}
