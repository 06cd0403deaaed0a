/*
 * Builds the list of shareable statistics for one training session chosen by a natural key in the
 * launching intent. The constructor loads the session, its exercises and the user's unit and
 * physical settings, and decides whether the session is multisport. It then runs addAllRows, whose
 * add*Row helpers each read the stored session proto, first exercise and unit flags, and append at
 * most one ShareRow through addRow. An intent without the key, or a session with no exercises,
 * leaves the row list empty. The getters then expose rows by position, duration, sport symbol and
 * icon, and heart-rate figures drawn from the same state.
 */
package fi.velvotro.polarflow.activity.main.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileUtils;
import fi.velvotro.polarflow.activity.main.training.trainingresult.TrainingResultUtils;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.spec.DeviceSpec;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.Types;

import dagger.hilt.android.EntryPointAccessors;
import androidx.core.content.ContextCompat;
import timeutil.DateTimeUtils;
import app.units.UnitConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ShareDataHolder {
	/**
	 * Stays null when the intent lacks the session key. exercises holds ExerciseInterface items
	 * cast on read, and exercise is set to its first entry before any row is built.
	 */
	private TrainingSessionInterface session = null;
	private List exercises = null;
	private PhysicalInformation physicalInfo = null;

	private TrainingSession.PbTrainingSession sessionProto;
	private ExerciseInterface exercise;
	/**
	 * Sport shown for the whole session: the session's own sport for multisport, otherwise the
	 * first exercise's sport.
	 */
	private long sportId;
	private Types.PbDuration duration;
	private boolean multiSport = false;
	private String durationText = "";
	private int exerciseCount;
	private String sportName = "";
	private boolean powerSupported;
	/**
	 * These keep their defaults (metric, null swimming units, and null physicalInfo above) when no
	 * user is signed in.
	 */
	private boolean useImperialUnits = false;
	private PbSportProfileSettings.PbSwimmingUnits swimmingUnits = null;

	/**
	 * Filled once, in addAllRows call order; positions passed to getRowsAt index into this order.
	 */
	private final ArrayList<ShareRow> rows = new ArrayList<>();
	private final Context context;

	public ShareDataHolder(Context context, Intent intent) {
		this.context = context;
		// Dependencies come from the Hilt entry point declared below, resolved through the
		// application context.
		ShareDataDependencies deps = EntryPointAccessors.fromApplication(context, ShareDataDependencies.class);

		User user = EntityManager.getCurrentUser();
		// Unit and physical settings are read only for a signed-in user; without one the field
		// defaults stay in place.
		if (user != null) {
			UserPreferencesObserver up = deps.getUserPreferencesObserver();
			useImperialUnits = up.latest().getUseImperialUnits();

			swimmingUnits = SportProfileLegacyAccess.getSwimmingUnits();
			physicalInfo = deps.getPhysicalInformationAdapter().getLocalPhysicalInformation();
		}

		// Without this extra nothing is loaded, no rows are built and every getter returns its
		// field default.
		if (intent.hasExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY")) {
			session = deps.getTrainingSessionRepositoryAdapter().getTrainingSessionInterface(
					intent.getExtras().getString("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY"),
					deps.getTargetRepository());

			exercises = session.getExercises();
			// A null or empty list is logged and no rows are built.
			if (exercises == null || exercises.isEmpty()) {
				Logger.error("ShareDataHolder", "Training session exercises was null. Id: " + session.getEcosystemId());
				return;
			}
			// The first exercise feeds every single-sport row.
			exercise = (ExerciseInterface) exercises.get(0);
			Logger.info("ShareDataHolder", "exercises: " + exercises);

			exerciseCount = exercises.size();
			sessionProto = session.getTrainingSessionProto();
			Logger.info("ShareDataHolder", "tsProto: " + sessionProto);

			// a sport set on the session itself marks a multisport session
			if (sessionProto != null) {
				multiSport = sessionProto.hasSport();
			}
			Logger.info("ShareDataHolder", "isMultiSport: " + multiSport);

			duration = session.getTrainingSessionProto().getDuration();
			durationText = deps.getDurationFormatter().formatPbDuration(duration);

			// get sport id
			if (multiSport) {
				// in multisport this is the multisport id
				if (sessionProto != null) {
					sportId = sessionProto.getSport().getValue();
				}
			} else {
				sportId = exercise.getBaseProto().getSport().getValue();
			}

			// get sport name
			SportCoroutineAdapter sportAdapter = deps.getSportCoroutineAdapter();
			sportName = sportAdapter.getTranslation((int) sportId);

			SportReference sport = sportAdapter.getSport(sportId);
			DeviceSpec spec = deps.getDeviceCatalogue().getDeviceSpec(sessionProto.getModelName());
			DeviceFeatures f = new DeviceFeatures(spec, null);
			// Power rows divide by maximum aerobic power only when the sport's parent supports
			// power and the recording device supports running power; otherwise they divide by FTP.
			powerSupported = SportProfileUtils.sportSupportsPower(sport.getParentId()) && f.isRunningPowerSupported();

			// Runs last because every row builder reads the fields set above.
			addAllRows();
		}

	}

	/**
	 * Skipped for multisport. Each case returns early when its figure is absent, so a row appears
	 * only with a value. Altitude uses the statistics maximum, while ascent and descent come from
	 * the exercise base and pass through UnitConverter's flooring helpers for feet or meters.
	 */
	private void addElevationRow(DataType type) {
		PbExerciseBase base = exercise.getBaseProto();

		String value = "";
		String unit = null;
		@StringRes Integer titleRes = R.string.share_title_altitude;
		@StringRes Integer descriptionRes = null;

		if (multiSport) {
			return;
		}

		switch (type) {
			case ALTITUDE:
				ExerciseStatistics.PbExerciseStatistics statistics = exercise.getStatsProto();
				if (statistics != null && statistics.hasAltitude()) {
					value = useImperialUnits ? Integer.toString(UnitConverter.toFeetFloored(statistics.getAltitude()
							.getMaximum())) : Integer.toString(statistics.getAltitude().getMaximum());
					descriptionRes = R.string.share_description_altitude;
					titleRes = R.string.share_title_altitude;
				} else {
					return;
				}
				break;
			case ASCENT:
				if (base.hasAscent()) {
					value = useImperialUnits ? Integer.toString(UnitConverter.floorFeetToTwenty(base.getAscent()))
							: Integer.toString(UnitConverter.floorMetersToFive(base.getAscent()));
					descriptionRes = R.string.share_description_ascent;
					titleRes = R.string.share_title_ascent;
				} else {
					return;
				}
				break;
			case DESCENT:
				if (base.hasDescent()) {
					value = useImperialUnits ? Integer.toString(UnitConverter.floorFeetToTwenty(base.getDescent()))
							: Integer.toString(UnitConverter.floorMetersToFive(base.getDescent()));
					descriptionRes = R.string.share_description_descent;
					titleRes = R.string.share_title_descent;
				} else {
					return;
				}
				break;
		}

		// The unit follows the imperial flag for all three types.
		unit = useImperialUnits ? context.getString(R.string.feet_sign) : context.getString(R.string.meter_sign);
		addRow(value, unit, null, type, titleRes, descriptionRes);
	}

	/**
	 * Skipped for multisport or missing cadence statistics. The special-sport check chooses which
	 * pair of string resources is used, and type picks the average or the maximum value. The unit
	 * slot receives the sport's title text.
	 */
	private void addCadenceRow(DataType type) {
		PbExerciseBase base = exercise.getBaseProto();
		@StringRes int title = R.string.share_title_cadence_summary;
		@StringRes int description;
		@StringRes int sport = R.string.share_description_cadence_unit_run;
		@StringRes int unit;
		String value;
		if (multiSport) {
			return;
		}

		ExerciseStatistics.PbExerciseStatistics statistics = exercise.getStatsProto();
		if (statistics != null && statistics.hasCadence()) {
			if (TrainingAnalysisHelper.isSpecialSport(base.getSport().getValue())) {
				sport = R.string.share_description_cadence_unit_bike;
				unit = R.string.share_description_cadence_unit_bike_unit;
			} else {
				sport = R.string.share_description_cadence_unit_run;
				unit = R.string.share_description_cadence_unit_run_unit;
			}

			if (type == DataType.AVERAGE_CADENCE) {
				value = Integer.toString(statistics.getCadence().getAverage());
				description = sport;
			} else { // MAX
				value = Integer.toString(statistics.getCadence().getMaximum());
				description = unit;
			}

			addRow(value, context.getString(TrainingResultUtils.getSportTitleResId((int) base.getSport().getValue())),
					null, type,
				   title, description);
		}
	}

	/**
	 * Multisport uses only the session calories. Single sport prefers the first exercise's
	 * calories and falls back to the session total; with neither, no row is added.
	 */
	private void addCaloriesRow() {
		String value;
		String unit;

		if (multiSport) {
			if (!sessionProto.hasCalories()) {
				unit = null;
				value = null;
			} else {
				unit = context.getString(R.string.kcal);
				value = Integer.toString(sessionProto.getCalories());
			}
		} else { // singlesport
			PbExerciseBase base = exercise.getBaseProto();
			if (base.hasCalories()) {
				unit = context.getString(R.string.kcal);
				value = Integer.toString(base.getCalories());
			} else if (!sessionProto.hasCalories()) {
				unit = null;
				value = null;
			} else {
				unit = context.getString(R.string.kcal);
				value = Integer.toString(sessionProto.getCalories());
			}
		}

		if (value == null) return;

		addRow(value, unit, null, DataType.CALORIES, R.string.share_title_calories_burned, R.string.share_description_calories);
	}

	/**
	 * Multisport formats the session distance in miles or kilometers and picks the label from the
	 * session sport. Single sport takes value and unit together from getDistanceLabelPair. A
	 * missing value or unit drops the row.
	 */
	private void addDistanceRow() {
		String value = null;
		String unit = null;

		if (multiSport) {
			if (sessionProto.hasDistance()) {
				value = useImperialUnits ? UnitConverter.formatMiles(sessionProto.getDistance()) : UnitConverter
						.formatKilometers(sessionProto.getDistance());
				boolean isSpecial = TrainingAnalysisHelper.isSpecialSport(sportId);
				boolean isSwimming = TrainingAnalysisHelper.isSwimmingSport(sportId);
				unit = TrainingAnalysisHelper.getSwimmingDistanceUnitLabel(isSpecial, isSwimming, useImperialUnits,
																		   swimmingUnits, null);
			}
		} else { // singlesport
			ExerciseStatistics.PbExerciseStatistics statistics = exercise.getStatsProto();
			PbExerciseBase base = exercise.getBaseProto();

			Pair<String, String> labels = TrainingAnalysisHelper
					.getDistanceLabelPair(sessionProto, base, statistics, swimmingUnits, useImperialUnits);

			if (labels != null) {
				value = labels.first;
				unit = labels.second;
			}
		}

		if (value == null || unit == null) return;

		// Shortens long numbers according to their integer part: "123.45" splits to ["123","45"]
		// and loses its last character to become "123.4", "1234.5" becomes "1234", and "12.34" is
		// kept.
		String[] two = value.split("[,.]+");
		if (two[0].length() == 3 && two.length == 2) {
			value = value.substring(0, value.length() - 1);
		} else if (two[0].length() >= 4) {
			value = two[0];
		}

		addRow(value, unit, null, DataType.DISTANCE, R.string.share_title_distance, R.string.share_description_distance);
	}

	/**
	 * Fat consumption comes from the session's training load in multisport and from the first
	 * exercise's otherwise; either missing part skips the row.
	 */
	private void addFatConsumptionRow() {
		int fatConsumption;

		if (multiSport) {
			if (sessionProto == null || !(sessionProto.hasTrainingLoad() && sessionProto.getTrainingLoad().hasFatConsumption())) return;

			fatConsumption = sessionProto.getTrainingLoad().getFatConsumption();
		} else { // singlesport
			PbExerciseBase base = exercise.getBaseProto();
			if (!base.hasTrainingLoad() || !base.getTrainingLoad().hasFatConsumption()) return;

			fatConsumption = base.getTrainingLoad().getFatConsumption();
		}

		addRow(String.valueOf(fatConsumption), context.getResources().getString(R.string.calories_burned_from_fat), null,
			   DataType.FAT_CONSUMPTION, R.string.share_title_calories_burned, R.string.share_description_fat_consumption);
	}

	/**
	 * The value comes from getHeartRateValue, so no row is added whenever that returns null.
	 */
	private void addHeartRateRow(DataType type) {
		String value = getHeartRateValue(type);
		if (value == null) return;

		// Text before the first slash becomes the unit and the next piece the secondary unit; with
		// no slash the whole string is the unit.
		String[] s = context.getString(R.string.bpm_sign).split("[/]+");
		String unit = s[0];
		String second = s.length > 1 ? s[1] : null;

		// AVERAGE_HR keeps the general description; minimum and maximum get their own.
		int description = R.string.share_description_hr;
		if (type == DataType.MAX_HR) {
			description = R.string.share_description_max_hr;
		} else if (type == DataType.MIN_HR) {
			description = R.string.share_description_min_hr;
		}
		if (unit == null) return;

		addRow(value, unit, second, type, R.string.share_title_hr_summary, description);
	}

	/**
	 * Only for single sport with left/right balance statistics.
	 */
	private void addBalanceRow() {
		if (multiSport) return;

		ExerciseStatistics.PbExerciseStatistics statistics = exercise.getStatsProto();
		if (statistics != null && statistics.hasLeftRightBalance()) {

			// The average is the left share in percent, and the right share is its complement:
			// 48.6 rounds to 49, giving "49/51".
			int leftBalance = Math.round(statistics.getLeftRightBalance().getAverage());
			int rightBalance = 100 - leftBalance;
			String value = leftBalance + "/" + rightBalance;
			String unit = null;

			addRow(value, unit, null, DataType.LEFT_RIGHT_BALANCE, R.string.share_title_left_right_balance,
				   R.string.heading_subtitle_left_right_balance);
		}
	}

	/**
	 * Central sink for every row. It rejects a row lacking type, value, title or description,
	 * allows null units, and resolves the title and description strings when the row is built.
	 */
	private void addRow(final String value,
						final String unit,
						final String secondaryUnit,
						final DataType type,
						@StringRes final Integer title,
						@StringRes final Integer description) {

		if (rows == null || type == null || value == null || title == null || description == null) {
			return;
		}

		ShareRow r = new ShareRow();
		r.value = value;
		r.type = type;
		r.title = context.getString(title);
		r.description = context.getString(description);
		r.unit = unit;
		r.secondaryUnit = secondaryUnit;

		rows.add(r);
	}

	/**
	 * Skipped for multisport, when no session is loaded, or when the exercise has no power
	 * statistics. Both average and maximum are formatted in the chosen view, and type decides
	 * which one becomes the row.
	 */
	private void addPowerRow(DataType type) {
		PbExerciseBase base = exercise.getBaseProto();
		ExerciseStatistics.PbExerciseStatistics statistics = exercise.getStatsProto();
		String value;
		String value2;
		String unit;

		if (multiSport) {
			return;
		}

		if (statistics == null || session == null) {
			return;
		}

		if (!statistics.hasPower()) {
			return;
		}

		User user = EntityManager.getCurrentUser();
		// Physical figures recorded with the session take precedence over the user's current local
		// ones.
		PhysicalInformation pi = session.getUserPhysicalInformation();
		float weight;
		int ftp;
		int max;
		float divider = 1;

		if (pi == null) {
			max = physicalInfo.getMaximumAerobicPower().getValue();
			ftp = physicalInfo.getFunctionalThresholdPower().getValue();
			weight = physicalInfo.getWeight();
		} else {
			max = pi.getMaximumAerobicPower().getValue();
			ftp = pi.getFunctionalThresholdPower().getValue();
			weight = pi.getWeight();
		}

		PbSportProfileSettings.PbPowerView view = PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT;

		// The sport profile's power view applies only for a signed-in user; otherwise watts are
		// shown. The divider is maximum aerobic power when powerSupported holds, else FTP.
		if (user != null) {
			view = SportProfileLegacyAccess.getPowerView(base.getSport().getValue());
			divider = powerSupported ? max : ftp;

			// A divider that rounds to zero cannot give a percentage, so the FTP-percent view
			// falls back to watts.
			if (Math.round(divider) == 0 && view == PbSportProfileSettings.PbPowerView.POWER_VIEW_FTP_PERCENT) {
				Logger.warn("ShareDataHolder", "Power value is zero. Show Watts instead of percentage");
				view = PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT;
			}
		}

		if (view == PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT_PER_KG) {
			// Watts per kilogram with two decimals in the default locale: 250 W over 70 kg gives
			// "3.57", possibly with a comma as separator.
			float valueFloat = statistics.getPower().getAverage() / weight;
			float valueFloat2 = statistics.getPower().getMaximum() / weight;

			unit = context.getString(R.string.share_description_watts_kg);
			value = String.format(Locale.getDefault(), "%.2f", valueFloat);
			value2 = String.format(Locale.getDefault(), "%.2f", valueFloat2);

		} else if (view == PbSportProfileSettings.PbPowerView.POWER_VIEW_FTP_PERCENT) {
			int percent;
			int percent2;

			if (divider > 0) {
				// Truncated percent of the divider: a 250 W average against 300 gives 83.
				percent = (int) (statistics.getPower().getAverage() / divider * 100);
				percent2 = (int) (statistics.getPower().getMaximum() / divider * 100);
			} else {
				percent = 0;
				percent2 = 0;
			}

			// Percent is shown in both cases, matching the value computed above.
			unit = context.getString(R.string.percent_sign);
			value = Integer.toString(percent);
			value2 = Integer.toString(percent2);

		} else { // POWER_VIEW_WATT
			value = Integer.toString(statistics.getPower().getAverage());
			value2 = Integer.toString(statistics.getPower().getMaximum());
			unit = context.getString(R.string.watts_sign);
		}

		if (type == DataType.AVERAGE_POWER) {
			addRow(value, unit, null, type, R.string.share_title_power, R.string.share_description_power_average);

		} else if (type == DataType.MAX_POWER) {
			addRow(value2, unit, null, type, R.string.share_title_power, R.string.share_description_power_max);
		}
	}

	/**
	 * Skipped for multisport. The helper decides between pace and speed and builds both texts; no
	 * summary means no row. Type selects the average or maximum value and its matching pace or
	 * speed description.
	 */
	private void addSpeedRow(DataType type) {
		boolean showAsPace;

		if (multiSport) {
			return;
		}

		PbExerciseBase base = exercise.getBaseProto();
		showAsPace = TrainingAnalysisHelper.shouldShowSpeedAsPace(sessionProto, base, multiSport);

		TrainingAnalysisHelper.SpeedSummary summary =
			TrainingAnalysisHelperKotlin.buildSpeedTexts(base, exercise.getStatsProto(),
														 swimmingUnits, useImperialUnits, showAsPace, true);

		if (summary == null) return;

		String value = null;
		@StringRes int description = R.string.share_description_pace_average;
		if (type == DataType.AVERAGE_SPEED) {
			value = summary.averageValue;
			description = showAsPace ? R.string.share_description_pace_average : R.string.share_description_speed_average;

		} else if (type == DataType.MAX_SPEED) {
			value = summary.maxValue;
			description = showAsPace ? R.string.share_description_pace_max : R.string.share_description_speed_max;
		}

		if (value == null) return;

		// Values whose integer part has three or more digits lose their decimals, so "123.4"
		// becomes "123". Values with no comma or period, or with shorter integer parts, stay as
		// they are.
		String[] two = value.split("[,.]+");
		if (two[0].length() >= 3) {
			value = two[0];
		}

		String unit = summary.unit;
		String second = summary.secondaryUnit;

		addRow(value, unit, second, type, R.string.share_title_speed_summary, description);
	}

	/**
	 * Shows only the date of the first exercise's start, read in UTC and printed with Joda's short
	 * date style for the default locale.
	 */
	private void addStartTimeRow() {
		PbExerciseBase base = exercise.getBaseProto();

		if (!base.hasStart()) return;

		String value = "";
		String unit = null;
		String second = null;
		DateTimeFormatter formatter = DateTimeFormat.shortDate();
		DateTime startTime = DateTimeUtils.toZonedDateTime(base.getStart(), DateTimeZone.UTC);
		value = formatter.print(startTime);

		addRow(value, unit, second, DataType.START_TIME, R.string.share_title_start_time, R.string.share_description_startTime);
	}

	/**
	 * The call order here fixes row order, which getRowsAt positions depend on.
	 */
	private void addAllRows() {
		addDistanceRow();
		addHeartRateRow(DataType.AVERAGE_HR);
		addCaloriesRow();

		addSpeedRow(DataType.AVERAGE_SPEED);
		addStartTimeRow();
		addHeartRateRow(DataType.MIN_HR);
		addHeartRateRow(DataType.MAX_HR);
		addFatConsumptionRow();

		addSpeedRow(DataType.MAX_SPEED);
		addCadenceRow(DataType.AVERAGE_CADENCE);
		addCadenceRow(DataType.MAX_CADENCE);

		addElevationRow(DataType.ASCENT);
		addElevationRow(DataType.DESCENT);
		addElevationRow(DataType.ALTITUDE);

		addPowerRow(DataType.AVERAGE_POWER);
		addPowerRow(DataType.MAX_POWER);
		addBalanceRow();
	}

	/**
	 * Returns rows in the order of positions, repeating duplicates. Positions at or beyond the row
	 * count are skipped, and positions must not be negative.
	 */
	public List getRowsAt(int []positions) {
		List selected = new ArrayList();
		for (int position : positions) {
			if (rows.size() > position) {
				selected.add(rows.get(position));
			}
		}
		return selected;
	}

	/**
	 * Returns the internal list itself, so changes made by callers show up here.
	 */
	public List<ShareRow> getRows() {
		return rows;
	}

	public String getDurationText() {
		return durationText;
	}

	public long getDurationMillis() {
		return DateTimeUtils.durationToMillis(duration);
	}
	public List getExercises() {
		return exercises;
	}

	public int getExerciseCount() {
		return exerciseCount;
	}

	/**
	 * Maps the sport id to its icon-font symbol string through IconFont.
	 */
	public String getSportName() {
		return IconFont.codeToSymbolString((int) sportId);
	}

	/**
	 * Les Mills sports index a typed-array resource by their offset from the lowest Les Mills id:
	 * the lowest id reads entry 0, the next one entry 1. The navi flag picks between two arrays,
	 * and the array is recycled before the drawable is loaded.
	 */
	public Drawable getSportIcon(boolean navi) {
		// null for sports other than Les Mills sports
		if (SportId.isLesMillsSport(sportId)) {
			Resources resources = context.getResources();
			TypedArray ar = navi ? resources.obtainTypedArray(R.array.leMillsSportNaviActivityIcons) : resources
					.obtainTypedArray(R.array.leMillsSportActivityIcons);
			int index = (int) sportId - SportId.getMinLesMillsSportId();
			int resId = ar.getResourceId(index, 0);
			ar.recycle();
			return ContextCompat.getDrawable(context, resId);
		} else {
			return null;
		}
	}

	public TrainingSessionInterface getSession() {
		return session;
	}

	/**
	 * Multisport needs only session heart rate; single sport also requires a maximum above zero.
	 */
	public boolean hasHeartRate() {
		if (multiSport) {
			return sessionProto != null && sessionProto.hasHeartRate();
		}
		return exercise.getStatsProto() != null && exercise.getStatsProto().hasHeartRate()
				&& exercise.getStatsProto().getHeartRate().getMaximum() > 0;
	}

	public boolean isMultiSport() {
		return multiSport;
	}

	/**
	 * One data choice of the share mask: its glyph and its name, as the data list shows them.
	 */
	public static class MaskData {
		public String typeAsIcon;
		public String typeAsText;
	}

	/**
	 * One display row: raw value and unit texts plus the already resolved title and description.
	 */
	public static class ShareRow {
		public DataType type;
		public String value;
		public String unit;
		public String secondaryUnit;
		public String title;
		public String description;
	}

	/**
	 * Row kinds; addAllRows, not this declaration order, sets the row order.
	 */
	public enum DataType {
		DISTANCE,
		AVERAGE_HR,
		CALORIES,
		AVERAGE_SPEED,
		START_TIME,
		MIN_HR,
		MAX_HR,
		MAX_SPEED,
		AVERAGE_CADENCE,
		MAX_CADENCE,
		FAT_CONSUMPTION,
		ASCENT,
		DESCENT,
		ALTITUDE,
		AVERAGE_POWER,
		MAX_POWER,
		LEFT_RIGHT_BALANCE
	}

	/**
	 * Sums time in the given 1-based zone over all exercises, so zone 1 reads index 0. Exercises
	 * without zone data, or without a time in that zone, add nothing. zone must be at least 1 and
	 * within each exercise's zone count.
	 */
	public long getHeartRateZoneTime(int zone) {
		long duration = 0;
		for (Object o : exercises) {
			ExerciseInterface exerciseItem = (ExerciseInterface) o;
			if (exerciseItem.getZonesProto() != null && exerciseItem.getZonesProto().getHeartRateZoneCount() > 0
					&& exerciseItem.getZonesProto().getHeartRateZone(zone - 1).hasInZone())
				duration += DateTimeUtils
						.durationToMillis(exerciseItem.getZonesProto().getHeartRateZone(zone - 1).getInZone());
		}
		return duration;
	}

	/**
	 * Multisport reads only the session's average and maximum, so MIN_HR yields null there. Single
	 * sport prefers exercise statistics: the average needs a maximum above zero and otherwise
	 * falls back to the session, the minimum has no fallback, and the maximum falls back to the
	 * session when the exercise lacks heart rate.
	 */
	public String getHeartRateValue(DataType type) {
		String value = null;
		boolean s;
		if (multiSport) {
			if (!sessionProto.hasHeartRate()) return value;
			if (type == DataType.AVERAGE_HR) {
				value = Integer.toString(sessionProto.getHeartRate().getAverage());
			} else if (type == DataType.MAX_HR) {
				value = Integer.toString(sessionProto.getHeartRate().getMaximum());
			}
		} else { // singlesport
			ExerciseStatistics.PbExerciseStatistics statistics = exercise.getStatsProto();
			s = statistics != null && statistics.hasHeartRate();
			if (type == DataType.AVERAGE_HR) {
				if (s && statistics.getHeartRate().getMaximum() > 0) {
					value = Integer.toString(statistics.getHeartRate().getAverage());
				} else if (sessionProto.hasHeartRate() && sessionProto.getHeartRate().getMaximum() > 0) {
					value = Integer.toString(sessionProto.getHeartRate()
													   .getAverage()); // if training session has hr, use that even when exercise hasn't
				}
			} else if (type == DataType.MIN_HR) {
				if (s) {
					value = Integer.toString(statistics.getHeartRate().getMinimum());
				}
			} else if (type == DataType.MAX_HR) {
				if (s) {
					value = Integer.toString(statistics.getHeartRate().getMaximum());
				} else if (sessionProto.hasHeartRate()) {
					value = Integer.toString(sessionProto.getHeartRate().getMaximum());
				}
			}
		}
		return value;
	}

	/**
	 * Hilt entry point that the constructor resolves to reach the repositories and helpers it
	 * needs.
	 */
	public interface ShareDataDependencies {
		TrainingSessionTargetRepository getTargetRepository();
		PhysicalInformationCoroutineJavaAdapter getPhysicalInformationAdapter();
		UserPreferencesObserver getUserPreferencesObserver();
		@NonNull DurationFormatter getDurationFormatter();
		TrainingSessionRepositoryCoroutineJavaAdapter getTrainingSessionRepositoryAdapter();
		@NonNull DeviceCatalogue getDeviceCatalogue();
		@NonNull SportCoroutineAdapter getSportCoroutineAdapter();
	}
}
