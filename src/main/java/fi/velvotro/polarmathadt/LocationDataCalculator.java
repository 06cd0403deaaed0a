/*
 * Wraps the native polarmathwrapper library, which keeps GPS, altitude, ascent/descent and
 * inclinometer state in byte buffers that this object allocates and owns. The factory sizes and
 * initializes every buffer before any handler runs. Each handler passes only the buffers its
 * native call needs and reports success when that call returns 0. Getters return cached result
 * fields, which the initialize methods reset to zero.
 */
package fi.velvotro.polarmathadt;

public class LocationDataCalculator {

	/**
	 * Conversion factor used by ascentInFeet and descentInFeet before they round to 20 foot steps.
	 */
	private static final double METER_TO_FEET = 3.2808399;

    public static final int CALIBRATION_STATE_WAITING_FOR_GPS_REFERENCE_ALTITUDE = 1;

    public static final int CALIBRATION_STATE_CALIBRATION_ONGOING = 2;

    public static final int CALIBRATION_STATE_RECEIVING_DATA = 0;

    /**
     * Opaque native state, sized by the n_*ByteSize queries and null until an initialize method
     * runs; altitudeData is shared by the NMEA, pressure, tick, calibration and sport-profile
     * calls.
     */
    private byte[] altitudeData = null;
  private byte[] ascdescData = null;
  private byte[] gpsData = null;
  private byte[] inclinometerData = null;
	
	private double mSpeedInMetersPerSecond;
	private double mDistanceInMeters;

  private double mAltitudeInMeters;
  private double mAltitudeInMetersUncalibrated;
	private double mAscentInMeters;
	private double mDescentInMeters;
	private double mInclineInPercents;

	/**
	 * Allocating both buffer groups here means a handler never receives the null initial buffers.
	 */
	public static LocationDataCalculator locationDataCalculator() {
	    LocationDataCalculator ldc = new LocationDataCalculator();
        ldc.initializeDistanceAndSpeed();
        ldc.initializeAltitude();
      
        return ldc;
    }
	
	/**
	 * Private, so the factory is the only way to get an instance.
	 */
	private LocationDataCalculator() { }
	
	public double speedInMetersPerSecond() {
		return mSpeedInMetersPerSecond;
	}

    public double altitudeInMeters() {
        return mAltitudeInMeters;
    }

    public double altitudeInMetersUncalibrated() {
      return mAltitudeInMetersUncalibrated;
    }

    public double distanceInMeters() {
		return mDistanceInMeters;
	}
	
	// Rounded down to whole 5 meter steps
	public int ascentInMeters() {
	    // Example: 12.4 m gives floor(2.48) = 2, so 10; below zero it rounds away from zero, so -3
	    // m gives -5.
	    return (int) Math.floor(mAscentInMeters / 5.0) * 5;
	}
	
	/**
	 * Same 5 meter floor as ascent, so 9.9 m reports 5.
	 */
	public int descentInMeters() {
	    return (int) Math.floor(mDescentInMeters / 5.0) * 5;
	}

    // Rounded down to whole 20 feet steps
    public double ascentInFeet() {
        // Example: 100 m is 328.08 ft, /20 = 16.4, floor 16, so 320; the result is always a whole
        // multiple of 20 despite the double type.
        return (int) Math.floor(mAscentInMeters * METER_TO_FEET / 20.0) * 20;
    }

    /**
     * Same 20 foot floor as ascentInFeet.
     */
    public double descentInFeet() {
        return (int) Math.floor(mDescentInMeters * METER_TO_FEET / 20.0) * 20;
    }

	public double inclineInPercents() {
		return mInclineInPercents;
	}

    public boolean handleNMEAMessage(String message) {

        // Trimming strips surrounding whitespace and line terminators before the sentence reaches
        // the native parser; a null message throws here.
        message = message.trim();

        // An NMEA sentence can update both the GPS and the altitude buffers.
        return (n_handleNMEAMessage(gpsData, altitudeData, message) == 0);
    }

    public boolean handlePressureMeasurement(float pressureHPa) {
      
        // The false flag marks an ordinary sample; use the after-pause variant for the first
        // sample following a pause.
        return (n_handlePressureMeasurement(altitudeData, ascdescData, inclinometerData, pressureHPa, false) == 0);
    }

    public boolean handleFirstPressureMeasurementAfterPause(float pressureHPa) {
     
        return (n_handlePressureMeasurement(altitudeData, ascdescData, inclinometerData, pressureHPa, true) == 0);
    }

    /**
     * Touches only the altitude buffer.
     */
    public boolean handleSecondTick() {

      return (n_handleSecondTick(altitudeData) == 0);
    }

    public boolean handleManualCalibration(float GpsAltitude) {
        return (n_handleManualCalibrationRequest(altitudeData, GpsAltitude) == 0);
    }

    public boolean handleSpeedFromCycleSensor(float speed) {       
        return (n_handleSpeedFromCycleSensor(inclinometerData, speed) == 0);
    }

    public void handleSportProfileChangeWithGPSSettings(int sportProfile) {
        // Auto GPS selection is always passed as true, and the native result is discarded, so no
        // success is reported.
        final boolean autoGpsSelectionEnabled = true;
        n_handleSportProfileChange(altitudeData, sportProfile, autoGpsSelectionEnabled);
    }

    /**
     * Returns the raw native code rather than a boolean; compare it with the CALIBRATION_STATE
     * constants.
     */
    public int altitudeCalibrationState() {
        return n_altitudeCalibrationState(altitudeData);
    }

    /**
     * Replaces the GPS buffer with a freshly initialized one, discarding all earlier GPS state.
     */
    public void initializeDistanceAndSpeed() {
        gpsData = new byte[n_gpsDataByteSize()];      
        n_initializeGpsData(gpsData);
        
        mDistanceInMeters = 0.0;
        mSpeedInMetersPerSecond = 0.0;
    }

    /**
     * All three buffers are allocated together because the native initializer fills them in one
     * call.
     */
    public void initializeAltitude() {
        altitudeData = new byte[n_altitudeDataByteSize()];
        ascdescData  = new byte[n_ascdescDataByteSize()];
      	inclinometerData = new byte[n_inclinometerDataByteSize()];
        n_initializeAltitudeData(altitudeData, ascdescData, inclinometerData);

        mAltitudeInMeters = 0.0;
        mAltitudeInMetersUncalibrated = 0.0;
        mAscentInMeters = 0.0;
        mDescentInMeters = 0.0;
      	mInclineInPercents = 0.0;
    }

    /**
     * Only the ascent/descent buffer is replaced; the altitude and inclinometer buffers and the
     * cached fields keep their values.
     */
    public void resetAltitudeAndAscentDescentValues() {
        ascdescData = new byte[n_ascdescDataByteSize()];
        n_resetAltitudeAndAscentDescentValues(ascdescData);
    }


    /**
     * Buffer sizes come from the library, so Java never depends on the native layout.
     */
    private static native int n_altitudeDataByteSize();
    private static native int n_inclinometerDataByteSize();
    private static native int n_ascdescDataByteSize();
    private static native int n_gpsDataByteSize();

    private static native int n_initializeGpsData(byte[] gpsData);
    private static native int n_initializeAltitudeData(byte[] altitudeData, byte[] ascdescData, byte[] inclinometerData);

    private native int n_altitudeCalibrationState(byte[] altitudeData);

    private native int n_handleManualCalibrationRequest(byte[] altitudeData, float GpsAltitude);
    private native int n_handleSecondTick(byte[] altitudeData);
    private native int n_resetAltitudeAndAscentDescentValues(byte[] ascdescData);

    private native int n_handlePressureMeasurement(byte[] altitudeData, byte[] ascdescData,byte[] inclinometerData, float pressureHPa, boolean isFirstPressureMeasurementAfterPause);
    private native int n_handleSpeedFromCycleSensor(byte[] inclinometerData, float cycleSensorSpeed);
    private native int n_handleNMEAMessage(byte[] gpsData, byte[] altitudeData, String homemadePduLine);
    private native int n_handleSportProfileChange(byte[] altitudeData, int sportProfile, boolean bAutoGPSSettingSelectionEnabled);

  
    static {
        // Runs when the class is initialized, before any native call; if the library is missing,
        // an UnsatisfiedLinkError is thrown.
        System.loadLibrary("polarmathwrapper");
    }
}
