/*
 * Computes heart-rate and speed based exercise figures by passing a stored user profile (age,
 * gender, height, weight and heart-rate values) to native methods loaded through JNI. Both
 * factories fill the profile and then call initializeTrainingSession, which resets every
 * accumulator and builds the default zone limits from mHrMax. A session is driven by
 * setupTrainingSession, which chooses the sport, the sample rate and the enabled parts. Batches
 * are then passed to the updateTrainingSessionWith methods, and the trainingSession getters read
 * the running results. A separate benefit path adds zone time and calories into mTrainingData,
 * which getTrainingBenefit reads; the remaining public methods are one-shot wrappers over single
 * native calls.
 */
package fi.velvotro.polarmathadt;

import fi.velvotro.polarmathadt.types.FeedbackInput;
import fi.velvotro.polarmathadt.types.HrZones;
import fi.velvotro.polarmathadt.types.SpeedZones;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.polarmathadt.types.TrainingLoadCategory;
import fi.velvotro.polarmathadt.types.Zones;

import java.util.ArrayList;

public class ExerciseDataCalculator {

	static {
		// Runs once when the class is initialised, so every native method below is bound before
		// any instance or static helper is used; if the library cannot be loaded, class
		// initialisation fails.
		System.loadLibrary("polarmathwrapper");
	}

	/**
	 * Count of class upper limits copied by getOwnindexClassExclusiveUpperLimits; the native array
	 * must hold at least this many entries or the copy loop throws ArrayIndexOutOfBoundsException.
	 */
	private static final int NUMBER_OF_LIMITS = 6;

	private int mActivityLevel;
	private int mAge;
	private int mFitfatLimit;
	private int mGender;
	private double mHeight;
	private double mWeight;
	public short mHrMax;
	public short mHrRest;
	/**
	 * Default sitting heart rate; exerciseDataCalculatorWithUserData replaces it with a derived
	 * value, while the deprecated factory leaves it at 60 unless setHrSit is called.
	 */
	public short mHrSit = 60;
	public short mVo2Max;
	public short mAerobicThreshold;
	public short mAnaerobicThreshold;

	private Zones mSpeedZoneLimits;
	private SpeedZones mSpeedZoneStats;

	private boolean mTrainingSessionEnergyOn = true;
	private boolean mTrainingSessionStatsOn = true;
	private boolean mTrainingSessionTrainingLoadOn = true;
	private boolean mTrainingSessionZonesOn = true;
	/**
	 * Running totals for the 10-second path; calculateEnergyExpenditureForHeartRateSamples
	 * overwrites rather than adds to them, and sets the fat total to -1.
	 */
	private double mTotalEnergyExpenditureInCalories;
	private double mTotalFatEnergyExpenditureInCalories;
	private double mTotalTrainingLoad;
	/**
	 * Session energy, increased by each heart-rate batch while energy is on; it is reset only by
	 * initializeEnergyExpenditure.
	 */
	private double mTrainingSessionEnergyExpenditureInCalories;
	private double mTrainingSessionFatEnergyExpenditureInPercents;

	/**
	 * Benefit accumulator; each update call replaces it with the object the native call returns,
	 * so references taken earlier may not see later updates.
	 */
	private FeedbackInput mTrainingData;

	private HrZones mTrainingSessionHrZones;

	private short[] zoneLimitsToArray(ZoneLimits limits) {
		// The order must match the pExeParam layout documented on efIncreaseFeedbackSportzoneTime:
		// five zone upper limits first, maximum heart rate last.
		return new short[]{ limits.zone1Limit,
				limits.zone2Limit,
				limits.zone3Limit,
				limits.zone4Limit,
				limits.zone5Limit,
				limits.hrMaxLimit
		};
	}
	/**
	 * Benefit zone limits in beats per minute, filled by initDefaultFeedbackSportZones from mHrMax
	 * when initializeTrainingBenefit runs.
	 */
	private class ZoneLimits {
		public short zone1Limit;
		public short zone2Limit;
		public short zone3Limit;
		public short zone4Limit;
		public short zone5Limit;
		public short hrMaxLimit;
	}
	private ZoneLimits mZoneLimits;

	private Stats mTrainingSessionHrStats;

	private Stats mTrainingSessionSpeedStats;
	private SpeedZones mTrainingSessionSpeedZones;

	private Sport mTrainingSessionSport;
	private short mTrainingSessionSampleRate = 1;

	// State carried between continuous training load calculations; the last three are energy parts, the last one fat
	private class TrainingLoadStats {
		/**
		 * Carried between batches in the same order as the seven-slot preState array; loadState4
		 * starts at 100.0 and the others start at 0.
		 */
		public double loadState1, loadState2, loadState3, loadState4, firstNonFatEnergy, secondNonFatEnergy, fatEnergy;
	};

	private TrainingLoadStats mTlStats;;

	private double mTrainingSessionTrainingLoad;

	/**
	 * Private so that instances come only from the two factories, which both leave the profile
	 * filled and the session initialised.
	 */
	private ExerciseDataCalculator() {
	}

	private native int n_updateSpeedStats(float[] speeds, float[] distances, int len, short sampleRate);

	/**
	 * Session statistics holder; the getters read avg, max and connection_quality from the
	 * heart-rate and speed instances created in initializeStats.
	 */
	private class Stats {
		int valid_samples_count;
		int all_samples_count;
		float sum;
		float avg;
		float max;
		float connection_quality;
	};

	public int calculateRunningIndex(short[] heartRates, double[] speeds, int time) {
		// Heart rates and speeds are paired sample by sample, so a length mismatch returns -1
		// without calling native code.
		int samples = heartRates.length;
		if (samples != speeds.length) {
			return -1;
		} else {
			// time is narrowed to short, so values outside -32768..32767 wrap before reaching the
			// native call.
			return calculateRunningIndex(mHrRest, mHrMax,
					heartRates, speeds, samples, (short)time);
		}
	}

	private native short calculateRunningIndex(short hrrest, short hrmax,
											   short hr[],
											   double minPerKm[],
											   int numsamples,
											   short time);

	private native int calculateAgebasedFatfitlimit(short hrMax);

	private native double calculateCalories(short heartRate, int gender, int age, double weight, double height,
			short hrSit, short hrMax, short vo2Max);

	private native double calculateFatCalories(int gender, short hrMax, short fitfatLimit, double calories,
			short heartRate);

	private native double calculateTrainingload(short[] heartRateSamples, int len, int sampleGapsTolerance,
			double weight, double height, short vo2Max, int gender, int age, short hrRest, short hrMax,
			short aerobicThreshold, short anaerobicThreshold, int sport);

	private static native double calculateVo2max(int age, int gender, double weight, double height);

	public static int calculateVo2maxEstimate(int age, int gender, double weight, double height) {
		// Rounds the native estimate to the nearest integer, for example 41.5 becomes 42 and 41.4
		// becomes 41.
		return (int) Math.round(calculateVo2max(age, gender, weight, height));
	}

	private native short efGetExeFeedback(FeedbackInput trIncreaseData);

	private native FeedbackInput
	efIncreaseEfFeedbackSportzoneCalories(short trIncreaseTime,
										  double trIncreaseCal,
										  short[] pExeParam,
										  FeedbackInput trIncreaseData);

	/**
	 * @param pExeParam
	 *            Container with corresponding values
	 *            pExeParam[0] = rand1, upper limit of 1st HR interval
	 *            pExeParam[1] = rand2, upper limit of 2nd HR interval
	 *            pExeParam[2] = rand3, upper limit of 3rd HR interval
	 *            pExeParam[3] = rand4, upper limit of 4th HR interval
	 *            pExeParam[4] = rand5, upper limit of 5th HR interval
	 *            pExeParam[5] = hr_max, user specific max HR
	 */
	private native FeedbackInput
	efIncreaseFeedbackSportzoneTime(short seconds,
									short[] pExeParam,
									FeedbackInput trIncreaseData);

	@Deprecated
	public static ExerciseDataCalculator exerciseDataCalculatorWithParams(int age, int gender,
			double height, double weight, int activityLevel,
			short hrMax, short hrRest, short vo2Max) {
		// Profile values are stored as given without defaults: hrSit keeps 60, and the two
		// thresholds stay 0 unless the public fields are set afterwards.
		ExerciseDataCalculator calculator = new ExerciseDataCalculator();
		calculator.mAge = age;
		calculator.mGender = gender;
		calculator.mHeight = height;
		calculator.mWeight = weight;
		calculator.mActivityLevel = activityLevel;
		calculator.mHrMax = hrMax;
		calculator.mHrRest = hrRest;
		calculator.mVo2Max = vo2Max;

		// Must run after mHrMax is set, because initializeTrainingBenefit derives the benefit zone
		// limits from it.
		calculator.initializeTrainingSession();
		
		return calculator;
	}

	public static ExerciseDataCalculator exerciseDataCalculatorWithUserData(UserData userData) {
		ExerciseDataCalculator calculator = new ExerciseDataCalculator();

		calculator.mAge = userData.age;
		calculator.mGender = userData.gender;
		calculator.mHeight = userData.height;
		calculator.mWeight = userData.weight;
		calculator.mActivityLevel = userData.activityLevel;

		short mHrMax = userData.hrMax;
		// A zero or negative stored maximum falls back to an age-based native value.
		if (mHrMax <= 0) {
			mHrMax = n_calculateHrMax((short)calculator.mAge);
		}
		calculator.mHrMax = mHrMax;

		short mHrRest = userData.hrRest;
		// A zero or negative resting rate falls back to 55.
		if (mHrRest <= 0) {
			mHrRest = (short)55;
		}
		calculator.mHrRest = mHrRest;

		// Derived only after both fallbacks are applied, so it always uses the final resting and
		// maximum rates.
		calculator.mHrSit = n_calculateHrSit(mHrRest, mHrMax);

		if (userData.vo2max > 0) {
			calculator.mVo2Max = userData.vo2max;
		}
		else {
			// Without a positive stored value, the estimate is rounded from age, gender, weight
			// and height; for example 47.6 becomes 48.
			calculator.mVo2Max = (short)Math.round(n_calculateVO2max(calculator.mAge, calculator.mGender,
														calculator.mWeight, calculator.mHeight));
		}

		// Default thresholds use calculator.mHrMax, so they follow the age-based maximum when that
		// fallback was taken.
		calculator.mAerobicThreshold =
				userData.aerobicThreshold > 0 ? userData.aerobicThreshold : n_calculateDefaultAerobicThreshold(calculator.mHrMax);
		calculator.mAnaerobicThreshold =
				userData.anaerobicThreshold > 0 ? userData.anaerobicThreshold : n_calculateDefaultAnaerobicThreshold(calculator.mHrMax);

		// Runs last, because zone limits and accumulators depend on the heart-rate values resolved
		// above.
		calculator.initializeTrainingSession();
		return calculator;
	}

	/**
	 * Sets the limits at 50, 60, 70, 80 and 90 percent of hrMax, each rounded; for hrMax 190 this
	 * gives 95, 114, 133, 152, 171 and 190.
	 */
	private void initDefaultFeedbackSportZones(short hrMax, ZoneLimits limits) {
		limits.zone1Limit = (short)Math.round((double)hrMax * 0.50);
		limits.zone2Limit = (short)Math.round((double)hrMax * 0.60);
		limits.zone3Limit = (short)Math.round((double)hrMax * 0.70);
		limits.zone4Limit = (short)Math.round((double)hrMax * 0.80);
		limits.zone5Limit = (short)Math.round((double)hrMax * 0.90);
		limits.hrMaxLimit = hrMax;
	}

	private native double n_calculateCaloriesArray(short[] heartRateSamples, int len, short sampleRate,
			double[] calories, int gender, int age, double weight, double height, short hrSit, short hrMax,
			short vo2Max);

	private static native short n_calculateDefaultAerobicThreshold(short hrMax);

	private static native short n_calculateDefaultAnaerobicThreshold(short hrMax);

	private static native short n_calculateHrMax(short age);

	private static native short n_calculateHrSit(short hrRest, short hrMax);

	private native float n_calculateRecoveryTime(short[] heartRateSamples, int len, int sampleGapsTolerance,
			double weight, double height, short vo2Max, int gender, int age, short hrRest, short hrMax,
			short aerobicThreshold, short anaerobicThreshold, int activityLevel, int sport, double[] preState);

	private native double[] n_calculateTrainingloadContinuous(short[] heartRateSamples, int len, short sampleRate,
			double weight, double height, short vo2Max, int gender, int age, short hrRest, short hrMax,
			short aerobicThreshold, short anaerobicThreshold, int sport, double[] preState);

	private static native double n_calculateVO2max(int age, int gender, double weight, double height);

	private native int n_updateHrStats(short[] heartRateSamples, int len);

	private native int trainingLoadCategory(int gender, double trainingLoad);

	@Deprecated
	public double accumulateEnergyExpenditureForLast10s(int date) {
		// The int argument is passed to the native call in the heart-rate position after narrowing
		// to short.
		double caloriesPerSecond = calculateCalories((short)date, mGender, mAge, mWeight, mHeight, mHrSit, mHrMax, mVo2Max);
		// Scales the native result by 1000/6 (about 166.67), so a native value of 0.03 becomes
		// 5.0.
		double caloriesIn10s = caloriesPerSecond * 1000.0 / 6.0;;

		mTotalEnergyExpenditureInCalories += caloriesIn10s;
		// Uses mFitfatLimit, which initializeTrainingSession sets to 0, and adds the fat share of
		// the 10-second amount to its own total.
		mTotalFatEnergyExpenditureInCalories += calculateFatCalories(mGender, mHrMax, (short)mFitfatLimit, caloriesIn10s, (short)date);	
		
		return caloriesIn10s;
	}

	public double accumulateTrainingLoadForHeartRateSamples(short heartRateSamples[], int len, short sampleRate, Sport sport) {
		// Packs the carried state into the slot order the native call expects: four load states,
		// then the two non-fat energy parts, then fat energy.
		double[] preState = new double[7];
		preState[0] = mTlStats.loadState1;
		preState[1] = mTlStats.loadState2;
		preState[2] = mTlStats.loadState3;
		preState[3] = mTlStats.loadState4;
		preState[4] = mTlStats.firstNonFatEnergy;
		preState[5] = mTlStats.secondNonFatEnergy;
		preState[6] = mTlStats.fatEnergy;
		// Returns eight values: slot 0 is the load so far and slots 1 to 7 are the new state, one
		// position after their preState slots.
		double[] resultState = n_calculateTrainingloadContinuous(heartRateSamples, len, sampleRate, mWeight, mHeight,
				mVo2Max, mGender, mAge, mHrRest, mHrMax, mAerobicThreshold,
				mAnaerobicThreshold, sport.getValue(), preState);
		// The native result is written over both totals rather than added, because the carried
		// state already holds the earlier batches.
		mTotalTrainingLoad = resultState[0];
		mTrainingSessionTrainingLoad = resultState[0];
		mTlStats.loadState1 = resultState[1];
		mTlStats.loadState2 = resultState[2];
		mTlStats.loadState3 = resultState[3];
		mTlStats.loadState4 = resultState[4];
		mTlStats.firstNonFatEnergy = resultState[5];
		mTlStats.secondNonFatEnergy = resultState[6];
		mTlStats.fatEnergy = resultState[7];
		// Fat share of all energy so far; for fat 30, first 50 and second 20 the result is 30.0.
		// When all three are zero, the double division gives NaN.
		mTrainingSessionFatEnergyExpenditureInPercents = 100.0*mTlStats.fatEnergy/(mTlStats.fatEnergy + mTlStats.secondNonFatEnergy + mTlStats.firstNonFatEnergy);
		return resultState[0];
	}

	public double calculateEnergyExpenditureForHeartRateSamples(short[] heartRates, short sampleRate) {
		// Allocated per sample for the native call; only the returned kilocalorie sum is used
		// here.
		double[] calories = new double[heartRates.length];
		double caloriesKcal = n_calculateCaloriesArray(
				heartRates, heartRates.length,
				sampleRate, calories,
				mGender, mAge, mWeight, mHeight,
				mHrSit, mHrMax, mVo2Max); 
		// Kilocalories times 1000; for example 0.45 becomes 450.0.
		double totalEnergyExpenditureInCalories = caloriesKcal * 1000.0;

		mTotalEnergyExpenditureInCalories = totalEnergyExpenditureInCalories;
		// Marks the fat total as not computed on this path, in contrast to the positive values the
		// 10-second path adds.
		mTotalFatEnergyExpenditureInCalories = -1;
		
		return totalEnergyExpenditureInCalories;
	}

	private native short calculateOwnindex(
			short age,
			short gender,
			double heightMeters,
			double weightKG,
			short activityLevel,
			short averageHeartRate,
			short[] rrSamples,
			int rrSamplesCount);

	public int calculateOwnindexForRrSamples(ArrayList<Short> rrSamples,
			int averageHeartRate) {
		// Unboxes each list element, so a null element throws NullPointerException before the
		// native call.
		short[] samples = new short[rrSamples.size()];
		for (int i = 0; i < rrSamples.size(); i++) {
			samples[i] = rrSamples.get(i).shortValue();
		}
		// age, gender and activity level are narrowed to short, so values outside short range
		// wrap.
		return calculateOwnindex((short)mAge,
			(short)mGender, mHeight, mWeight, (short)mActivityLevel, (short)averageHeartRate, samples, rrSamples.size());
	}

	private native int calculateOwnzoneFatfitlimit(short gender,
			short hrMax,
			double[] rrs,
			int numRrs,
			int averageHr);

	public int calculateOwnzoneFatFitLimitForRrSamples(ArrayList<Double> rrSamples, int averageHr) {
		// Same copy as the ownindex path, but it keeps the RR values as doubles.
		double[] samples = new double[rrSamples.size()];
		for (int i = 0; i < rrSamples.size(); i++) {
			samples[i] = rrSamples.get(i).doubleValue();
		}
		return calculateOwnzoneFatfitlimit((short)mGender,
				mHrMax, samples, rrSamples.size(), averageHr);
	}

	public double calculateRecoveryTimeForHeartRateSamples(short heartRateSamples[], int len, int sampleGapsTolerance, Sport sport) {
		// Passes the current continuous training-load state read-only; unlike
		// accumulateTrainingLoadForHeartRateSamples, this call does not write mTlStats.
		double[] preState = new double[7];
		preState[0] = mTlStats.loadState1;
		preState[1] = mTlStats.loadState2;
		preState[2] = mTlStats.loadState3;
		preState[3] = mTlStats.loadState4;
		preState[4] = mTlStats.firstNonFatEnergy;
		preState[5] = mTlStats.secondNonFatEnergy;
		preState[6] = mTlStats.fatEnergy;
		// The native float is widened to double on return.
		return n_calculateRecoveryTime(heartRateSamples, len, sampleGapsTolerance, mWeight,mHeight,mVo2Max,mGender,mAge,mHrRest,mHrMax,mAerobicThreshold,mAnaerobicThreshold,mActivityLevel,sport.getValue(),preState);
	}

	public double calculateTrainingLoadForHeartRateSamples(
				short[] heartRateSamples,
				int len,
				int sampleGapsTolerance,
				Sport sport) {
		// Computes load for one batch on its own, without reading or writing the continuous
		// mTlStats state.
		return calculateTrainingload(
				heartRateSamples, len, sampleGapsTolerance, mWeight, mHeight,
				mVo2Max, mGender, mAge, mHrRest, mHrMax, mAerobicThreshold,
				mAnaerobicThreshold, sport.getValue());
	}

	public double calculateTrainingLoadTarget(
			int trainingLoadCategory, 
			int activityLevel, 
			double weightKG, 
			double heightMeters, 
			double vo2max, 
			double peakTestTrainingLoad, 
			double estrimateTrainingDurationSeconds) {
		return 0;
	}

	public int getActivityLevel() {
		return mActivityLevel;
	}

	public int getAge() {
		return this.mAge;
	}

	public int getAgeBasedOwnzoneFatFitLimit() {
		// Derived from the current mHrMax on every call; mFitfatLimit is left unchanged.
		return calculateAgebasedFatfitlimit(mHrMax);
	}

	public int getFitfatLimit() {
		return mFitfatLimit;
	}

	public int getGender() {
		return mGender;
	}

	public double getHeight() {
		return mHeight;
	}

	public int getHrMax() {
		return mHrMax;
	}

	public int getHrRest() {
		return mHrRest;
	}

	public int getHrSit() {
		return mHrSit;
	}

	public AgeGroupLimits getOwnindexAgegroupLimits() {
		// Age is narrowed to short. Fewer than two returned values yields null, so callers must
		// check for null.
		int[] limits = ownindexAgegroupLimits((short) mAge);
		if (limits.length < 2) {
			return null;
		}
		AgeGroupLimits ret = new AgeGroupLimits();
		ret.setLowerLimit(limits[0]);
		ret.setUpperLimit(limits[1]);
		return ret;

	}

	private native int[] ownindexAgegroupLimits(short age);

	public class AgeGroupLimits {
		private int lowerLimit;

		private int upperLimit;

		public int getLowerLimit() {
			return lowerLimit;
		}

		public int getUpperLimit() {
			return upperLimit;
		}

		public void setLowerLimit(int lowerLimit) {
			this.lowerLimit = lowerLimit;
		}

		public void setUpperLimit(int upperLimit) {
			this.upperLimit = upperLimit;
		}
	}

	public ArrayList<Integer> getOwnindexClassExclusiveUpperLimits() {
		// The native array is read by index, so it must hold at least NUMBER_OF_LIMITS entries.
		short[] upperLimits = ownindexClassExclusiveUpperlimits((short)mAge, (short)mGender);
		ArrayList<Integer> limits = new ArrayList<Integer>(NUMBER_OF_LIMITS);

		for (int i = 0; i < NUMBER_OF_LIMITS; i++) {
			// Each short is widened to int before being boxed into the list.
			limits.add((int) upperLimits[i]);
		}
		return limits;
	}

	private native short[] ownindexClassExclusiveUpperlimits(short age, short gender);

	public int getOwnindexClassForOwnindexValue(int ownindex) {
		// The ownindex value is narrowed to short, so values outside short range wrap before
		// classification.
		return ownindexClass((short) mAge, (short) mGender, (short) ownindex);
	}

	private native short ownindexClass(short age, short gender, short ownIndex);

	public double getTotalEnergyExpeditureInCalories() {
		return mTotalEnergyExpenditureInCalories;
	}

	public double getTotalFatEnergyExpenditureInCalories() {
		return mTotalFatEnergyExpenditureInCalories;
	}

	public double getTotalTrainingLoad() {
		return mTotalTrainingLoad;
	}

	public int getTrainingBenefit() {
		// Reads the benefit accumulator built by updateTrainingBenefitZoneTime and
		// updateTrainingBenefitZoneCalories since the last initializeTrainingBenefit.
		return efGetExeFeedback(mTrainingData);
	}

	public TrainingLoadCategory getTrainingLoadCategory(double totalTrainingLoad) {
		int n_category = trainingLoadCategory(mGender, totalTrainingLoad);		
		// The native int is used as an enum ordinal, so a value outside 0..values().length-1
		// throws ArrayIndexOutOfBoundsException.
		TrainingLoadCategory category = TrainingLoadCategory.values()[n_category];		
		
		return category;
	}

	public TrainingLoadCategory getTrainingLoadCategoryForRecoveryTime(double recoveryTime) {
		int n_trainingloadCategoryRecoveryTime = n_trainingloadCategoryRecoveryTime(recoveryTime);
		// Same ordinal mapping as getTrainingLoadCategory, with the same range rule.
		TrainingLoadCategory category = TrainingLoadCategory.values()[n_trainingloadCategoryRecoveryTime];
		
		return category;
	}

	private native int n_trainingloadCategoryRecoveryTime(double recoveryTime);

	public double getVo2Max() {
		return mVo2Max;
	}

	public double getWeigth() {
		return mWeight;
	}

	public void initializeTrainingBenefit() {
		// A fresh object is built so that later update calls start from zero time and zero
		// calories in every zone.
		mTrainingData = new FeedbackInput();
		mTrainingData.secondsZone1 = 0;
		mTrainingData.secondsZone2 = 0;
		mTrainingData.secondsZone3 = 0;
		mTrainingData.secondsZone4 = 0;
		mTrainingData.secondsZone5 = 0;
		mTrainingData.calZone1 = 0.0;
		mTrainingData.calZone2 = 0.0;
		mTrainingData.calZone3 = 0.0;
		mTrainingData.calZone4 = 0.0;
		mTrainingData.calZone5 = 0.0;
		mTrainingData.calSum = 0.0;
		mZoneLimits = new ZoneLimits();
		// Limits come from the current mHrMax; if the public field is changed later, this method
		// must run again for the limits to follow.
		initDefaultFeedbackSportZones(mHrMax, mZoneLimits);
	}

	public void initializeTrainingLoad() {
		mTlStats = new TrainingLoadStats();
		mTrainingSessionTrainingLoad = 0;
		mTrainingSessionFatEnergyExpenditureInPercents = 0.0;
		mTlStats.loadState1 = 0.0;
		mTlStats.loadState2 = 0.0;
		mTlStats.loadState3 = 0.0;
		// The fourth load state starts at 100.0, unlike the other six slots.
		mTlStats.loadState4 = 100.0;
		mTlStats.firstNonFatEnergy = 0.0;
		mTlStats.secondNonFatEnergy = 0.0;
		mTlStats.fatEnergy = 0.0;
	}

	public void initializeTrainingSession() {
		// Resets stats, zones, energy, load and benefit; benefit comes last and relies on mHrMax
		// already being set.
		initializeStats();
		initializeZones();
		initializeEnergyExpenditure();
		initializeTrainingLoad();
		initializeTrainingBenefit();
		// Only this method sets the fit-fat limit used by accumulateEnergyExpenditureForLast10s.
		mFitfatLimit = 0;
	}

	private void initializeEnergyExpenditure() {
		mTotalEnergyExpenditureInCalories = 0.0;
		mTotalFatEnergyExpenditureInCalories = 0.0;
		mTrainingSessionEnergyExpenditureInCalories = 0.0;
	}

	private void initializeStats() {
		mTrainingSessionHrStats = new Stats();
		mTrainingSessionSpeedStats = new Stats();
	}

	private void initializeZones() {
		mTrainingSessionHrZones = new HrZones();
		mTrainingSessionSpeedZones = new SpeedZones();
		mSpeedZoneLimits = new Zones();
		// Five contiguous speed bands, each upper bound equal to the next lower bound: 0-7, 7-11,
		// 11-15, 15-19 and 19-399.
		mSpeedZoneLimits.limits = new Zones.Limit[5];
		mSpeedZoneLimits.limits[0] = new Zones.Limit(0.0f, 7.0f);
		mSpeedZoneLimits.limits[1] = new Zones.Limit(7.0f, 11.0f);
		mSpeedZoneLimits.limits[2] = new Zones.Limit(11.0f, 15.0f);
		mSpeedZoneLimits.limits[3] = new Zones.Limit(15.0f, 19.0f);
		mSpeedZoneLimits.limits[4] = new Zones.Limit(19.0f, 399.0f);
	}

	private native int n_updateHrZones(short heartRateSamples[], double calories[], int len, short sampleRate, short hrMax);

	private native int n_updateSpeedZones(
			SpeedZones speedZones,
			Zones speedZoneLimits,
			float speeds[], float distances[], int len, short sampleRate);


	public void setHrSit(short hrSit) {
		mHrSit = hrSit;
	}

	/**
	 * Must set a non-null sport before heart-rate batches are passed with training load on,
	 * because that path calls sport.getValue().
	 */
	public void setupTrainingSession(Sport sport,
			short sampleRate,
			boolean stats,
			boolean energy,
			boolean trainingZones,
			boolean trainingLoad) {
		mTrainingSessionSport = sport;
		// The sample rate is used by the energy, zone, load and speed calls that follow.
		mTrainingSessionSampleRate = sampleRate;
		mTrainingSessionStatsOn = stats;
		mTrainingSessionEnergyOn = energy;
		mTrainingSessionZonesOn = trainingZones;
		mTrainingSessionTrainingLoadOn = trainingLoad;
	}

	public int trainingSessionAverageHeartRate() {
		// Math.round on a float returns an int, so an average of 142.5 gives 143.
		return Math.round(mTrainingSessionHrStats.avg);
	}

	public float trainingSessionAverageSpeed() {
		return mTrainingSessionSpeedStats.avg;
	}

	public float trainingSessionConnectionQuality() {
		return mTrainingSessionHrStats.connection_quality;
	}

	public float trainingSessionEnergyExpenditureInCalories() {
		return (float) mTrainingSessionEnergyExpenditureInCalories;
	}

	public float trainingSessionFatEnergyExpenditureInPercents() {
		return (float) mTrainingSessionFatEnergyExpenditureInPercents;
	}

	public HrZones trainingSessionHrZones() {
		return mTrainingSessionHrZones;
	}

	public int trainingSessionMaximumHeartRate() {
		// Truncates toward zero, so a maximum of 181.9 gives 181.
		return (int) mTrainingSessionHrStats.max;
	}

	public float trainingSessionMaximumSpeed() {
		return mTrainingSessionSpeedStats.max;
	}

	public SpeedZones trainingSessionSpeedZones() {
		return mTrainingSessionSpeedZones;
	}

	public int trainingSessionTrainingBenefit () {
		// Builds a separate input from the session heart-rate zones and leaves mTrainingData
		// unchanged.
		FeedbackInput input = new FeedbackInput();
		input.secondsZone1 = mTrainingSessionHrZones.zone1seconds;
		input.secondsZone2 = mTrainingSessionHrZones.zone2seconds;
		input.secondsZone3 = mTrainingSessionHrZones.zone3seconds;
		input.secondsZone4 = mTrainingSessionHrZones.zone4seconds;
		input.secondsZone5 = mTrainingSessionHrZones.zone5seconds;
		// The chained assignments store each zone's calories and add them to calSum; zones of 10,
		// 20, 30, 40 and 50 give a calSum of 150.
		input.calSum = input.calZone1 = mTrainingSessionHrZones.zone1calories;
		input.calSum += input.calZone2 = mTrainingSessionHrZones.zone2calories;
		input.calSum += input.calZone3 = mTrainingSessionHrZones.zone3calories;
		input.calSum += input.calZone4 = mTrainingSessionHrZones.zone4calories;
		input.calSum += input.calZone5 = mTrainingSessionHrZones.zone5calories;

		return efGetExeFeedback(input);
	}

	public float trainingSessionTrainingLoad() {
		return (float) mTrainingSessionTrainingLoad;
	}

	public void updateTrainingBenefitZoneCalories(int seconds, double calories) {
		// The caller's int seconds are narrowed to short; the returned object replaces
		// mTrainingData.
		mTrainingData = efIncreaseEfFeedbackSportzoneCalories((short) seconds, calories, zoneLimitsToArray(mZoneLimits), mTrainingData);

	}

	public void updateTrainingBenefitZoneTime(int time) {
		// Same narrowing to short and replacement as the calories variant, with time only.
		mTrainingData = efIncreaseFeedbackSportzoneTime((short) time, zoneLimitsToArray(mZoneLimits), mTrainingData);
	}

	public void updateTrainingSessionWithHeartRateSamples(short heartRateSamples[]) {
		int len = heartRateSamples.length;
		// Shared buffer: the energy step fills it per sample, and the zone step then reads it.
		// With energy off, the zones receive the zeros Java puts in a new array.
		double[] calories = new double[len];
		if (mTrainingSessionStatsOn) {
			n_updateHrStats(heartRateSamples, len);
		}
		if (mTrainingSessionEnergyOn) {
			// Must run before the zone update, so that n_updateHrZones gets this batch's
			// per-sample calories.
			double caloriesKcal = n_calculateCaloriesArray(
					heartRateSamples, len,
					mTrainingSessionSampleRate,
					calories,
					mGender, mAge,
					mWeight, mHeight,
					mHrSit, mHrMax, mVo2Max);
			// Adds kilocalories times 1000 to the session total, so batches accumulate across
			// calls.
			mTrainingSessionEnergyExpenditureInCalories += (caloriesKcal * 1000.0);
		}
		if (mTrainingSessionZonesOn) {
			n_updateHrZones(heartRateSamples, calories, len,
							mTrainingSessionSampleRate, mHrMax);
		}
		if (mTrainingSessionTrainingLoadOn) {
			// Carries mTlStats forward, so each batch continues the load of the previous ones
			// until initializeTrainingLoad runs.
			this.accumulateTrainingLoadForHeartRateSamples(heartRateSamples, len,
										mTrainingSessionSampleRate, mTrainingSessionSport);
		}
	}

	/**
	 * Statistics and, when zones are on, speed zones are updated here; hrSamples is not used.
	 */
	public void updateTrainingSessionWithSpeedSamples(float speeds[], int[] hrSamples, float[] distances) {
		// The length is taken from speeds, so distances must hold at least as many entries.
		int len = speeds.length;
		if (mTrainingSessionStatsOn) {
			n_updateSpeedStats(speeds, distances, len, mTrainingSessionSampleRate);
		}
		if (mTrainingSessionZonesOn) {
			// Uses the five default speed bands set in initializeZones.
			n_updateSpeedZones(mTrainingSessionSpeedZones, mSpeedZoneLimits,
					speeds, distances, len, mTrainingSessionSampleRate);
		}
	}
}
