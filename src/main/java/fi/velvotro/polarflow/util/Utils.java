/*
 * Static helpers shared across the app that format durations and clock times for display, convert
 * between protobuf date, time and duration messages, epoch milliseconds and ISO 8601 strings
 * through Joda-Time, convert distance, pace and altitude units, handle image files with EXIF-aware
 * rotation and downscaling, work out calendar weeks from the user's start-of-week setting, and
 * draw text or numbers into bitmaps. The class keeps no instance state; what it shares is static
 * formatters, constants and the mutable sync limit. Most display formatters build on
 * formatHoursMinutesSeconds, which splits milliseconds into hour, minute and second strings that
 * are then placed into string resources. Protobuf system date-times are read and written as UTC
 * wall time, while local date-times carry an offset in minutes that is turned into a fixed Joda
 * zone before any conversion.
 */
package fi.velvotro.polarflow.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.view.custom.PolarFont;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.Weeks;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

@SuppressWarnings({"unused", "SpellCheckingInspection", "WeakerAccess"})
public class Utils {
	// Log tag passed to the FlowLog calls in this class.
	private static final String TAG = Utils.class.getSimpleName();

	// Pattern for day identifiers written as eight digits with no separators, such as 20141001.
	public static final String DAY_ID_FORMAT = "yyyyMMdd";
	// Prints the same eight-digit day form as DAY_ID_FORMAT; formatMillisToFolderYYYYMMDD applies
	// it to an instant in the device's default zone.
	public static final DateTimeFormatter DAY_FOLDER_FORMATTER = DateTimeFormat
			.forPattern("YYYYMMdd");
	// getDeviceTimeString and getDeviceTimeStringWithSeconds choose between these by the device's
	// 24-hour setting; "hh" is the 12-hour clock paired with the "a" AM/PM marker, "HH" is the
	// 24-hour clock.
	private static final String TIME_12_FORMAT = "hh:mm a";
	private static final String TIME_12_FORMAT_WITH_SECONDS = "hh:mm:ss a";
	private static final String TIME_24_FORMAT = "HH:mm";
	private static final String TIME_24_FORMAT_WITH_SECONDS = "HH:mm:ss";
	// isSmartNotificationsSupported compares this API level with Build.VERSION.SDK_INT.
	public static final int POLAR_NOTIFICATION_SERVICE_MIN_SDK = 21;

	// Not final, so it can be changed at run time; it sets the length of the timestamp window
	// built by initActivitySyncInHoursMaxAttempts and therefore how many syncs
	// isActivitySyncAllowed accepts per hour.
	public static int MAX_ACTIVITY_SYNCS_IN_HOUR = 20;

	// Each unit is built from the one before it, so DAY_IN_MS is 86,400,000; being long keeps
	// products such as hours times HOUR_IN_MS in formatPbDurationToMillis in 64-bit arithmetic.
	public static final long SECOND_IN_MS = 1000;
	public static final long MINUTE_IN_MS = 60 * SECOND_IN_MS;
	public static final long HOUR_IN_MS = 60 * MINUTE_IN_MS;
	public static final long DAY_IN_MS = 24 * HOUR_IN_MS;

	// 86,400,000 / 1,000 = 86,400 seconds per day.
	public static final long DAY_IN_SECS = DAY_IN_MS / SECOND_IN_MS;

	public static final int DEFAULT_SPORT_ID_OTHER = 16;
	public static final float DEFAULT_MET_VALUE = 0.875f;
	public static final int DEFAULT_STEP_VALUE = 0;
	// Size in bytes of a Java int.
	public static final int INT_IN_BYTES = 4;

	// Inclusive bounds of the sport id range tested by the range-check method near the end of the
	// class: 128 to 142 both count.
	public static final int LES_MILLS_SPORT_ID_START_VALUE = 128;
	public static final int LES_MILLS_SPORT_ID_END_VALUE = 142;

	// Alpha values on the 0–255 scale: 77 is about 30% opacity, 40 about 16% and 153 exactly 60%.
	public static final int ZONE_ALPHA_DEFAULT = 77;
	public static final int ZONE_ALPHA_PHASED_BACKGROUND = 40;
	public static final int ZONE_ALPHA_PHASED_OVERLAY = 153;

	// Same value as Build.VERSION_CODES.M, which isAndroidVersionMarshmallowOrNewer compares
	// against directly.
	public static final int ANDROID_MARSHMALLOW_API_LEVEL_ = 23;

	// Builds a DecimalFormat pattern of `digits` zeros, which pads to at least that many digits
	// without truncating: (7, 3) uses "000" and gives "007", while (1234, 2) gives "1234". The
	// assert runs only when assertions are enabled, so a zero count otherwise reaches
	// DecimalFormat unchecked.
	public static String intToString(int number, int digits) {
		assert (digits > 0) : "Invalid number of digits";

		char[] zeros = new char[digits];
		Arrays.fill(zeros, '0');
		DecimalFormat df = new DecimalFormat(String.valueOf(zeros));
		return df.format(number);
	}

	// Wraps toBytes; on IOException it prints the trace and returns an empty array, so the caller
	// sees the same result for an unreadable file and an empty one.
	public static byte [] toBytesSilent(File file) {
		try {
			return toBytes(file);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[]{};
		}
	}

	// Copies the stream to its end in 8 KiB chunks and returns everything read; the stream is not
	// closed here, so the caller keeps ownership of it.
	public static byte[] readToBytes(InputStream input) throws IOException {
		byte[] buffer = new byte[8192];
		int bytesRead;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// read returns -1 only at end of stream; a read of zero bytes simply loops again.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
		return output.toByteArray();
	}

	@SuppressLint("NewApi")
	public static void setFormatedTime(TextView textView, long timeInMs) {
		// Uses the view's own context so the two-argument getFormatedTime can resolve its string
		// resources.
		String formatedTime = getFormatedTime(textView.getContext(),timeInMs);
		textView.setText(formatedTime);
	}

	@SuppressLint("NewApi")
	public static void setFormattedTimeBalance(TextView textView, long timeInMs) {
		// Same as setFormatedTime, except the hour tier comes from the goal-reach resource in
		// getFormattedTimeBalance.
		String formattedTimeBalance = getFormattedTimeBalance(textView.getContext(),timeInMs);
		textView.setText(formattedTimeBalance);
	}

	public static void setFormatedTime(TextView textView, long timeInMs, int hoursResId, int minutesResId) {
		// Lets the caller supply both templates instead of the day-activity resources.
		String formatedTime = getFormatedTime(textView.getContext(), timeInMs, hoursResId, minutesResId);
		textView.setText(formatedTime);
	}

	// Seconds are dropped and there is no day tier: 3,725,000 ms splits into "1","2","5" and fills
	// the hours template with "1" and "2", while 125,000 ms has zero hours and fills the minutes
	// template with "2". Hours are not wrapped, so 26 hours shows as 26.
	public static String getFormatedTime(Context context, long timeInMs, int hoursResId, int minutesResId) {
		String[] hhmmss = formatHoursMinutesSeconds(timeInMs, false);
		String formatedTime;

		// Formatting time. Show hours only if > 0.
		if (Integer.parseInt(hhmmss[0]) > 0) {
			formatedTime = context.getString(hoursResId, hhmmss[0], hhmmss[1]);
		} else {
			formatedTime = context.getString(minutesResId, hhmmss[1]);
		}

		return formatedTime;
	}

	// Picks one of three templates: days and hours when a whole day has passed, hours and minutes
	// when a whole hour has, otherwise minutes only. For 90,000,000 ms (25 h) daysPart is 1 and
	// the hour value is 25 % 24 = 1, so the days template gets the integers 1 and 1 and the
	// minutes are dropped.
	public static String getFormatedTime(Context context, long timeInMs) {
		String[] hhmmss = formatHoursMinutesSeconds(timeInMs, false);
		String formatedTime;

		// The integer divisions floor at each step, giving the same result as timeInMs /
		// DAY_IN_MS.
		int daysPart = (int) (( ( ( timeInMs / SECOND_IN_MS) / 3600) / 24));
		// Formatting time. Show hours only if > 0.
		if(daysPart > 0) {
			// The day template receives ints, while the other two receive the padded-or-not
			// strings from hhmmss.
			formatedTime = context.getString(R.string.day_activity_time_format_days, daysPart, Integer.parseInt(hhmmss[0]) % 24);
		}
		else if (Integer.parseInt(hhmmss[0]) > 0) {
			formatedTime = context.getString(R.string.day_activity_time_format_hours, hhmmss[0], hhmmss[1]);
		} else {
			formatedTime = context.getString(R.string.day_activity_time_format_minutes, hhmmss[1]);
		}

		return formatedTime;
	}

	// Follows the same three tiers as getFormatedTime; only the hour-and-minute tier uses
	// goal_reach_time_format_hours instead of the day-activity resource.
	public static String getFormattedTimeBalance(Context context, long timeInMs) {
		String[] hhmmss = formatHoursMinutesSeconds(timeInMs, false);
		String formatedTime;

		int daysPart = (int) (( ( ( timeInMs / SECOND_IN_MS) / 3600) / 24));
		// Formatting time. Show hours only if > 0.
		if(daysPart > 0) {
			formatedTime = context.getString(R.string.day_activity_time_format_days, daysPart, Integer.parseInt(hhmmss[0]) % 24);
		} else if (Integer.parseInt(hhmmss[0]) > 0) {
			formatedTime = context.getString(R.string.goal_reach_time_format_hours, hhmmss[0], hhmmss[1]);
		} else {
			formatedTime = context.getString(R.string.day_activity_time_format_minutes, hhmmss[1]);
		}

		return formatedTime;
	}

	// Takes total hours without wrapping at 24, then minutes and seconds by subtracting the whole
	// higher unit: 3,725,000 ms is 1 h, 62 − 60 = 2 min and 3,725 − 3,720 = 5 s, giving
	// "1","2","5", or "01","02","05" with padding. Leftover milliseconds are truncated.
	public static String[] formatHoursMinutesSeconds(long timeInMs, boolean addZeroForSingleDigit) {
		long Hours = TimeUnit.MILLISECONDS.toHours(timeInMs);

		long Minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMs)
				- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMs));

		long Seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMs)
				- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMs));

		return new String[]{formatTime(Hours, addZeroForSingleDigit),
				formatTime(Minutes, addZeroForSingleDigit),
				formatTime(Seconds, addZeroForSingleDigit)};
	}

	// Same split as formatHoursMinutesSeconds, but each field has its own padding flag, so hours
	// can stay unpadded while minutes and seconds are padded.
	public static String[] formatDurationHoursMinutesSeconds(long timeInMs, boolean addZeroForSingleDigitHours, boolean addZeroForSingleDigitMinutes, boolean addZeroForSingleDigitSeconds) {
		long Hours = TimeUnit.MILLISECONDS.toHours(timeInMs);

		long Minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMs)
				- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMs));

		long Seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMs)
				- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMs));

		return new String[]{formatTime(Hours, addZeroForSingleDigitHours),
				formatTime(Minutes, addZeroForSingleDigitMinutes),
				formatTime(Seconds, addZeroForSingleDigitSeconds)};
	}

	// Minutes are not folded into hours, so 75 minutes stays "75". Once more than 99 whole minutes
	// have passed the result is pinned at "99","59": 6,000,000 ms is 100 minutes and gives 99:59,
	// and 5,999,999 ms is 99 min 59 s.
	public static String[] formatMinutesSeconds(long timeInMs, boolean addZeroForSingleDigit) {
		long Minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMs);
		long Seconds;

		if (Minutes > 99) {
			Minutes = 99;
			Seconds = 59;
		} else {
			Seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMs)
					- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMs));
		}

		return new String[]{formatTime(Minutes, addZeroForSingleDigit),
				formatTime(Seconds, addZeroForSingleDigit)};
	}

	// Seconds are rounded to the nearest whole second instead of truncated: 61,600 ms leaves 1,600
	// ms after the whole minute, and round(1.6) gives "1","2". Above 99 minutes the same 99:59 cap
	// applies.
	public static String[] formatMinutesSecondsRounded(long timeInMs, boolean addZeroForSingleDigit) {
		long Minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMs);
		long Seconds;

		if (Minutes > 99) {
			Minutes = 99;
			Seconds = 59;
		} else {
			long PureSeconds = timeInMs - (Minutes * 1000 * 60);
			Seconds = Math.round(PureSeconds / 1000f);
		}

		return new String[]{formatTime(Minutes, addZeroForSingleDigit),
				formatTime(Seconds, addZeroForSingleDigit)};
	}

	// The argument is a count of seconds. The int cast narrows it before the division, and any
	// value of zero or less yields "0","0". Example: 5,400 s is 90 minutes, giving "1" hour and
	// "30" minutes.
	public static String[] hoursAndMinutesFromSeconds(long mSeconds) {
		int Minutes = (int) mSeconds / 60;
		return new String[]{String.format("%d", mSeconds <= 0 ? 0 : Minutes / 60), String.format("%d", mSeconds <= 0 ? 0 : Minutes % 60)};
	}

	// 100,000 s gives 27 whole hours, so the result is "1" day and "3" hours; zero or less yields
	// "0","0".
	public static String[] daysAndHoursFromSeconds(long mSeconds) {
		int Hours = (int) mSeconds / 3600;
		return new String[]{String.format("%d", mSeconds <= 0 ? 0 : Hours / 24), String.format("%d", mSeconds <= 0 ? 0 : Hours % 24)};
	}

	/**
	 * Formats duration in milliseconds using zero padded hours, minutes and seconds.
	 *
	 * @param timeInMs duration in milliseconds
	 */
	public static String formatDuration(long timeInMs) {
		// Hours, minutes and seconds are zero-padded to at least two digits and placed in
		// duration_format: 3,725,000 ms fills in "01","02","05". Hours are not wrapped, so 100
		// hours stays "100".
		String[] ts = formatHoursMinutesSeconds(timeInMs, true);
		return BaseApplication.context.getString(R.string.duration_format, ts[0], ts[1], ts[2]);
	}

	public static String formatDuration(Types.PbDuration pbDuration) {
		// Converts the protobuf fields to milliseconds with durationInMillis, then formats as
		// above.
		long timeInMs = durationInMillis(pbDuration);
		return formatDuration(timeInMs);
	}

	public static String formatDurationFromISO8601String(String duration) {
		// Parses an ISO 8601 period such as PT1H30M; toStandardDuration assumes 24-hour days and
		// 7-day weeks and throws for periods that contain months or years. Hours stay unpadded
		// while minutes and seconds are padded, so PT1H30M fills in "1","30","00".
		Period p = Period.parse(duration);
		long timeInMs = p.toStandardDuration().getMillis();

		String[] ts = formatDurationHoursMinutesSeconds(timeInMs, false, true, true);
		return BaseApplication.context.getString(R.string.duration_format, ts[0], ts[1], ts[2]);
	}

	public static String formatDistanceMToKm(float distanceM) {
		// Divides in float, then floors to two decimals: 1234.5 m becomes 1.2345 km and then 1.23.
		// The result is formatted in the default locale, so the decimal separator may be a comma.
		BigDecimal kms = new BigDecimal(distanceM / 1000).setScale(2, BigDecimal.ROUND_FLOOR);

		return String.format(Locale.getDefault(), "%.2f", kms);
	}

	public static String formatDistanceMToMi(float distanceM) {
		// Meters to km to miles, floored to two decimals: 5,000 m is 5 km, about 3.1069 mi,
		// printed as 3.10.
		BigDecimal kms = new BigDecimal(kmToMiles(distanceM / 1000.0)).setScale(2, BigDecimal.ROUND_FLOOR);

		return String.format(Locale.getDefault(), "%.2f", kms);
	}

	/**
	 * Formats separate time values for consumption
	 *
	 * @param time          ss
	 * @param addLeadingZer true --> 07, false --> 7
	 */
	public static String formatTime(long time, boolean addLeadingZer) {
		// Pads only values below 10, with one zero: 7 gives "07" when padding is requested and "7"
		// otherwise; 12 always gives "12".
		return (time < 10) && (addLeadingZer) ? "0" + time : time + "";
	}

	/**
	 * Calculates age based on birthday.
	 */
	public static int ageFromBirthday(LocalDate birthday) {
		// Counts whole years from the birthday to today's local date, truncating, so on the day
		// before a birthday the previous age is still returned.
		return Years.yearsBetween(birthday, new LocalDate()).getYears();
	}

	public static long durationInMillis(Types.PbDuration d) {
		// Adds up the fields without range checks: 1 h, 2 min, 5 s, 0 ms gives 3,725,000, and 90
		// minutes adds 5,400,000 in the same way.
		return d.getHours() * 1000 * 3600
				+ d.getMinutes() * 1000 * 60
				+ d.getSeconds() * 1000
				+ d.getMillis();
	}

	public static long durationInMillis(Types.PbTime d) {
		// Treats a time of day as an offset from midnight: 07:30:00.000 gives 27,000,000.
		return d.getHour() * 1000 * 3600
				+ d.getMinute() * 1000 * 60
				+ d.getSeconds() * 1000
				+ d.getMillis();
	}

	public static float minsFromMillis(long milis) {
		// Milliseconds per minute; 90,000 ms gives 1.5 minutes.
		float mins = 60f * 1000f;
		return (float) milis / mins;
	}

	// Builds a fixed value of 1970-01-01 00:00:01.000 marked trusted, one second after the epoch
	// rather than exactly at it.
	public static Types.PbSystemDateTime getPbEpochTime() {
		Types.PbSystemDateTime.Builder systemDateTime = Types.PbSystemDateTime.newBuilder();
		Types.PbDate.Builder date = Types.PbDate.newBuilder();
		Types.PbTime.Builder time = Types.PbTime.newBuilder();

		date.setDay(1);
		date.setMonth(1);
		date.setYear(1970);
		time.setHour(0);
		time.setMinute(0);
		time.setSeconds(1);
		time.setMillis(0);

		systemDateTime.setDate(date);
		systemDateTime.setTime(time);
		systemDateTime.setTrusted(true);

		return systemDateTime.build();
	}

	public static Types.PbSystemDateTime getPbNow() {

		//System datetime is in UTC
		LocalDateTime now = new LocalDateTime(DateTimeZone.UTC);

		Types.PbSystemDateTime.Builder systemDateTime = Types.PbSystemDateTime.newBuilder();
		Types.PbDate.Builder date = Types.PbDate.newBuilder();
		Types.PbTime.Builder time = Types.PbTime.newBuilder();

		date.setDay(now.getDayOfMonth());
		date.setMonth(now.getMonthOfYear());
		date.setYear(now.getYear());
		time.setHour(now.getHourOfDay());
		time.setMinute(now.getMinuteOfHour());
		time.setSeconds(now.getSecondOfMinute());
		time.setMillis(now.getMillisOfSecond());

		systemDateTime.setDate(date);
		systemDateTime.setTime(time);
		systemDateTime.setTrusted(true);

		return systemDateTime.build();
	}

	// Same as getPbNow, except the millisecond field is always 0.
	public static Types.PbSystemDateTime getPbNowNoMillis() {

		//System datetime is in UTC
		LocalDateTime now = new LocalDateTime(DateTimeZone.UTC);

		Types.PbSystemDateTime.Builder systemDateTime = Types.PbSystemDateTime.newBuilder();
		Types.PbDate.Builder date = Types.PbDate.newBuilder();
		Types.PbTime.Builder time = Types.PbTime.newBuilder();

		date.setDay(now.getDayOfMonth());
		date.setMonth(now.getMonthOfYear());
		date.setYear(now.getYear());
		time.setHour(now.getHourOfDay());
		time.setMinute(now.getMinuteOfHour());
		time.setSeconds(now.getSecondOfMinute());
		time.setMillis(0);

		systemDateTime.setDate(date);
		systemDateTime.setTime(time);
		systemDateTime.setTrusted(true);

		return systemDateTime.build();
	}

	public static Types.PbLocalDateTime getPbNowLocal() {
		// The Calendar uses the device's default zone, so these are local wall-clock fields.
		Calendar now = Calendar.getInstance();
		Types.PbDate.Builder date = Types.PbDate.newBuilder();
		Types.PbTime.Builder time = Types.PbTime.newBuilder();
		Types.PbLocalDateTime.Builder systemDateTime = Types.PbLocalDateTime.newBuilder();

		date.setDay(now.get(Calendar.DAY_OF_MONTH));
		// Calendar.MONTH is zero-based (January is 0), so 1 is added to get the 1–12 month the
		// protobuf field holds.
		date.setMonth(now.get(Calendar.MONTH) + 1);
		date.setYear(now.get(Calendar.YEAR));
		time.setHour(now.get(Calendar.HOUR_OF_DAY));
		time.setMinute(now.get(Calendar.MINUTE));
		time.setSeconds(now.get(Calendar.SECOND));
		time.setMillis(now.get(Calendar.MILLISECOND));

		systemDateTime.setDate(date);
		systemDateTime.setTime(time);

		// Zone offset plus daylight-saving offset, in milliseconds, converted to minutes: UTC+2
		// with one hour of DST is 10,800,000 ms, stored as 180.
		int offset = (now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) / (60 * 1000);
		systemDateTime.setTimeZoneOffset(offset);
		// The obsolete trusted flag is set the same way as in the other local date-time builders.
		systemDateTime.setOBSOLETETrusted(true);

		return systemDateTime.build();

	}

    public static Types.PbLocalDateTime getPbLocalDateTimeNow() {
        // Joda version of getPbNowLocal: the DateTime is in the default zone, so the fields are
        // local wall time.
        DateTime now = new DateTime();
		Types.PbLocalDateTime.Builder localDateTime = Types.PbLocalDateTime.newBuilder();
		Types.PbDate.Builder date = Types.PbDate.newBuilder();
		Types.PbTime.Builder time = Types.PbTime.newBuilder();

        date.setDay(now.getDayOfMonth());
        date.setMonth(now.getMonthOfYear());
        date.setYear(now.getYear());
        time.setHour(now.getHourOfDay());
        time.setMinute(now.getMinuteOfHour());
        time.setSeconds(now.getSecondOfMinute());
        time.setMillis(now.getMillisOfSecond());

		long now64 = new Date().getTime();
		DateTimeZone dtz = DateTimeZone.getDefault();
		TimeZone tz = dtz.toTimeZone();
		// getOffset at the given instant includes any daylight saving then in force; dividing by
		// 60,000 stores minutes, for example 180 for UTC+3.
		int offset = tz.getOffset(now64) / (60 * 1000);

        localDateTime.setDate(date);
        localDateTime.setTime(time);
		localDateTime.setTimeZoneOffset(offset);
		localDateTime.setOBSOLETETrusted(true);

        return localDateTime.build();
    }

	public static String getISO8601Now() {
		// The current instant in full ISO form with milliseconds, always printed in UTC with a Z
		// suffix.
		return DateTime.now().toString(ISODateTimeFormat.dateTime().withZoneUTC());
	}

	public static String getISO8601NowNoMillis() {
		// Integer division then multiplication floors to a whole second: 1,234,567 ms becomes
		// 1,234,000, so the printed millis are always .000.
		long nowNoMillis = DateTime.now().getMillis() / 1000 * 1000;
		return DateTime.now().withMillis(nowNoMillis).toString(ISODateTimeFormat.dateTime().withZoneUTC());
	}

	public static LocalDateTime localDateTime(Types.PbSystemDateTime dateTime) {
		Types.PbDate date = dateTime.getDate();
		Types.PbTime time = dateTime.getTime();

		// The date and time fields become a zone-less LocalDateTime; Joda throws if any field is
		// out of range, such as month 0.
		return new LocalDateTime(date.getYear(), date.getMonth(), date.getDay(),
								 time.getHour(), time.getMinute(), time.getSeconds(), time.getMillis());
	}

	public static LocalDateTime localDateTime(Types.PbLocalDateTime dateTime) {
		Types.PbDate date = dateTime.getDate();
		Types.PbTime time = dateTime.getTime();

		// The time zone offset of the local date-time is ignored; only the wall-clock fields are
		// used.
		return new LocalDateTime(date.getYear(), date.getMonth(), date.getDay(),
								 time.getHour(), time.getMinute(), time.getSeconds(), time.getMillis());
	}

	public static long duration(Types.PbDuration duration) {
		// Gives the same sum as durationInMillis for a PbDuration.
		return
				duration.getHours() * 60 * 60 * 1000
				+ duration.getMinutes() * 60 * 1000
				+ duration.getSeconds() * 1000
				+ duration.getMillis();
	}

	/**
	 * Format YYYYMMDD and HHMMss to ISO8601
	 *
	 * @param yyyymmdd 20141001
	 * @param hhmmss   200000
	 * @return 2014-10-01T20:00:00.000Z
	 */
	@NonNull
	public static String formatYYYYMMDDandHHMMSStoISO8601(String yyyymmdd, String hhmmss) {
		// Slices the strings only, without validating or converting time zones: the Z suffix
		// labels the result as UTC as it stands. Input shorter than 8 and 6 characters throws
		// StringIndexOutOfBoundsException, and substring(6) and substring(4) take all remaining
		// characters.
		return String.format("%s-%s-%sT%s:%s:%s.000Z",
				             yyyymmdd.substring(0, 4),
				             yyyymmdd.substring(4, 6),
				             yyyymmdd.substring(6),
				             hhmmss.substring(0, 2),
				             hhmmss.substring(2, 4),
				             hhmmss.substring(4));
	}

	/**
	 * Format YYYYMMDD to ISO8601
	 *
	 * @param yyyymmdd 20141001
	 * @return 2014-10-01
	 */
	public static String formatYYYYMMDDtoISO8601(String yyyymmdd) {
		// Same slicing as above without a time part; the day is everything from index 6 on.
		return String.format("%s-%s-%s", yyyymmdd.substring(0, 4), yyyymmdd.substring(4, 6), yyyymmdd.substring(6));
	}

	/**
	 * Format YYYYWW to ISO8601
	 */
	public static String formatYYYYWWtoISO8601(String weekly) {
		// The first four characters, a dash, then characters 4 and 5; anything past the sixth
		// character is dropped.
		return String.format("%s-%s", weekly.substring(0, 4), weekly.substring(4, 6));
	}

	/**
	 * Format ISO8601 to YYYYMMDDTHHMMSS
	 *
	 * @param input e.g. 2014-03-29T20:34:59.000Z
	 *
	 * @return 20140329T203459
	 */
	@NonNull
	public static String formatISO8601toYYYYMMDDTHHMMSS(String input) {
		// The full ISO parser needs milliseconds and an offset; the parsed time is converted to
		// UTC before its fields are read, so 23:00 at +03:00 comes out as 20:00. Input without
		// milliseconds throws IllegalArgumentException.
		DateTime dt = ISODateTimeFormat.dateTime().withZoneUTC().parseDateTime(input);
		return String.format("%04d%02d%02dT%02d%02d%02d", dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth(), dt.getHourOfDay(), dt.getMinuteOfHour(), dt.getSecondOfMinute());
	}

	/**
	 * Format year and week of year to YYYY-WW
	 *
	 * @return 2014-01 (year, weekOfWeekyear)
	 */
	public static String formatYearWeekToYYYYWW(int year, int weekOfWeekyear) {
		// Zero-pads to four year digits and two week digits: (5, 3) gives "0005-03".
		return String.format("%04d-%02d", year, weekOfWeekyear);
	}

	public static DateTime formatPbLocalDateTimetoJodaDateTime(Types.PbLocalDateTime dt) {
		int hours_offset = dt.getTimeZoneOffset();
		// The offset in minutes is split into whole hours and the remaining minutes: 330 becomes a
		// fixed zone of +05:30. The date and time fields are then read as wall time in that zone.
		DateTimeZone jzt = DateTimeZone.forOffsetHoursMinutes(hours_offset / 60, hours_offset % 60);
		DateTime time = new DateTime(dt.getDate().getYear(), dt.getDate().getMonth(), dt.getDate().getDay(), dt.getTime().getHour(), dt.getTime().getMinute(), dt.getTime().getSeconds(), dt.getTime().getMillis(), jzt);
		return time;
	}

	/**
	 * Formats PbLocalDateTime in its own time zone offset, e.g. 2013-07-30T12:49:45.000+03:00
	 */
	public static String formatPbLocalDateTimetoISO8601(Types.PbLocalDateTime dt) {
		int hours_offset = dt.getTimeZoneOffset();
		DateTimeZone jzt = DateTimeZone.forOffsetHoursMinutes(hours_offset / 60, hours_offset % 60);
		DateTime time = new DateTime(dt.getDate().getYear(), dt.getDate().getMonth(), dt.getDate().getDay(), dt.getTime().getHour(), dt.getTime().getMinute(), dt.getTime().getSeconds(), dt.getTime().getMillis(), jzt);
		// Printing with the same fixed zone keeps the original offset in the text, for example
		// +03:00 for an offset of 180.
		return time.toString(ISODateTimeFormat.dateTime().withZone(jzt));

	}

	@NonNull
	public static String formatPbLocalDateTimetoISO8601ClearMillisAndTimeZone(Types.PbLocalDateTime dt) {
		// The fields are read as if they were UTC and the milliseconds are zeroed, so 12:49:45.678
		// at +03:00 comes out as 12:49:45.000Z with the offset thrown away.
		DateTime originalDateTime = new DateTime(dt.getDate().getYear(), dt.getDate().getMonth(), dt.getDate().getDay(), dt.getTime().getHour(), dt.getTime().getMinute(), dt.getTime().getSeconds(), 0, DateTimeZone.UTC);
		return originalDateTime.toString(ISODateTimeFormat.dateTime().withZoneUTC());
	}

	/**
	 * Formats PbLocalDateTime to format: 1384167941000
	 *
	 * @param dt Types.PbLocalDateTime
	 * @return 1384167941000
	 */
	public static long formatPbLocalDateTimetoMillis(Types.PbLocalDateTime dt) {
		int hours_offset = dt.getTimeZoneOffset();
		DateTimeZone jzt = DateTimeZone.forOffsetHoursMinutes(hours_offset / 60, hours_offset % 60);
		// Because the wall-clock fields are read in their own offset, 12:00 with an offset of 120
		// gives the epoch value of 10:00 UTC.
		DateTime time = new DateTime(dt.getDate().getYear(), dt.getDate().getMonth(), dt.getDate().getDay(), dt.getTime().getHour(), dt.getTime().getMinute(), dt.getTime().getSeconds(), dt.getTime().getMillis(), jzt);
		return time.getMillis();
	}

	/**
	 * Formats milliseconds to Types.PbSystemDateTime. No time zone required since the information gets lost.
	 *
	 * @return Types.PbSystemDateTime
	 */
	public static Types.PbSystemDateTime formatMillisToPbSystemDateTime(long millis) {
		// Breaks the instant into UTC fields, the same convention formatPbSystemDateTimetoMillis
		// uses when reading them back.
		DateTime dt = new DateTime(millis, DateTimeZone.UTC);
		Types.PbDate date = Types.PbDate.newBuilder().setYear(dt.getYear()).setMonth(dt.getMonthOfYear()).setDay(dt.getDayOfMonth()).build();
		Types.PbTime time = Types.PbTime.newBuilder().setHour(dt.getHourOfDay()).setMinute(dt.getMinuteOfHour()).setSeconds(dt.getSecondOfMinute()).setMillis(dt.getMillisOfSecond()).build();
		return Types.PbSystemDateTime.newBuilder().setDate(date).setTime(time).setTrusted(true).build();
	}

	/**
	 * Formats milliseconds to Types.PbLocalDateTime with time zone information
	 *
	 * @param timeZoneOffset in minutes
	 * @return Types.PbLocalDateTime
	 */
	public static Types.PbLocalDateTime formatMillisToPbLocalDateTimeWithTimeZoneOffset(long millis, int timeZoneOffset) {
		// The inverse of formatPbLocalDateTimetoMillis: the instant of 10:00 UTC with an offset of
		// 120 becomes the fields 12:00 with 120 stored beside them.
		DateTimeZone jzt = DateTimeZone.forOffsetHoursMinutes(timeZoneOffset / 60, timeZoneOffset % 60);
		DateTime dt = new DateTime(millis, jzt);
		Types.PbDate date = Types.PbDate.newBuilder().setYear(dt.getYear()).setMonth(dt.getMonthOfYear()).setDay(dt.getDayOfMonth()).build();
		Types.PbTime time = Types.PbTime.newBuilder().setHour(dt.getHourOfDay()).setMinute(dt.getMinuteOfHour()).setSeconds(dt.getSecondOfMinute()).setMillis(dt.getMillisOfSecond()).build();
		return Types.PbLocalDateTime.newBuilder().setDate(date).setTime(time).setTimeZoneOffset(timeZoneOffset).setOBSOLETETrusted(true).build();
	}

	public static Types.PbLocalDateTime formatMillisToPbLocalDateTime(long millis) {
		DateTimeZone jzt = DateTimeZone.forTimeZone(TimeZone.getDefault());
		// The offset is taken at the given instant rather than at the current time, so the
		// daylight-saving state on that date is what applies.
		int timeZoneOffset = jzt.getOffset(millis) / (60 * 1000);
		return formatMillisToPbLocalDateTimeWithTimeZoneOffset(millis, timeZoneOffset);
	}

	public static String formatPbSystemDateTimetoISO8601(Types.PbSystemDateTime dt) {
		// The fields are read as UTC and printed with a Z suffix, keeping the milliseconds.
		DateTime time = new DateTime(dt.getDate().getYear(), dt.getDate().getMonth(), dt.getDate().getDay(), dt.getTime().getHour(), dt.getTime().getMinute(), dt.getTime().getSeconds(), dt.getTime().getMillis(), DateTimeZone.UTC);
		return time.toString(ISODateTimeFormat.dateTime().withZoneUTC());
	}

	public static String formatPbSystemDateTimetoISO8601FloorMillis(Types.PbSystemDateTime dt) {
		// Same as formatPbSystemDateTimetoISO8601, except the milliseconds are always zeroed.
		DateTime time = new DateTime(dt.getDate().getYear(), dt.getDate().getMonth(), dt.getDate().getDay(), dt.getTime().getHour(), dt.getTime().getMinute(), dt.getTime().getSeconds(), 0, DateTimeZone.UTC);
		return time.toString(ISODateTimeFormat.dateTime().withZoneUTC());
	}

	public static long formatPbSystemDateTimetoMillis(Types.PbSystemDateTime dt) {
		// Reads the fields as UTC wall time and returns their epoch milliseconds.
		DateTime time = new DateTime(dt.getDate().getYear(), dt.getDate().getMonth(), dt.getDate().getDay(), dt.getTime().getHour(), dt.getTime().getMinute(), dt.getTime().getSeconds(), dt.getTime().getMillis(), DateTimeZone.UTC);
		return time.getMillis();
	}

	public static long formatPbDurationToMillis(Types.PbDuration duration) {
		// Multiplying by the long constants makes each term 64-bit; the (long) 1 widens the
		// millisecond field as well.
		return duration.getHours() * HOUR_IN_MS +
			   duration.getMinutes() * MINUTE_IN_MS +
			   duration.getSeconds() * SECOND_IN_MS +
			   duration.getMillis() * (long) 1;
	}

	/**
	 * Format ISO8601 to milliseconds since epoch
	 *
	 * @return milliseconds
	 */
	public static long formatISO8601ToMillis(String input) {
		// Needs the full ISO form with milliseconds and an offset; the offset is honored, so the
		// result is the true instant.
		return ISODateTimeFormat.dateTime().parseMillis(input);
	}

	public static String formatMillisToISO8601(long millis) {
		// The DateTime's own zone does not matter, because the formatter prints in UTC.
		DateTimeFormatter fmt = ISODateTimeFormat.dateTime().withZoneUTC();
		DateTime dateTime = new DateTime(millis);
		return dateTime.toString(fmt);
	}

	public static long formatUtcMillisToLocalWithoutMillis(long utcMillis) {
		// convertUTCToLocal adds the default zone's offset, producing an epoch value whose UTC
		// fields show local wall time; the millisecond part is then removed. In a UTC+2 zone,
		// 1,000,500 becomes 8,200,500 and then 8,200,000.
		long localMillis = DateTimeZone.getDefault().convertUTCToLocal(utcMillis);
		DateTime timeInstance = new DateTime(localMillis);
		int millis = timeInstance.getMillisOfSecond();
		return localMillis - millis;
	}

	/**
	 * Format milliseconds since Epoch
	 *
	 * @param timeZoneOffsetMinutes time zone offset in minutes
	 * @return ISO8601 TimeZone formatted string, e.g. 2015-03-31T02:00:00.000-03:00
	 */
	public static String formatMillisToISO8601withTimeZone(long millis, int timeZoneOffsetMinutes) {
		// The minutes are split into a fixed zone, for example −180 becomes −03:00; the formatter
		// prints the instant in that zone so the text carries that offset.
		DateTimeZone jzt = DateTimeZone.forOffsetHoursMinutes(timeZoneOffsetMinutes / 60, timeZoneOffsetMinutes % 60);
		DateTimeFormatter fmt = ISODateTimeFormat.dateTime().withZone(jzt);
		DateTime dateTime = new DateTime(millis);
		return dateTime.toString(fmt);
	}

	public static LocalDate formatISO8601ToLocalDate(String dt) {
		DateTimeFormatter fmt = ISODateTimeFormat.dateTime();
		// parseLocalDate keeps the calendar date written in the text and ignores its offset; the
		// text must still match the full ISO form with milliseconds.
		return fmt.parseLocalDate(dt);
	}

	/**
	 * YYYY-MM-dd format
	 */
	public static long formatYYYYMMDDtoMillis(String yyyymmdd) {
		// Parses as a zone-less date-time at midnight, then gives the epoch value of that midnight
		// in the default zone.
		return DAY_FORMATTER.parseLocalDateTime(yyyymmdd).toDate(TimeZone.getDefault()).getTime();
	}

	@NonNull
	public static String formatMillisToYYYYMMDD(long millis) {
		DateTime time = new DateTime(millis);
		// The date is taken in the default zone, so an instant near midnight UTC can print as a
		// different day than the UTC date.
		return time.toString(DAY_FORMATTER);
	}

	@NonNull
	public static String formatMillisToFolderYYYYMMDD(long millis) {
		DateTime time = new DateTime(millis);
		// Uses the eight-digit folder form, again in the default zone.
		return time.toString(DAY_FOLDER_FORMATTER);
	}

	public static String formatMillisToYYYYMMDDTHHMMSS(long millis) {
		// Local wall time in the compact form, for example 20140329T203459, without milliseconds
		// or an offset.
		DateTime dt = new DateTime(millis, DateTimeZone.getDefault());
		String dt2 = String.format("%04d%02d%02dT%02d%02d%02d", dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth(),
				                   dt.getHourOfDay(), dt.getMinuteOfHour(), dt.getSecondOfMinute());
		return dt2;
	}

	public static String formatISO8601FloorMillis(String dt) {
		// The first parse needs an offset and yields UTC text; if it throws, the text is parsed
		// again without an offset and read as UTC. Either way the output is UTC with .000 millis,
		// so ...T10:15:30.500+02:00 becomes ...T08:15:30.000Z. A failure of the second parse is
		// not caught.
		String isodt = "";
		try {
			isodt = isoDateTimeFormat.parseDateTime(dt).withMillisOfSecond(0).toString(isoDateTimeFormat);
		} catch (Exception e) { // fall back to a format without time zone offset
			DateTime old = ISODateTimeFormat.dateHourMinuteSecondMillis().withZoneUTC().parseDateTime(dt);
			isodt = old.withMillisOfSecond(0).toString(isoDateTimeFormat);
		}

		return isodt;
	}

	public static String formatISO8601LocalToISO8601Utc(String dt) {
		long localMillis = formatISO8601ToMillis(dt);
		// The parsed epoch value is treated as local wall time and shifted to UTC by the default
		// zone's offset: in a UTC+2 zone, 10:00Z becomes 08:00Z. With strict set to false, wall
		// times that fall in a daylight-saving gap are shifted instead of throwing.
		long utcMillis = DateTimeZone.getDefault().convertLocalToUTC(localMillis, false);
		return formatMillisToISO8601(utcMillis);
	}

	// A time of day with seconds and milliseconds always set to zero.
	public static Types.PbTime getPbTime(int hours, int mins) {
		Types.PbTime.Builder time = Types.PbTime.newBuilder();

		time.setHour(hours);
		time.setMinute(mins);
		time.setSeconds(0);
		time.setMillis(0);

		return time.build();
	}

	// The third parameter goes into the seconds field and the milliseconds are always zero.
	public static Types.PbDuration getPbDuration(int hours, int mins, int mSec) {
		Types.PbDuration.Builder time = Types.PbDuration.newBuilder();

		time.setHours(hours);
		time.setMinutes(mins);
		time.setSeconds(mSec);
		time.setMillis(0);

		return time.build();
	}

	// It is declared after methods that use it, but static fields are initialized in textual order
	// when the class loads, before any static method can run, so those methods see it set.
	public static final DateTimeFormatter DAY_FORMATTER = DateTimeFormat.forPattern("YYYY-MM-dd");
	// Shared parser for getDate; Locale.US fixes the digits and symbols whatever the device
	// locale.
	public static final SimpleDateFormat fDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	// 2014-09-22T13:39:04.000Z
	public static final DateTimeFormatter isoDateTimeFormat = ISODateTimeFormat.dateTime().withZoneUTC();

	public static String getISO8601LocaltimeWithOffsetEncoded() {
		// The current local time with its offset, URI-encoded except for - _ . and :, so a + in
		// the offset becomes %2B.
		return Uri.encode(
				DateTime.now().toString(ISODateTimeFormat.dateTime().withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))) ,
				"-_.:");
	}

	public static int numberOfWholeWeeksSince(LocalDate date) {
		// Counts from the given date to today's local date; see numberOfWholeWeeksBetween for the
		// rule.
		return numberOfWholeWeeksBetween(date, new LocalDate());
	}

	public static int numberOfWholeWeeksSince(Date date) {
		// The Date is converted through its fields in the default zone.
		return numberOfWholeWeeksSince(LocalDate.fromDateFields(date));
	}

	public static int numberOfWholeMonthsSince(LocalDate date) {
		return numberOfWholeMonthsBetween(date, new LocalDate());
	}

	public static int numberOfWholeMonthsSince(Date date) {
		return numberOfWholeMonthsSince(LocalDate.fromDateFields(date));
	}

	public static int numberOfDaysBetween(LocalDate from, LocalDate to) {
		// Signed: the result is negative when `to` is earlier than `from`.
		return Days.daysBetween(from, to).getDays();
	}

	public static int numberOfWholeWeeksBetween(LocalDate from, LocalDate to) {
		// `from` is first moved back to the Monday of its week, and 1 is added so a date in the
		// current week counts as one week. From a Wednesday to the following Tuesday: Monday to
		// Tuesday is 8 days, one whole week, so the result is 2.
		LocalDate startOfWeek = from.withDayOfWeek(DateTimeConstants.MONDAY);

		Weeks weeks = Weeks.weeksBetween(startOfWeek, to).plus(1);
		FlowLog.d(TAG, "Comparing dates " + startOfWeek + " - " + to + ", weeks " + weeks.getWeeks());

		return weeks.getWeeks();
	}

	public static int numberOfWholeMonthsBetween(LocalDate from, LocalDate to) {
		// Same rule by month: from the 15th to a later day of the same month gives 0 + 1 = 1, and
		// to the 1st of the next month gives 1 + 1 = 2.
		LocalDate startOfMonth = from.withDayOfMonth(1);

		Months months = Months.monthsBetween(startOfMonth, to).plus(1);

		return months.getMonths();
	}

	public static void bytesToFile(File file, byte[] data) throws IOException {
		// commons-io writes the whole array, creating missing parent directories and replacing any
		// existing file.
		FileUtils.writeByteArrayToFile(file, data);
	}

	public static void setEnabledTransperancy(View v, boolean enable) {
		// A disabled view is dimmed to 75% opacity, an enabled one is fully opaque.
		v.setEnabled(enable);
		if (enable) {
			v.setAlpha(1f);
		} else {
			v.setAlpha(0.75f);
		}
	}

	@SuppressLint("NewApi")
	public static void rotateImageViewImage(ImageView imgView, String path) {
		// An empty or null path resets the rotation to 0.
		if (TextUtils.isEmpty(path)) {
			imgView.setRotation(0);
		} else {
			int orientation = ExifInterface.ORIENTATION_NORMAL;
			ExifInterface ei;
			// If the EXIF data can't be read, orientation stays normal, so the view is reset to 0.
			try {
				ei = new ExifInterface(path);
				orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			} catch (IOException e) {
				e.printStackTrace();
			}
			switch (orientation) {
				case ExifInterface.ORIENTATION_NORMAL:
					imgView.setRotation(0);
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					imgView.setRotation(90);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					imgView.setRotation(180);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					imgView.setRotation(270);
					break;
				// Mirrored and undefined orientations also reset the rotation to 0.
				default:
					imgView.setRotation(0);
					break;
			}
		}
	}

	public static byte[] toBytes(File file) throws IOException {
		// Reads the whole file into memory using commons-io.
		return FileUtils.readFileToByteArray(file);
	}

	public static void deleteRecursive(File fileOrDirectory) {
		// Children are deleted first, depth-first, so each directory is empty by the time it is
		// deleted; the result of delete is not checked.
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursive(child);

			}
		}

		fileOrDirectory.delete();
	}

	/**
	 * Returns reference to the File object pointing to image with given name
	 *
	 * <p>If the filename begins with slash ("/") it will treated to be an absolute path, otherwise the name
	 * of the file is url encoded and returned file will be relative to the application specific images folder.
	 *
	 * Additionally, if the training day id is above 1, the image file will be located under subdirectory
	 * under the images folder instead of being under the images-folder itself.
	 *
	 * @param original string
	 * @param trainingDayId 0 or 1 will not create new directory to the path, otherwise
	 *                      will create directory folder with 'trainingDayId' as the name and
	 *                      return File within that folder
	 * 						for non existent directory will be created automatically
	 */
	public static File getImageFile(String original, int trainingDayId) {
		File f;
		// The day-folder branch is taken before the absolute-path check, so a name starting with
		// "/" is still URL-encoded into the subfolder when trainingDayId is above 1. URLEncoder
		// turns "/" into %2F and spaces into "+".
		if(trainingDayId > 1) {
			File trainingDayFolder = new File(BaseApplication.imagesFolder.getAbsolutePath() + File.separatorChar + trainingDayId);
			// mkdir creates only this one level, and its result is ignored, so the folder may
			// already exist.
			trainingDayFolder.mkdir();
			f = new File(trainingDayFolder, URLEncoder.encode(original));
		}
		else {
			if (original.startsWith("/")) {
				f = new File(original);
			} else {
				f = new File(BaseApplication.imagesFolder.getAbsolutePath(), URLEncoder.encode(original));
			}
		}
		return f;
	}

	// Decodes the image at reduced size, rotates it by its EXIF orientation and writes it as a
	// JPEG at quality 100 to a file named "scaled_" plus the source name. maxSize is also passed
	// as getImageFile's trainingDayId, so for any size above 1 the file goes into a subfolder
	// named after that size, for example 1024. Returns null only on FileNotFoundException.
	public static File downscaleImage(File ouput, int maxSize) {
		File f = null;
		FileOutputStream fos = null;

		try {
			f = getImageFile("scaled_" + ouput.getName(), maxSize);
			float angle = 0f;

			ExifInterface ei = null;
			try {
				ei = new ExifInterface(ouput.getAbsolutePath());
				int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				switch (orientation) {
					case ExifInterface.ORIENTATION_NORMAL:
						break;
					case ExifInterface.ORIENTATION_ROTATE_90: // Right side top
						angle = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180: // Upside down
						angle = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270: // Left side bottom
						angle = 270;
						break;
					default:
						break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The output stream is opened before decoding, so the target file exists even when
			// decoding returns null; in that case it is left empty.
			fos = new FileOutputStream(f);

			Bitmap scaledBitmap = getScaledBitmap(ouput.getAbsolutePath(), maxSize);

			if ( scaledBitmap != null && fos != null ) {
				Matrix mat = new Matrix();
				mat.setRotate(angle);

				// Applies the rotation to the pixels; at 90 or 270 degrees the width and height
				// swap.
				scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), mat, false);

				scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				// Only the rotated copy is recycled, after it has been compressed to the stream.
				scaledBitmap.recycle();
			}

			fos.close();
		} catch (FileNotFoundException e) {
			FlowLog.w(TAG, "Unable to scale image", e);
			f = null;
		} catch (IOException e) {
			FlowLog.w(TAG, "Unable to scale image", e);
		}
		return f;
	}

	// Decodes in two passes: the first reads only the dimensions, the second decodes with a
	// power-of-two sample size chosen from the longer side.
	private static Bitmap getScaledBitmap(String sourcePath, int maxSize) {
		int targetW = maxSize;
		int targetH = maxSize;

		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, no pixels are allocated and only outWidth and outHeight are
		// filled in.
		BitmapFactory.decodeFile(sourcePath, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		// Determine how much to scale down the image
		int scaleFactor = 1;
		if ((photoW > targetW) || (photoH > targetH)) {
			int denorm = Math.max(photoH, photoW);
			// Dividing by log(0.5) gives log2(longer side / maxSize), rounded to the nearest power
			// of two. 4000 px with a target of 1024 gives a ratio of 3.91, log2 1.97, rounded to
			// 2, so a factor of 4 and a result of 1000 px. 1400 px gives log2 0.45, rounded to 0,
			// so a factor of 1, and the result stays larger than maxSize.
			scaleFactor = (int) Math.pow(2.0, (int) Math.round(Math.log((double) targetW / (double) denorm) / Math.log(0.5)));
		}
		// Decode the image file with the sample size
		bmOptions.inJustDecodeBounds = false;
		// The decoder samples by powers of two, so the rounding above keeps the factor exact.
		bmOptions.inSampleSize = scaleFactor;

		Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, bmOptions);
		return bitmap;
	}

	// Conversions

	public static double kmToMiles(double km) {
		// Kilometers per mile factor: 10 km is about 6.214 miles.
		return km * 0.621371192;
	}

	public static double milesToKm(double miles){
		return miles/0.621371192;
	}

	public static double mToFeet(double m) {
		// Divides by 0.3048 m per foot: 100 m is about 328.08 feet.
		return m / 0.30480;
	}

	public static double cmToInch(double cm) {
		return cm * 0.39370079;
	}

	public static double inchToCm(double inch) {
		// 0.0254 m times 100 is 2.54 cm per inch.
		return inch * 0.0254 * 100.0;
	}

	public static double minKmToMinMile(double minKm) {
		// 1 km = 0.621371192 mi
		return minKm / 0.621371192;
	}

	public static String formatDistanceMToYrdRounded(float distanceM) {
		// 1 Yard=0.9144 Meters
		return String.format("%d", (int) Math.round(distanceM / 0.9144));
	}

	public static String formatDistanceMToYrdInt(int distanceM) {
		// 1 Yard=0.9144 Meters
		return String.format("%d", (int) Math.round(distanceM / 0.9144));
	}

	public static double minKmToMin100Yard(double minKm) {
		// Dividing by 10 gives minutes per 100 m, and multiplying by 0.9144 scales to 100 yd
		// (91.44 m): 20 min/km becomes 2.0 and then about 1.83.
		return (minKm / 10.0) * 0.9144;
	}

	public static double minKmToMin100m(double minKm) {
		// A kilometer is ten 100 m lengths: 20 min/km gives 2.0.
		return minKm / 10.0;
	}

	public static int[] toIntArray(List<Integer> list) {
		int[] ret = new int[list.size()];
		// Each element is auto-unboxed, so a null element throws NullPointerException.
		for (int i = 0; i < ret.length; i++) ret[i] = list.get(i);
		return ret;
	}

	public static float[] toFloatArray(List<Float> list) {
		float[] ret = new float[list.size()];
		for (int i = 0; i < ret.length; i++) ret[i] = list.get(i);
		return ret;
	}

	public static String pathWithoutLastPathComponent(String path) {
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 2);
		}

		// Keeps everything up to and including the last slash: "/x/y/z" gives "/x/y/", and a path
		// without a slash gives "".
		return path.substring(0, path.lastIndexOf("/") + 1);
	}

	public static String pathWithoutLastPathComponentOmitLastPathSeparator(String path) {
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 2);
		}

		// Same as pathWithoutLastPathComponent without the final slash: "/x/y/z" gives "/x/y". A
		// path without a slash makes lastIndexOf return −1 and substring throw.
		return path.substring(0, path.lastIndexOf("/"));
	}

	public static String lastPathComponentOf(String path) {
		String ret = "";
		// split drops trailing empty strings, so "a/b/" gives [a, b], and "/" gives an empty
		// array.
		String[] parts = path.split("/");
		if (parts.length > 0) {
			ret = ret + parts[parts.length - 1];
			// A trailing slash in the input is kept in the result: "a/b/" gives "b/", and "/"
			// alone gives "/".
			if (path.endsWith("/")) {
				ret = ret + "/";
			}
		} else {
			ret = ret + "" + "/";
		}

		return ret;
	}

	public static String lastPathComponentOfOmitLastPathSeparator(String path) {
		String ret = "";
		// Like lastPathComponentOf but never adds a slash: "a/b/" gives "b" and "/" gives "".
		String[] parts = path.split("/");
		if (parts.length > 0) {
			ret = ret + parts[parts.length - 1];
		}

		return ret;
	}

	public static <T extends Comparable<T>> T clamp(T val, T lowBound, T upperBound) {
		// Both bounds are inclusive, and the lower bound is checked first; the caller must pass
		// lowBound no greater than upperBound for the result to lie between them.
		T ret;
		if (val.compareTo(lowBound) < 0) {
			ret = lowBound;
		} else if (val.compareTo(upperBound) > 0) {
			ret = upperBound;
		} else {
			ret = val;
		}

		return ret;
	}

	public static boolean localDateIsBetweenUTC(LocalDateTime p, LocalDateTime t1, LocalDateTime t2) {
		// Both ends are inclusive, and the comparison is between the wall-clock fields as given,
		// with no zone conversion.
		return  (p.compareTo(t1) >= 0) && (p.compareTo(t2) <= 0);
	}

	// Locale identifiers in language_COUNTRY form.
	public static final String localeFinnish = "fi_FI";
	public static final String localeSwedish = "sv_SE";
	public static final String localeRussian = "ru_RU";
	public static final String localeNederlandsNederland = "nl_NL";
	public static final String localeNederlandsBelgie = "nl_BE";
	public static final String localePolish = "pl_PL";


	public static long parseTimeFromString(String in) {
		// The date is read as midnight UTC, so "yyyy-MM-dd" text maps to a UTC day start.
		DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC();
		return dtf.parseDateTime(in).getMillis();
	}

	public static String getYYYYMMddStringFromTime(long mil) {
		// Prints the UTC calendar date of the instant.
		DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC();
		return dtf.print(mil);
	}

	public static String getYYYYMMddStringFromTimeLocal(long mil) {
		// Prints the date in the default zone, which near midnight can differ from the UTC date
		// given by getYYYYMMddStringFromTime.
		DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
		return dtf.print(mil);
	}

	public static int getNumberOfDaysBetween(long startDateMillis, long endDateMillis) {
		// Counts whole 24-hour spans, truncating toward zero: 47 hours gives 1, and an end before
		// the start gives a negative count.
		return (int) ((endDateMillis - startDateMillis) / (1000 * 60 * 60 * 24));
	}

	public static String getStackTrace(Thread t) {
		// One frame per line, taken from the thread's stack at the moment of the call.
		String s = "";
		StackTraceElement[] stackTraceElements = t.getStackTrace();
		for(StackTraceElement e : stackTraceElements) {
			s += e.toString() + "\n";
		}
		return s;
	}

	public static String exceptionToString(Exception e) {
		// Captures the full printStackTrace output, including causes, as text.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		e.printStackTrace(ps);
		ps.close();
		return baos.toString();
	}

	public static int getDrawableResourceForTC(TrainingComputer tc) {

		int drawableResource = R.drawable.loop_smokyblack;
		// Each numeric device type picks a product image; colors are compared with equals, so
		// matching is exact and case-sensitive. A type with no case, or an unmatched color in type
		// 0, keeps the default set above.
		switch (tc.getDeviceType()) {
			case 0:
				if (tc.getColor().equals("Black")) {
					drawableResource = R.drawable.loop_smokyblack;
				} else if (tc.getColor().equals("PurWhi")) {
					drawableResource = R.drawable.loop_blackcurrant;
				} else if (tc.getColor().equals("BluWhi")) {
					drawableResource = R.drawable.loop_blue;
				}
				break;
			case 1:
				if(tc.getColor().equals("Black")) {
					drawableResource = R.drawable.v800_black;
				} else if(tc.getColor().equals("Blue/Red")) {
					drawableResource = R.drawable.v800_blue;
				} else if(tc.getColor().equals("Black/Grey")) {
					drawableResource = R.drawable.v800_black;
				}
				else if(tc.getColor().equals("RED")) {
					drawableResource = R.drawable.v800_red;
				}
				else if (tc.getColor().equals("BLK EDITION")){
					drawableResource = R.drawable.v800_matt_black;
				}
				else {
					drawableResource = R.drawable.v800_black;
				}
				break;
			case 2:
				if(tc.getColor().equals("Black")) {
					drawableResource = R.drawable.m400_black;
				} else if(tc.getColor().equals("White")) {
					drawableResource = R.drawable.m400_white;
				} else if(tc.getColor().equals("Blue")) {
					drawableResource = R.drawable.m400_blue;
				}
				else if(tc.getColor().equals("Pink")) {
					drawableResource = R.drawable.m400_pink;
				}
				else if(tc.getColor().equals("Red")) {
					drawableResource = R.drawable.m400_red;
				}
				else {
					drawableResource = R.drawable.m400_black;
				}
				break;
			case 3:
				drawableResource = R.drawable.a300_black_transp;
				break;
			case 4:
				drawableResource = R.drawable.m450;
				break;
			case 5:
				// For type 5 the model name is checked first, case-insensitively, before any color
				// is looked at.
				if (tc.getModelName().toLowerCase().contains("crystal")) {
					drawableResource = R.drawable.loop_crystal;
				} else {
					if (tc.getColor().equals("Black")) {
						drawableResource = R.drawable.loop2_black;
					} else if (tc.getColor().equals("White")) {
						drawableResource = R.drawable.loop2_white;
					} else if (tc.getColor().equals("Pink")) {
						drawableResource = R.drawable.loop2_pink;
					} else if (tc.getColor().equals("PurWhi")) {
						drawableResource = R.drawable.loop_blackcurrant;
					} else if (tc.getColor().equals("BluWhi")) {
						drawableResource = R.drawable.loop_blue;
					} else {
						drawableResource = R.drawable.loop2_black;
					}
				}
				break;
			case 6:
				drawableResource = R.drawable.a360_black;
				break;
			case 7:
				drawableResource = R.drawable.m600;
				break;
			case 8:
				drawableResource = R.drawable.v650;
				break;
			case 9:
				drawableResource = R.drawable.m200_black;
				break;
			default:
				break;
		}

		return drawableResource;
	}

	public static int getProductImageResourceFromModelName(String modelName) {

		int drawableResource;

		// The checks run in order and the first substring match wins; any other name gets the
		// fallback image.
		if (modelName.contains("M600")) {
			drawableResource = R.drawable.m600;
		} else if (modelName.contains("A360")) {
			drawableResource = R.drawable.a360_black;
		} else if (modelName.contains("M200")) {
			drawableResource = R.drawable.m200_black;
		} else {
			drawableResource = R.drawable.loop2_black;
		}

		return drawableResource;
	}

	public static boolean isDateToday(Date nextTrainingTime) {
		boolean isToday = false;
		Date today = new Date();
		Calendar todayCalendar = Calendar.getInstance();
		todayCalendar.setTime(today);
		Calendar trainingCalendar = Calendar.getInstance();
		trainingCalendar.setTime(nextTrainingTime);
		// Both calendars use the default zone, so "today" means the local calendar day.
		if (todayCalendar.get(Calendar.DAY_OF_MONTH) == trainingCalendar.get(Calendar.DAY_OF_MONTH) &&
				todayCalendar.get(Calendar.MONTH) == trainingCalendar.get(Calendar.MONTH) &&
				todayCalendar.get(Calendar.YEAR) == trainingCalendar.get(Calendar.YEAR)) {
			isToday = true;
		}
		return isToday;
	}

	public static Date getDate(String dateString) {
		java.util.Date date = null;
		try {
			// parse returns null on ParseException. SimpleDateFormat is lenient by default, and
			// parse reads only as much of the text as it needs, so trailing characters are
			// ignored.
			date = fDate.parse(dateString);
		} catch (ParseException e) {
			date = null;
		}

		return date;
	}

	public static boolean isSameDay(Calendar currentDate, Calendar dataDate) {
		boolean sameDay = false;
		// Each Calendar is read in its own zone, so two calendars in different zones are compared
		// by their local fields.
		sameDay =  (currentDate.get(Calendar.YEAR) == dataDate.get(Calendar.YEAR)) &&
						(currentDate.get(Calendar.MONTH) == dataDate.get(Calendar.MONTH)) &&
						(currentDate.get(Calendar.DAY_OF_MONTH) == dataDate.get(Calendar.DAY_OF_MONTH));

		return sameDay;
	}

	public static int calculateTotalCalories(
			List<TrainingSession.PbTrainingSession> trainingSessions) {
		// Null sessions are skipped; the sum is kept in an int.
		int totalCalories = 0;
		for(TrainingSession.PbTrainingSession trainingSession : trainingSessions) {
			if (trainingSession != null) {
				totalCalories += trainingSession.getCalories();
			}
		}
		return totalCalories;
	}

	public static String bytesToString(byte[] bytes) {
		// Prints each byte as a signed decimal followed by a space: {1, −1} gives "[1 -1 ]".
		String bytesAsStr = "[";
		for (int i=0; i< bytes.length; i++) {
			bytesAsStr += String.valueOf(bytes[i])+" ";
		}
		bytesAsStr += "]";
		return  bytesAsStr;
	}

	public static long calculateTotalDuration(
			List<TrainingSession.PbTrainingSession> trainingSessions) {
		long totalDuration = 0;
		for(TrainingSession.PbTrainingSession trainingSession : trainingSessions) {
			if (trainingSession != null) {
				// Each session's duration is converted to milliseconds before it is added; null
				// sessions are skipped.
				totalDuration += Utils.durationInMillis(trainingSession.getDuration());
			}
		}
		return totalDuration;
	}

	public static float calculateTotalDistance(
			List<TrainingSession.PbTrainingSession> trainingSessions) {
		float totalDistance = 0;
		for(TrainingSession.PbTrainingSession trainingSession : trainingSessions) {
			if (trainingSession != null) {
				totalDistance += trainingSession.getDistance();
			}
		}
		return totalDistance;
	}

	public static int comparePbSystemDateTimes(Types.PbSystemDateTime p1, Types.PbSystemDateTime p2) {
		// Both values go through UTC ISO strings and are parsed back, so the result orders them by
		// instant: negative, zero or positive.
		DateTime t1 = ISODateTimeFormat.dateTime().parseDateTime(Utils.formatPbSystemDateTimetoISO8601(p1));
		DateTime t2 = ISODateTimeFormat.dateTime().parseDateTime(Utils.formatPbSystemDateTimetoISO8601(p2));

		return t1.compareTo(t2);
	}

	public static Collection<String> sortPbLocalDateTimes(List<Types.PbLocalDateTime> list) {
		// The keys are parsed instants, so the values come out in ascending time order, each
		// string keeping its own offset. Two entries at the same instant share one key, even with
		// different offsets, and the later one replaces the earlier.
		TreeMap<DateTime, String> sortedDates = new TreeMap<DateTime, String>();
		DateTimeFormatter isodtf = ISODateTimeFormat.dateTime();
		for(Types.PbLocalDateTime pbt : list) {
			String f = formatPbLocalDateTimetoISO8601(pbt);
			sortedDates.put(isodtf.parseDateTime(f), f);
		}

		return sortedDates.values();
	}

	/**
	 * Convert speed in km/h to pace in minutes per km
	 *
	 * @param speed
	 * 				speed for conversion
	 *
	 * @return time i.e. pace in minutes per km
	 */
    public static float speedToPace(float speed) {
        // Speeds of 1 km/h or less return 0 instead of a very large pace; 12 km/h gives 60 / 12 =
        // 5 min/km.
        return (speed <= 1.0f) ? 0.0f : 60f/speed;
    }

	public static boolean showSpeedAsPace(Structures.PbSportIdentifier sportId) {
		// The listed sport ids show pace; every other id shows speed.
		switch ((int)sportId.getValue()) {
			case 1:
			case 3:
			case 4:
			case 8:
			case 9:
			case 11:
			case 17:
			case 19:
			case 27:
			case 36:
			case 72:
			case 73:
			case 75:
			case 77:
			case 78:
			case 80:
			case 103:
			case 105:
				return true;
			default:
				return false;
		}
	}

	public static String mapFeelingValueToString(double feeling) {
		// Buckets of width 0.2, each with an exclusive upper end except the last: 0.35 gives
		// NOT_GOOD, and 1.0 gives AWESOME. Values above 1.0 give an empty string.
		if (feeling >= 0.0 && feeling < 0.2) {
			return "BAD";
		} else if (feeling < 0.4) {
			return "NOT_GOOD";
		} else if (feeling < 0.6) {
			return "OKAY";
		} else if (feeling < 0.8) {
			return "GREAT";
		} else if (feeling <= 1.0) {
			return "AWESOME";
		} else {
			return "";
		}
	}

	public static double mapFeelingStringToValue(String feeling) {
		// Each value returned lies inside the bucket of mapFeelingValueToString, so a round trip
		// gives the same label back: 0.3 maps to NOT_GOOD. Any other string gives −1.0.
		if (feeling.equals("BAD")) {
			return  0.0;
		} else if (feeling.equals("NOT_GOOD")) {
			return  0.3;
		} else if (feeling.equals("OKAY")) {
			return 0.5;
		} else if (feeling.equals("GREAT")) {
			return 0.7;
		} else if (feeling.equals("AWESOME")) {
			return 1.0;
		} else {
			return -1.0;
		}
	}

	public static int roundAscentToFeet(double ascentInMeters) {
		// Feet floored to a multiple of 20: 100 m is 328.08 ft, which becomes 320.
		return floorToNearestMultiple(mToFeet(ascentInMeters), 20);
	}

	public static int roundAscentToM(double ascentInMeters) {
		// Meters floored to a multiple of 5: 23 m becomes 20.
		return floorToNearestMultiple(ascentInMeters, 5);
	}

	public static int roundAltitudeTo5Feet(double in){
		// Rounds to the nearest 5 feet rather than flooring: 328.08 / 5 is 65.6, rounded to 66,
		// giving 330.
		return (int) (5L * Math.round(mToFeet(in) / 5.0));
	}

	public static int floorAltitudeTo5Feet(double in){
		// Floors to a multiple of 5 feet: 328.08 ft becomes 325.
		return floorToNearestMultiple(mToFeet(in), 5);
	}

	private static int floorToNearestMultiple(double value, int multiple) {
		// The int cast truncates toward zero, so −7 with a multiple of 5 becomes −5; a multiple of
		// 0 returns the truncated value.
		return multiple != 0 ? (int)(value / multiple) * multiple : (int) value;
	}

	public static Long[] initActivitySyncInHoursMaxAttempts(Long timestampsForAttempts[]) {
		// The argument is not read; a new array of MAX_ACTIVITY_SYNCS_IN_HOUR slots is returned,
		// each −1 to mark it as empty.
		Long[] retval = new Long[MAX_ACTIVITY_SYNCS_IN_HOUR];
		for (int i=0; i<retval.length; i++) {
			retval[i] = -1L;
		}
		return retval;
	}

	public static void addActivitySyncTimestamp(Long timestampsForAttempts[]) {
		//init if null
		if (timestampsForAttempts == null) {
			timestampsForAttempts = Utils.initActivitySyncInHoursMaxAttempts(timestampsForAttempts);
		}
		// A LocalDateTime in the default zone converted back with toDate, giving the current epoch
		// milliseconds.
		Long timestamp = new LocalDateTime().toDate().getTime();

		// Shifts every entry one slot toward index 0, dropping the oldest, so the array stays
		// ordered from oldest to newest with the new timestamp at the end.
		for (int i=0; i<timestampsForAttempts.length-1; i++) {
			timestampsForAttempts[i] = timestampsForAttempts[i+1];
		}

		timestampsForAttempts[timestampsForAttempts.length-1] = timestamp;
	}

	public static boolean isActivitySyncAllowed(Long timestampsForAttempts[]) {
		boolean retval = true;
		//init if null
		if (timestampsForAttempts == null) {
			timestampsForAttempts = Utils.initActivitySyncInHoursMaxAttempts(timestampsForAttempts);
		}
		// Index 0 holds the oldest of the recorded syncs. If it is a real timestamp (not −1)
		// within the last hour, every slot was filled during that hour, so syncing is refused.
		// With 20 slots, 20 syncs in 40 minutes give a 40-minute-old entry at index 0, and the
		// next sync is refused until it is more than an hour old.
		Long oneHourAgoInMillis = new LocalDateTime().minusHours(1).toDate().getTime();

		//allow if we still havent done maxin activity sync in a hour
		if (timestampsForAttempts[0] >= 0 && timestampsForAttempts[0] >= oneHourAgoInMillis) {
			retval = false;
		}
		return retval;
	}

	public static float strokesPerPoolDistance(float distance, float poolLength, float strokeLength) {
		// Non-positive distance gives 0; otherwise the result is at least 1. Tracing: distance 50,
		// pool 25, stroke 2 gives a ratio of 2 / 25 = 0.08, and 50 / 0.08 = 625.
		float amount = 0;
		if (distance > 0) {
			float numStrokePerPoolLength = strokeLength/poolLength;
			float numAmount = distance/numStrokePerPoolLength;

			amount = (numAmount < 1f) ? 1 : Math.round(numAmount);
		}

		return amount;
	}

	public static float strokesPerMinutes(int strokes, long duration) {
		// 60 strokes in 120,000 ms is 2 minutes, giving 30 per minute; positive counts never
		// return less than 1, and zero or negative counts return 0. A duration of 0 makes the
		// float division yield infinity.
		float amount = 1f;
		if (strokes > 0) {
			float numStrokesPerMinute = strokes/Utils.minsFromMillis(duration);
			amount = (numStrokesPerMinute < 1f) ? 1 : numStrokesPerMinute;
		}
		else {
			amount = 0f;
		}

		return amount;
	}

	public static LocalDate getStartDayOfWeek(LocalDate localTime, Types.PbStartDayOfWeek startDayOfWeek) {
		// Converts the protobuf day to a Joda day-of-week constant, then uses the rule of the int
		// overload.
		return getStartDayOfWeek(localTime, pbStartDayOfWeekToDayOfWeek(startDayOfWeek));
	}

	public static LocalDate getStartDayOfWeek(LocalDate localTime, int dayOfWeek) {
		// withDayOfWeek stays inside the Monday-based ISO week, so with a Sunday start it can land
		// after the date; stepping back one week then gives the latest start on or before the
		// date. A Wednesday with a Sunday start moves to the following Sunday, then back to the
		// previous one.
		LocalDate startDayOfTheWeek = localTime.withDayOfWeek(dayOfWeek);
		if (startDayOfTheWeek.compareTo(localTime) > 0) {
			startDayOfTheWeek = startDayOfTheWeek.minusWeeks(1);
		}
		return startDayOfTheWeek;
	}

	public static LocalDate getEndDayOfWeek(LocalDate localTime, int dayOfWeek) {
		// The week ends on the day before the start day: a Monday start ends on Sunday, a Saturday
		// start on Friday. If that day falls before the date it is moved forward a week, so the
		// end is always on or after the date.
		int endDayOfWeek = (dayOfWeek > DateTimeConstants.MONDAY) ? dayOfWeek - 1 : DateTimeConstants.SUNDAY;
		LocalDate endDayOfTheWeek = localTime.withDayOfWeek(endDayOfWeek);
		if (endDayOfTheWeek.compareTo(localTime) < 0) {
			endDayOfTheWeek = endDayOfTheWeek.plusWeeks(1);
		}
		return endDayOfTheWeek;
	}

	// When exactly one of the user and locale start days is Monday, the ISO week is shifted by one
	// before the user's day is picked; otherwise the day is picked in the date's own ISO week. A
	// Wednesday with a user Sunday start and a Monday locale steps back to the previous week's
	// Sunday, three days earlier.
	public static LocalDate getStartDayOfWeek(LocalDate localTime, Types.PbStartDayOfWeek startDayOfWeek, Types.PbStartDayOfWeek localeStartDayOfWeek) {
		int userStartDayOfWeek = pbStartDayOfWeekToDayOfWeek(startDayOfWeek);
		int localeDefaultStartDayOfWeek = pbStartDayOfWeekToDayOfWeek(localeStartDayOfWeek);
		if (userStartDayOfWeek != DateTimeConstants.MONDAY && localeDefaultStartDayOfWeek == DateTimeConstants.MONDAY) {
			LocalDate weekBackDate = localTime.minusWeeks(1);
			return weekBackDate.withDayOfWeek(userStartDayOfWeek);
		}
		else if  (localeDefaultStartDayOfWeek != DateTimeConstants.MONDAY && userStartDayOfWeek == DateTimeConstants.MONDAY) {
			// A Monday user start with a non-Monday locale start picks the Monday of the following
			// ISO week.
			LocalDate weekForwardDate = localTime.plusWeeks(1);
			return weekForwardDate.withDayOfWeek(userStartDayOfWeek);
		}
		else {
			return localTime.withDayOfWeek(userStartDayOfWeek);
		}
	}

	private static int pbStartDayOfWeekToDayOfWeek(Types.PbStartDayOfWeek startDayOfWeek) {
		// Any enum value other than Sunday, Saturday or Monday falls back to Monday.
		int userStartDayOfWeek = DateTimeConstants.MONDAY;
		if (startDayOfWeek.equals(Types.PbStartDayOfWeek.SUNDAY)) {
			userStartDayOfWeek = DateTimeConstants.SUNDAY;
		}
		else if (startDayOfWeek.equals(Types.PbStartDayOfWeek.SATURDAY)) {
			userStartDayOfWeek = DateTimeConstants.SATURDAY;
		}
		else if (startDayOfWeek.equals(Types.PbStartDayOfWeek.MONDAY)) {
			userStartDayOfWeek = DateTimeConstants.MONDAY;
		}
		return userStartDayOfWeek;
	}

	public static LocalDate firstDayOfWeek(int weekOffset) {
		// The offset counts in whole weeks from today, so 0 is the current week and −1 the
		// previous one, following the current user's start day.
		return getStartDayOfWeek(LocalDate.now().plusWeeks(weekOffset), firstDayOfWeekOfCurrentUser());
	}

	public static LocalDate lastDayOfWeek(int weekOffset) {
		return getEndDayOfWeek(LocalDate.now().plusWeeks(weekOffset), firstDayOfWeekOfCurrentUser());
	}

	private static int firstDayOfWeekOfCurrentUser() {

		// Without stored preference data the week starts on Monday.
		User user = EntityManager.getCurrentUser();
		int userStartDayOfWeek = DateTimeConstants.MONDAY;
		// check for user preference
		if (user.getUserPreferences().hasData()) {
			userStartDayOfWeek = pbStartDayOfWeekToDayOfWeek(user.getUserPreferences().getFirstDayOfWeek());
		}

		return userStartDayOfWeek;
	}

	public static String getDeviceTimeString(Types.PbTime pbTime, Context context) {
		SimpleDateFormat sdf;
		if (DateFormat.is24HourFormat(context)) {
			sdf = new SimpleDateFormat(Utils.TIME_24_FORMAT);
		} else {
			sdf = new SimpleDateFormat(Utils.TIME_12_FORMAT);
		}

		// Only the hour and minute are set; the date and seconds stay as now, which the format
		// never shows.
		Calendar newTime = Calendar.getInstance();
		newTime.set(Calendar.HOUR_OF_DAY, pbTime.getHour());
		newTime.set(Calendar.MINUTE, pbTime.getMinute());

		return sdf.format(newTime.getTime());
	}
	public static String getDeviceTimeStringWithSeconds(Types.PbDuration pbTime, Context context) {
		SimpleDateFormat sdf;
		if (DateFormat.is24HourFormat(context)) {
			sdf = new SimpleDateFormat(Utils.TIME_24_FORMAT_WITH_SECONDS);
		} else {
			sdf = new SimpleDateFormat(Utils.TIME_12_FORMAT_WITH_SECONDS);
		}

		// Seconds are set too, because the chosen pattern includes them.
		Calendar newTime = Calendar.getInstance();
		newTime.set(Calendar.HOUR_OF_DAY, pbTime.getHours());
		newTime.set(Calendar.MINUTE, pbTime.getMinutes());
		newTime.set(Calendar.SECOND, pbTime.getSeconds());

		return sdf.format(newTime.getTime());
	}

	public static String getDeviceAlarmModeString(UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode pbAlarmMode, Context context) {
		// Starts as off, so any mode not listed below also shows as off.
		String alarmString = context.getString(R.string.alarm_mode_off);

		switch (pbAlarmMode) {

			case ALARM_MODE_OFF:
				alarmString = context.getString(R.string.alarm_mode_off);
				break;
			case ALARM_MODE_ONCE:
				alarmString = context.getString(R.string.alarm_mode_on);
				break;
			case ALARM_MODE_MON_TO_FRI:
				alarmString = context.getString(R.string.alarm_repeat_mon_to_fri);
				break;
			case ALARM_MODE_EVERY_DAY:
				alarmString = context.getString(R.string.alarm_repeat_every_day);
				break;
			default:
				break;

		}
		return alarmString;
	}


	public static void addMandatoryStarToText(TextView textView){

		// The span covers only the added star: for "Name", length 4, the red color applies to
		// index 4 up to 5.
		int startPos = textView.getText().length();
		String withMandatoryStar = textView.getText()+"*";
		SpannableString spanStr = new SpannableString(withMandatoryStar);
		spanStr.setSpan(new ForegroundColorSpan(Color.RED), startPos, startPos+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanStr);
	}


	public static boolean isIntentAvailable(Context context, String action) {
		// Returns true when at least one activity can handle the action with the default category.
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List resolveInfo =
				packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfo.size() > 0) {
			return true;
		}
		return false;
	}

	public static boolean isSmartNotificationsSupported(TrainingComputer tc) {
		// A null device gives false before the SDK level or the device flag is checked.
		return tc != null && (Build.VERSION.SDK_INT >= Utils.POLAR_NOTIFICATION_SERVICE_MIN_SDK) && tc.isSmartNotificationsSupported();
	}

	public static boolean isNotificationAccessGranted() {
		String contentResolver = "enabled_notification_listeners";
		// This secure setting lists the enabled notification listener components in one string, or
		// is null when there are none; the check looks for this app's package name within it.
		String listeners = Settings.Secure.getString(BaseApplication.context.getContentResolver(),contentResolver);
		String packageName = BaseApplication.context.getPackageName();

		return listeners != null && listeners.contains(packageName);
	}

	// setup the paint for drawing the symbol
	public static Bitmap convertStringToBitmap(Context context, String symbol, int txtSize, int color) {
		// Draws the string into a bitmap sized exactly to its text.
		TextPaint paint = new TextPaint();
		paint.setTextSize(txtSize);
		paint.setTypeface(PolarFont.getTypeface(context));
		paint.setColor(color);

		// work out the height to use, and the correct y offset to draw the text.
		float baseline = -paint.ascent(); // ascent() is negative
		// Adding 0.5 before the int cast rounds: an ascent of −30 and a descent of 8 give a height
		// of 38.
		int height = (int) (baseline + paint.descent() + 0.5f);
		int width = (int) (paint.measureText(symbol) + 0.5f); // round

		// create a bitmap to draw onto
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		// create a canvas to draw into the bitmap
		Canvas canvas = new Canvas(image);
		canvas.drawText(symbol, 0, baseline, paint);

		return image;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap;

		// A BitmapDrawable returns its own backing bitmap as it is, without drawing.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap();
		}

		int intrinsicWidth = drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight();
		// A drawable with no intrinsic size, such as a plain color, still gets a 1 x 1 bitmap
		// because zero or negative sizes are raised to 1.
		bitmap = Bitmap.createBitmap(intrinsicWidth <= 0 ? 1 : intrinsicWidth,
				intrinsicHeight <= 0 ? 1 : intrinsicHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap drawableToBitmapWithNumber(Drawable drawable, int startTime, float txtSize, int color) {
		Bitmap bitmap;

		// For a BitmapDrawable the number is drawn onto the drawable's own backing bitmap, so the
		// drawable shows the number afterwards too.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bitmap = bitmapDrawable.getBitmap();
		} else {
			int intrinsicWidth = drawable.getIntrinsicWidth();
			int intrinsicHeight = drawable.getIntrinsicHeight();
			bitmap = Bitmap.createBitmap(intrinsicWidth <= 0 ? 1 : intrinsicWidth,
					intrinsicHeight <= 0 ? 1 : intrinsicHeight, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		// Draw text on canvas
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(txtSize);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		String text = Integer.toString(startTime);

		Rect textBounds = new Rect();
		paint.getTextBounds(text,0,text.length(), textBounds);

		// Centers the text's tight bounds: on a 100 x 100 bitmap with text bounds of 40 x 30, x is
		// 30 and the baseline y is 65.
		int xpos = (bitmap.getWidth() - textBounds.width()) / 2;
		int ypos = (bitmap.getHeight() + textBounds.height()) / 2;

		canvas.drawText(text, xpos, ypos, paint);

		return bitmap;
	}

	public static Bitmap addNumberToBitmap(Bitmap bitmap, int startTime, float txtSize, int color) {
		// Draws on a mutable copy so the caller's bitmap is left unchanged.
		Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), true);
		Canvas canvas = new Canvas(newBitmap);

		// Draw text on canvas
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(txtSize);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		String text = Integer.toString(startTime);

		Rect textBounds = new Rect();
		paint.getTextBounds(text,0,text.length(), textBounds);

		int xpos = (newBitmap.getWidth() - textBounds.width()) / 2;
		int ypos = (newBitmap.getHeight() + textBounds.height()) / 2;

		canvas.drawText(text, xpos, ypos, paint);

		return newBitmap;
	}

	public static Bitmap overlayBitmaps(Bitmap bmp1, Bitmap bmp2) {
		// The result takes bmp1's size and config; bmp2 is centered when it is smaller and drawn
		// from the top-left corner and clipped when it is larger.
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		float left = 0;
		float top = 0;
		if (bmp1.getWidth() > bmp2.getWidth()) {
			left = (bmp1.getWidth() - bmp2.getWidth()) / 2.0f;
		}
		if (bmp1.getHeight() > bmp2.getHeight()) {
			top = (bmp1.getHeight() - bmp2.getHeight()) / 2.0f;
		}

		canvas.drawBitmap(bmp1, 0, 0, null);
		canvas.drawBitmap(bmp2, left, top, null);

		return bmOverlay;
	}



	/**
	 * Tells whether device specific font files are required for the given language.
	 *
	 * @param language, current device language as a 2 character code, as obtained by
	 *                  Locale.getDefault().getLanguage()
	 * @return true if font files are required for the current language, false if not.
	 */
	public static boolean isFontFileRequiredForLanguage(String language) {
		// The comparison is case-insensitive because both sides are lower-cased first.
		return language.toLowerCase().equals("zh") || language.toLowerCase().equals("ja");
	}

	public static boolean isAndroidVersionOlderThanLollipop() {
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
	}

	public static boolean isAndroidVersionMarshmallowOrNewer() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
	}


	// Interpolates each channel linearly and drops alpha, so the result is opaque: ratio 0 gives
	// the first color, 1 the second, and 0.5 between black and white gives round(127.5) = 128.
	public static int calculateColorBetween(@Size(2) int[] colors, float ratio) {
		int red = Color.red(colors[0]);
		int green = Color.green(colors[0]);
		int blue = Color.blue(colors[0]);

		int endRed = Color.red(colors[1]);
		int endGreen = Color.green(colors[1]);
		int endBlue = Color.blue(colors[1]);

		return Color.rgb(
				Math.round(red + (endRed - red) * ratio),
				Math.round(green + (endGreen - green) * ratio),
				Math.round(blue + (endBlue - blue) * ratio)
		);
	}


	// Pace is duration divided by distance, with meters turned into km or miles: 10,000 m in 50
	// minutes gives 3,000,000 / 10 = 300,000 ms per km, formatted as "05","00". A zero distance
	// gives an infinite pace, which rounds to the int maximum and shows as 99:59.
	public static String[] getSteadyRacePaceValue(@NonNull TrainingSessionTarget.PbSteadyRacePace pbSteadyRacePace, boolean useInMiles) {
		long durationInMillis = Utils.durationInMillis(pbSteadyRacePace.getDuration());
		float distanceInKilometers = pbSteadyRacePace.getDistance()/1000f;
		float distance = useInMiles? (float) Utils.kmToMiles(distanceInKilometers) : distanceInKilometers;
		long paceInMillis = Math.round(durationInMillis/distance);
		// Get time represented in minutes (mm:ss)
		return Utils.formatMinutesSeconds(paceInMillis, true);
	}

	public static boolean isFTUSupportedDevice(String deviceName) {
		boolean isSupported = false;

		// Lower-cases the name and prefix-matches it against each listed model, so a listed entry
		// must be lower-case to match.
		String name = deviceName.toLowerCase();

		for(String model : TrainingComputer.ftuSupportedDevices) {
			if (name.startsWith(model)) {
				isSupported = true;
				break;
			}
		}

		FlowLog.i(TAG, "isFTUSupportedDevice: " + isSupported);

		return isSupported;
	}

	/**
	 * Formats duration in ISO format PTxHxM to hours and minutes with unit strings
	 *
	 * @param duration PT1H30M
	 * @param addZeroForSingleDigitHours
	 * @param addZeroForSingleDigitMinutes
	 */
	public static String formatDurationStringToHoursAndMinutesString(String duration, boolean addZeroForSingleDigitHours, boolean addZeroForSingleDigitMinutes) {
		// PT1H30M gives 5,400,000 ms, split into "1" and "30"; the seconds are discarded and the
		// unit strings are appended after each number.
		Period p = Period.parse(duration);
		long timeInMs = p.toStandardDuration().getMillis();

		String[] hhmm = formatDurationHoursMinutesSeconds(timeInMs, addZeroForSingleDigitHours, addZeroForSingleDigitMinutes, false);
		return hhmm[0] + BaseApplication.context.getString(R.string.training_analysis_unit_hour) + hhmm[1] + BaseApplication.context.getString(R.string.training_analysis_unit_minutes);
	}


	/**
	 * Returns absolute image path of media store image data for given intent.
	 *
	 * @param data intent
	 * @param context
	 * @return absolute path of image, empty string if image it not found
	 */
	public static String getMediaStorePath(Intent data, @NonNull Context context) {
		// Copies the picked content into the fixed file images/media-image.png in the app's files
		// directory, overwriting it each time, and returns that path. A null intent or any failure
		// returns "".
		String mediaStorePath = "";
		InputStream is = null;
		FileOutputStream fos  = null;
		BufferedReader br = null;

		try {
			if (data != null) {
				is = context.getContentResolver().openInputStream(data.getData());
				br = new BufferedReader(new InputStreamReader(is));
				int bytesRead = 0;
				byte bytes[] = new byte[4096];
				File path = new File(context.getFilesDir(), "images/media-image.png");
				fos = new FileOutputStream(path);
				while ((bytesRead = is.read(bytes)) != -1) {
					fos.write(bytes, 0, bytesRead);
				}
				mediaStorePath = path.getAbsolutePath();

			} else {
				FlowLog.w(TAG, "Cannot resolve image path because of null intent");
			}
		} catch ( Exception e ) {
			FlowLog.w(TAG, "Cannot resolve image path: " + data.getData(), e);
		}
		finally {
			// Each stream is closed separately in the finally block, so a failure closing one does
			// not keep the others open.
			if ( is != null ) {
				try { is.close(); } catch (Throwable ignore) {}
			}

			if ( br != null ) {
				try { br.close(); } catch (Throwable ignore) {}
			}

			if ( fos != null ) {
				try { fos.close(); } catch (Throwable ignore) {}
			}
		}

		return mediaStorePath;
	}

	public static boolean isLesMillsSport(long sportId) {
		// Both ends of the range are inclusive, so ids 128 and 142 match.
		return sportId >= LES_MILLS_SPORT_ID_START_VALUE && sportId <= LES_MILLS_SPORT_ID_END_VALUE;
	}

	/**
	 * Get width in pixels used by the text rendered in a {@link TextView}.</br></br>
	 * Normally the width of the view is equal to the width of the text but sometimes
	 * this is not the case (e.g. width = {@code match_parent}). This implies that
	 * {@link View#getWidth()} is unusable alone for this purpose. One must get the text
	 * width and adopt it to the left padding value.
	 * @param v {@link TextView}
	 * @param text Text to be measured (if null, {@link TextView}'s text value is used)
	 * @return Width in pixels
	 */
	@SuppressWarnings("deprecation")
	public static int getTextViewWidth(@NonNull TextView v, @Nullable CharSequence text) {
		// getTextBounds gives the tight bounds of the glyphs, which can be narrower than the
		// advance width measureText reports.
		String myString = (text == null) ? v.getText().toString() : text.toString();
		Rect bounds = new Rect();
		Paint paint = v.getPaint();
		paint.getTextBounds(myString,0,myString.length(),bounds);
		return bounds.width();
	}

	public static int getDisplayWidth(@NonNull Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Point point = new Point();
		// getRealSize reports the full display in pixels, including areas used by system bars, for
		// the current orientation.
		wm.getDefaultDisplay().getRealSize(point);
		return point.x;
	}
}
