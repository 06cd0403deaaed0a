/*
 * Static helpers for an Android app: date and time parsing and formatting with Joda-Time and
 * java.text, duration strings built from string resources, protobuf date-time builders, week-start
 * arithmetic, lenient number parsing of typed text, bitmap and text drawing, and a phone-model
 * compatibility check. Most methods stand alone, but a few delegate to each other. The
 * setDuration*Text methods call the matching format* methods, and getWeekStart and
 * getCurrentWeekStart rely on previousOrSameDayOfWeek. isProblematicTemporaryDevice goes through
 * isProblemDevice to isKnownProblematicModel, and parseWeightAsKg relies on parseDoubleLoose. The
 * only shared state is the three static formatters, which every caller reuses.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo;
import fi.velvotro.polarflow.core.utils.DeviceInfo;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.DeviceCommons;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarmathsmart.recoverystatus.TrainingBackground;
import fi.velvotro.polarmathsmart.types.Gender;
import fi.velvotro.remote.representation.protobuf.PhysData;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;

import catalogue.DeviceCatalogue;
import timeutil.DateTimeUtils;
import app.units.SpeedZoneUtils;
import app.units.UnitConverter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DateUtils2 {
    /**
     * Pattern with a four-digit year, two-digit month and two-digit day and no separators; used by
     * formatCompactDate.
     */
    public static final DateTimeFormatter compactDateFormatter = DateTimeFormat.forPattern("YYYYMMdd");
    /**
     * Shared by every parseDate call; Locale.US keeps the digits ASCII whatever the device
     * language is.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Used by parseLocalMillis for parsing and by formatDate for printing, so both use the same
     * hyphenated year-month-day layout.
     */
    public static final DateTimeFormatter hyphenDateFormatter = DateTimeFormat.forPattern("YYYY-MM-dd");

    /**
     * i is a second count. Whole hours are taken first, and the remaining seconds are rounded to
     * the nearest minute. That rounding can reach 60, so the carry below moves it into the hours.
     * Example: 7170 s gives 1 h and 3570 s, which is 59.5 min, rounds to 60 and becomes 2 h 0 min.
     */
    public static String formatDurationHm(int i, Context context) {
        long hours = TimeUnit.SECONDS.toHours((long) i);
        long round = (long) Math.round(((float) (((long) i) - (hours * 3600))) / 60.0f);
        if (round == 60) {
            hours++;
            round = 0;
        }
        String[] strArr = new String[]{DateTimeUtils.padNumber(hours, false), DateTimeUtils.padNumber(round, false)};
        // With zero hours only the minutes and the minute suffix (the string resource with that
        // numeric id) are returned; otherwise hours, the hour suffix, minutes and the minute
        // suffix are concatenated.
        return hours == 0 ? strArr[1] + context.getString(2131955284) : strArr[0] + context.getString(R.string.common_hours) + strArr[1] + context.getString(2131955284);
    }

    /**
     * Unboxes each element in list order; a null element throws NullPointerException from
     * intValue.
     */
    public static int[] toIntArray(List<Integer> list) {
        int size = list.size();
        int[] iArr = new int[size];
        for (int i = 0; i < size; i++) {
            iArr[i] = list.get(i).intValue();
        }
        return iArr;
    }

    /**
     * Shifts the UTC instant by the default zone's offset and then subtracts the
     * millisecond-of-second field, so the result is a local wall-clock value on a whole second
     * rather than a true instant. Example: at +2 h, an input ending in 123 ms yields input +
     * 7,200,000 − 123.
     */
    public static long truncateToSecondLocal(long j) {
        long convertUTCToLocal = DateTimeZone.getDefault().convertUTCToLocal(j);
        return convertUTCToLocal - ((long) new DateTime(convertUTCToLocal).getMillisOfSecond());
    }

    /**
     * The date-only string parses to local midnight, which is then placed in the default time
     * zone, so the same string gives different epoch millis on devices in different zones.
     */
    public static long parseLocalMillis(String str) {
        return hyphenDateFormatter.parseLocalDateTime(str).toDate(TimeZone.getDefault()).getTime();
    }

    public static Spanned htmlToSpanned(String str) {
        // Flag 0 is FROM_HTML_MODE_LEGACY.
        return Html.fromHtml(str, 0);
    }

    /**
     * str is a region code. HK and MO share one suffix and TW has its own; any other code,
     * including lowercase variants, returns str2 unchanged.
     */
    public static String withRegionSuffix(String str, String str2, Context context) {
        switch (str) {
            case "HK":
            case "MO":
                return str2 + " " + context.getString(R.string.subscription_text_suffix_in_hongkong);
            case "TW":
                return str2 + " " + context.getString(R.string.subscription_text_suffix_in_taiwan);
            default:
                return str2;
        }
    }

    /**
     * Returns null instead of throwing when the text does not match; the shared formatter keeps
     * its default lenient parsing.
     */
    public static Date parseDate(String str) {
        try {
            return dateFormat.parse(str);
        } catch (ParseException unused) {
            return null;
        }
    }

    public static Locale getPrimaryLocale(Context context) {
        // Index 0 is the highest-priority locale in the configuration's locale list.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static String formatTime(LocalTime localTime, boolean z) {
        // When z is true, a 12-hour clock with the AM/PM marker is used; both patterns format in
        // the default locale.
        SimpleDateFormat simpleDateFormat = z ? new SimpleDateFormat("hh:mm a") : new SimpleDateFormat("HH:mm");
        Calendar instance = Calendar.getInstance();
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE. Only those are set, so the date, seconds
        // and milliseconds stay at their current values, and only hour and minute are printed.
        instance.set(11, localTime.getHourOfDay());
        instance.set(12, localTime.getMinuteOfHour());
        return simpleDateFormat.format(instance.getTime());
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        Point point = new Point();
        // getRealSize includes the system bar areas, so this is the full display width in pixels,
        // not the app window width.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static int getDrawableId(Context context, String str) {
        // Looks up a drawable by name at runtime; getIdentifier returns 0 when no resource of that
        // name exists.
        return context.getResources().getIdentifier(str, "drawable", context.getPackageName());
    }

    /**
     * j is in milliseconds. Whole days come from integer division. splitDurationHms[0] is parsed
     * as an hour count and reduced modulo 24 for the days form. Example: if it yields "25", the
     * result is 1 day and 1 hour. Under a day, the form is hours and minutes, or minutes only when
     * the hour part is 0.
     */
    public static String formatDurationWithDays(Context context, long j) {
        String[] splitDurationHms = DateTimeUtils.splitDurationHms(j, false);
        int days = (int) (j / 1000 / 3600 / 24);
        if (days > 0) {
            return context.getString(R.string.fragment_weekly_duration_structure_days, new Object[]{Integer.valueOf(days), Integer.valueOf(Integer.parseInt(splitDurationHms[0]) % 24)});
        } else if (Integer.parseInt(splitDurationHms[0]) > 0) {
            return context.getString(R.string.common_duration_structure, new Object[]{splitDurationHms[0], splitDurationHms[1]});
        } else {
            return context.getString(R.string.training_session_weekly_summary_duration_minutes, new Object[]{splitDurationHms[1]});
        }
    }

    /**
     * The caller supplies two format resources: i must take hours and minutes arguments, and i2
     * only a minutes argument; which one is used depends on whether the hour part is above zero.
     */
    public static String formatDurationWithResources(Context context, long j, int i, int i2) {
        String[] splitDurationHms = DateTimeUtils.splitDurationHms(j, false);
        if (Integer.parseInt(splitDurationHms[0]) > 0) {
            return context.getString(i, new Object[]{splitDurationHms[0], splitDurationHms[1]});
        }
        return context.getString(i2, new Object[]{splitDurationHms[1]});
    }

    /**
     * Same branching as formatDurationWithDays, but the hours-and-minutes case uses the short
     * format resource.
     */
    public static String formatDurationShort(Context context, long j) {
        String[] splitDurationHms = DateTimeUtils.splitDurationHms(j, false);
        int days = (int) (j / 1000 / 3600 / 24);
        if (days > 0) {
            return context.getString(R.string.fragment_weekly_duration_structure_days, new Object[]{Integer.valueOf(days), Integer.valueOf(Integer.parseInt(splitDurationHms[0]) % 24)});
        } else if (Integer.parseInt(splitDurationHms[0]) > 0) {
            return context.getString(R.string.fragment_weekly_duration_structure_short, new Object[]{splitDurationHms[0], splitDurationHms[1]});
        } else {
            return context.getString(R.string.training_session_weekly_summary_duration_minutes, new Object[]{splitDurationHms[1]});
        }
    }

    public static String getEncodedCurrentTimestamp() {
        // ISO output includes milliseconds and the default zone's offset. Uri.encode leaves '-',
        // '_', '.' and ':' unescaped, so only characters such as a '+' offset sign are
        // percent-encoded.
        return Uri.encode(DateTime.now().toString(ISODateTimeFormat.dateTime().withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))), "-_.:");
    }

    public static JSONObject readJsonResource(Context context, int i) {
        // try-with-resources closes both the reader and the raw stream on every path, including
        // the failure paths that return null.
        try (InputStream openRawResource = context.getResources().openRawResource(i);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, StandardCharsets.UTF_8))) {
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Lines are joined without their line breaks; JSON treats line breaks between
                // tokens as whitespace, so the structure parses the same.
                stringBuilder.append(readLine);
            }
            return new JSONObject(stringBuilder.toString());
        } catch (IOException | JSONException e) {
            Logger.warn("Utils", "Unable to parse JSONObject from resource!", e);
            return null;
        }
    }

    // Copies the image the intent points to into app storage and returns its path, or "" on failure.
    public static String resolveImagePath(Intent intent, Context context) {
        if (intent == null) {
            Logger.warn("Utils", "Cannot resolve image path because of null intent");
            return "";
        }
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(intent.getData());
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // Creates the images/profile directory under the app's private files directory on
            // first use.
            File file = new File(context.getFilesDir(), "images/profile");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name is fixed, so each call overwrites the image copied by the previous
            // call.
            File imageFile = new File(file, "media-image.png");
            fileOutputStream = new FileOutputStream(imageFile);
            byte[] buffer = new byte[4096];
            // Copies raw bytes in 4 KB chunks until read returns -1 at end of stream.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Returned before the finally block runs; the output stream is closed there, after
            // this path has been computed.
            return imageFile.getAbsolutePath();
        } catch (Exception e) {
            Logger.warn("Utils", "Cannot resolve image path: " + intent.getData(), e);
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static int daysBetween(long j, long j2) {
        // Uses plain 24-hour blocks with truncation toward zero, ignoring calendar days and DST.
        // Example: 36 hours apart gives 1; a j2 earlier than j gives a negative count.
        return (int) ((j2 - j) / 86400000);
    }

    public static Types.PbSystemDateTime buildUtcSystemDateTime() {
        // The current wall-clock time in UTC, split into date and time fields, with the message
        // marked as trusted.
        LocalDateTime localDateTime = new LocalDateTime(DateTimeZone.UTC);
        Types.PbSystemDateTime.Builder newBuilder = Types.PbSystemDateTime.newBuilder();
        Types.PbDate.Builder newBuilder2 = Types.PbDate.newBuilder();
        Types.PbTime.Builder newBuilder3 = Types.PbTime.newBuilder();
        newBuilder2.setDay(localDateTime.getDayOfMonth());
        newBuilder2.setMonth(localDateTime.getMonthOfYear());
        newBuilder2.setYear(localDateTime.getYear());
        newBuilder3.setHour(localDateTime.getHourOfDay());
        newBuilder3.setMinute(localDateTime.getMinuteOfHour());
        newBuilder3.setSeconds(localDateTime.getSecondOfMinute());
        newBuilder3.setMillis(localDateTime.getMillisOfSecond());
        newBuilder.setDate(newBuilder2);
        newBuilder.setTime(newBuilder3);
        newBuilder.setTrusted(true);
        return newBuilder.build();
    }

    public static Types.PbLocalDateTime buildLocalDateTimeNow() {
        // Calendar constants used here: 5 DAY_OF_MONTH, 2 MONTH (0-based, hence +1), 1 YEAR, 11
        // HOUR_OF_DAY, 12 MINUTE, 13 SECOND, 14 MILLISECOND.
        Calendar instance = Calendar.getInstance();
        Types.PbDate.Builder newBuilder = Types.PbDate.newBuilder();
        Types.PbTime.Builder newBuilder2 = Types.PbTime.newBuilder();
        Types.PbLocalDateTime.Builder newBuilder3 = Types.PbLocalDateTime.newBuilder();
        newBuilder.setDay(instance.get(5));
        newBuilder.setMonth(instance.get(2) + 1);
        newBuilder.setYear(instance.get(1));
        newBuilder2.setHour(instance.get(11));
        newBuilder2.setMinute(instance.get(12));
        newBuilder2.setSeconds(instance.get(13));
        newBuilder2.setMillis(instance.get(14));
        newBuilder3.setDate(newBuilder);
        newBuilder3.setTime(newBuilder2);
        // Fields 15 and 16 are ZONE_OFFSET and DST_OFFSET in milliseconds, and their sum is
        // converted to minutes. Example: 7,200,000 + 3,600,000 gives an offset of 180.
        newBuilder3.setTimeZoneOffset((instance.get(15) + instance.get(16)) / 60000);
        newBuilder3.setOBSOLETETrusted(true);
        return newBuilder3.build();
    }

    public static Gender genderOf(boolean z) {
        return z ? Gender.MALE : Gender.FEMALE;
    }

    public static int toProtoStartDay(StartDayOfWeek startDayOfWeek) {
        return DateTimeUtils.startDayOfWeekToInt(startDayOfWeek.toProtoType());
    }

    public static String getStackTraceString(Thread thread) {
        // Each frame is followed by a newline; a thread with no frames yields the empty string.
        String str = "";
        for (StackTraceElement stackTraceElement : thread.getStackTrace()) {
            str = str + stackTraceElement.toString() + "\n";
        }
        return str;
    }

    // Returns the given day of week in the same week, or in the previous week if it would be after the date.
    public static LocalDate previousOrSameDayOfWeek(LocalDate localDate, int i) {
        // withDayOfWeek stays inside the Monday-to-Sunday ISO week of localDate, where 1 is
        // Monday. Example: for a Wednesday and i = 5, Friday of that week is later, so the
        // previous Friday is returned; for i = 1, that week's Monday is returned.
        LocalDate withDayOfWeek = localDate.withDayOfWeek(i);
        if (withDayOfWeek.compareTo(localDate) <= 0) {
            return withDayOfWeek;
        }
        return withDayOfWeek.minusWeeks(1);
    }

    public static LocalDate getWeekStart(LocalDate localDate, Types.PbStartDayOfWeek pbStartDayOfWeek) {
        // Converts the proto start day to a Joda day-of-week number and finds the latest such day
        // on or before localDate.
        return previousOrSameDayOfWeek(localDate, DateTimeUtils.startDayOfWeekToInt(pbStartDayOfWeek));
    }

    /**
     * Moves a week start from the convention of the second argument to the weekday of the first.
     * Joda weeks run Monday to Sunday, so a Monday-start and a non-Monday-start week straddle
     * different ISO weeks.
     */
    public static LocalDate adjustWeekStart(LocalDate localDate, Types.PbStartDayOfWeek pbStartDayOfWeek, Types.PbStartDayOfWeek pbStartDayOfWeek2) {
        int startDayOfWeekToInt = DateTimeUtils.startDayOfWeekToInt(pbStartDayOfWeek);
        int startDayOfWeekToInt2 = DateTimeUtils.startDayOfWeekToInt(pbStartDayOfWeek2);
        // Example: localDate is a Monday under a Monday convention and the target is Sunday (7).
        // Sunday of the previous ISO week is returned, the day before localDate.
        if (startDayOfWeekToInt != 1 && startDayOfWeekToInt2 == 1) {
            return localDate.minusWeeks(1).withDayOfWeek(startDayOfWeekToInt);
        }
        if (startDayOfWeekToInt2 == 1 || startDayOfWeekToInt != 1) {
            return localDate.withDayOfWeek(startDayOfWeekToInt);
        }
        // Remaining case: the target is Monday and the source convention is not. Example:
        // localDate is a Sunday, so next week's Monday is returned, the day after.
        return localDate.plusWeeks(1).withDayOfWeek(startDayOfWeekToInt);
    }

    public static String[] formatRacePace(TrainingSessionTarget.PbSteadyRacePace pbSteadyRacePace, boolean z) {
        long durationToMillis = DateTimeUtils.durationToMillis(pbSteadyRacePace.getDuration());
        float distance = pbSteadyRacePace.getDistance() / 1000.0f;
        // Pace is the duration in milliseconds divided by the distance after division by 1000, or
        // by that distance converted to miles when z is true. Example: 1,500,000 ms over 5000
        // gives 300,000 per unit. A zero distance divides to infinity, and Math.round then gives
        // Integer.MAX_VALUE.
        return DateTimeUtils.splitMinutesSecondsCapped(Math.round(((float) durationToMillis) / (z ? (float) UnitConverter.toMiles(distance) : distance)), true);
    }

    public static void prependRedAsterisk(TextView textView) {
        prependColoredAsterisk(textView, Color.RED);
    }

    public static int getStringId(Context context, String str) {
        return context.getResources().getIdentifier(str, "string", context.getPackageName());
    }

    public static void prependColoredAsterisk(TextView textView, int i) {
        // Rebuilding from toString drops any existing spans on the text. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, and the colour covers only the asterisk at index 0.
        SpannableString spannableString = new SpannableString("* " + textView.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(i), 0, 1, 33);
        textView.setText(spannableString);
    }

    public static String formatDurationPerUnit(Types.PbDuration pbDuration, float f) {
        // The duration is cast to int milliseconds, divided by f, multiplied by 100, truncated,
        // then divided by 1000. Example: 300,000 ms with f = 10 gives 3,000,000 / 1000 = 3000,
        // which is passed to formatMinutesSeconds.
        return SpeedZoneUtils.formatMinutesSeconds(((int) ((((int) DateTimeUtils.durationToMillis(pbDuration)) / f) * 100.0f)) / 1000, true);
    }

    public static void appendRedAsterisk(TextView textView) {
        // The old length is the index where the appended asterisk lands, so only that character is
        // coloured; the string concatenation drops existing spans.
        int length = textView.getText().length();
        SpannableString spannableString = new SpannableString(((Object) textView.getText()) + "*");
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), length, length + 1, 33);
        textView.setText(spannableString);
    }

    public static int measureTextWidth(TextView textView, CharSequence charSequence) {
        // A null argument measures the view's current text instead.
        if (charSequence == null) {
            charSequence = textView.getText();
        }
        String charSequence2 = charSequence.toString();
        Rect rect = new Rect();
        // getTextBounds gives the tight ink bounds of the glyphs, which can be narrower than the
        // advance width used for layout.
        textView.getPaint().getTextBounds(charSequence2, 0, charSequence2.length(), rect);
        return rect.width();
    }

    public static Bitmap drawNumberOnBitmap(Bitmap bitmap, int i, float f, int i2) {
        // Works on a mutable copy, so the caller's bitmap is not drawn on.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(copy);
        // Flag 1 is ANTI_ALIAS_FLAG; style 1 below is Typeface.BOLD.
        Paint paint = new Paint(1);
        paint.setColor(i2);
        paint.setTextSize(f);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        String num = Integer.toString(i);
        Rect rect = new Rect();
        paint.getTextBounds(num, 0, num.length(), rect);
        int width = (copy.getWidth() - rect.width()) / 2;
        // drawText takes the baseline, so adding the text height before halving places the glyphs
        // roughly centred vertically, given the measured bounds.
        int height = (copy.getHeight() + rect.height()) / 2;
        canvas.drawText(num, (float) width, (float) height, paint);
        return copy;
    }

    public static double parseDoubleLenient(String str) {
        String str2 = ".";
        if (str.isEmpty()) {
            return 0.0d;
        }
        String str3 = str;
        // When both separators appear, everything from the later one onward is cut off, and the
        // remaining commas become dots. Example: "1,234.56" is cut at the dot to "1,234", which
        // becomes "1.234" and parses as 1.234. With one kind only, "3,5" gives 3.5; text that is
        // still not a number throws NumberFormatException.
        if (str.contains(str2) && str.contains(",")) {
            str3 = str.substring(0, Math.max(str.lastIndexOf(str2), str.lastIndexOf(",")));
        }
        return Double.parseDouble(str3.replace(',', '.'));
    }

    public static int interpolateColor(int[] iArr, float f) {
        int red = Color.red(iArr[0]);
        int green = Color.green(iArr[0]);
        int blue = Color.blue(iArr[0]);
        int red2 = Color.red(iArr[1]);
        int green2 = Color.green(iArr[1]);
        int blue2 = Color.blue(iArr[1]);
        // Linear interpolation per channel between the two colours. The alpha is not carried over,
        // so the result is opaque. Example: black to white at f = 0.5 gives 127.5, which rounds to
        // 128 in each channel.
        return Color.rgb(Math.round(((float) red) + (((float) (red2 - red)) * f)), Math.round(((float) green) + (((float) (green2 - green)) * f)), Math.round(((float) blue) + (((float) (blue2 - blue)) * f)));
    }

    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                // Flag 2 is HIDE_NOT_ALWAYS; a null view or a missing input service makes the call
                // a no-op.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
            }
        }
    }

    public static int sumCalories(List<TrainingSession.PbTrainingSession> list) {
        int i = 0;
        for (TrainingSession.PbTrainingSession pbTrainingSession : list) {
            // Null entries are skipped; the total is an int sum of the calorie fields.
            if (pbTrainingSession != null) {
                i += pbTrainingSession.getCalories();
            }
        }
        return i;
    }

    public static boolean isInFuture(LocalDate localDate) {
        // True only for dates strictly after today in the default time zone.
        return localDate.compareTo(LocalDate.now()) > 0;
    }

    public static boolean isCjkLanguage(String str) {
        // Case-insensitive match on the two bare language codes; region-tagged strings such as
        // "zh-TW" do not match.
        return "zh".equalsIgnoreCase(str) || "ja".equalsIgnoreCase(str);
    }

    public static boolean isSameDate(LocalDate localDate, LocalDate localDate2) {
        return localDate.equals(localDate2);
    }

    public static long sumDuration(List<TrainingSession.PbTrainingSession> list) {
        long j = 0;
        for (TrainingSession.PbTrainingSession pbTrainingSession : list) {
            if (pbTrainingSession != null) {
                // Skips null sessions and adds up each duration converted to milliseconds.
                j += DateTimeUtils.durationToMillis(pbTrainingSession.getDuration());
            }
        }
        return j;
    }

    public static float sumDistance(List<TrainingSession.PbTrainingSession> list) {
        float f = 0.0f;
        for (TrainingSession.PbTrainingSession pbTrainingSession : list) {
            if (pbTrainingSession != null) {
                // Skips null sessions and adds up the raw distance fields as a float.
                f += pbTrainingSession.getDistance();
            }
        }
        return f;
    }

    public static boolean isNotificationListenerEnabled(Package pkg) {
        // The secure setting holds the enabled listener components as text. A null setting or a
        // setting that does not contain the package name as a substring gives false.
        String string = Settings.Secure.getString(BaseApplication.instance.getContentResolver(), "enabled_notification_listeners");
        if (string == null || !string.contains(pkg.getName())) {
            return false;
        }
        return true;
    }

    public static int compareSystemDateTimes(Types.PbSystemDateTime pbSystemDateTime, Types.PbSystemDateTime pbSystemDateTime2) {
        // Both values go through their ISO string form and are parsed back, so the comparison is
        // by instant and the sign follows DateTime.compareTo.
        return ISODateTimeFormat.dateTime().parseDateTime(DateTimeUtils.systemDateTimeToIsoString(pbSystemDateTime)).compareTo(ISODateTimeFormat.dateTime().parseDateTime(DateTimeUtils.systemDateTimeToIsoString(pbSystemDateTime2)));
    }

    public static boolean isProblemDevice(UserDevice userDevice, DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            // With no DeviceInfo given, the running phone's own information is used.
            deviceInfo = new AndroidDeviceInfo();
        }
        // The id, name and type are passed on as the lowercased first part of the key, the name
        // part and the numeric threshold value.
        return isKnownProblematicModel(userDevice, deviceInfo.getDeviceId(), deviceInfo.getDeviceName(), deviceInfo.getDeviceType());
    }

    public static Bitmap renderTextBitmap(Context context, String str, int i, int i2) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize((float) i);
        textPaint.setTypeface(IconFont.getTypeface(context));
        textPaint.setColor(i2);
        // ascent() is negative. Its negation is the distance from the baseline to the top, so
        // drawing at y = ascent puts the glyph tops at row 0.
        float ascent = -textPaint.ascent();
        // Width and height are rounded to the nearest pixel by adding 0.5 before truncation; the
        // height spans ascent plus descent of the icon font.
        Bitmap createBitmap = Bitmap.createBitmap((int) (textPaint.measureText(str) + 0.5f), (int) ((ascent + textPaint.descent()) + 0.5f), Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap).drawText(str, 0.0f, ascent, textPaint);
        return createBitmap;
    }

    // Checks the phone (manufacturer, model name and OS level) against phones known to have trouble with the device.
    private static boolean isKnownProblematicModel(UserDevice userDevice, String str, String str2, int i) {
        // Only the first part is lowercased, so the name part must match the listed keys exactly,
        // including case.
        String stringBuilder = str.toLowerCase() + " - " + str2;
        Logger.info("Utils", "Check for problem phone: " + stringBuilder + " with device: " + userDevice.getModelName());
        boolean contains = stringBuilder.contains("samsung - a3y17lte");
        boolean z = true;

        // Phones outside both key groups return false right away. The second group of four keys
        // flags only one device model, and only when i is 28 or more.
        if (!contains && !stringBuilder.contains("samsung - a5y17lte")) {
            if (!stringBuilder.contains("google - taimen") && !stringBuilder.contains("google - walleye") && !stringBuilder.contains("google - blueline") && !stringBuilder.contains("google - crosshatch")) {
                return false;
            }
            return (userDevice.getDeviceModel() != DeviceModel.V800 || i < 28) ? false : z;
        }
        // For the first key group, some device models are always flagged, two are flagged
        // depending on their firmware, and the rest are not.
        switch (userDevice.getDeviceModel()) {
            case UNKNOWN:
            case H10:
            case H9:
            case OH1:
            case WOLFI:
                return true;
            case BUGATTI:
            case MACAN:
                return userDevice.hasProblematicFirmware();
            default:
                return false;
        }
    }

    public static void deleteRecursively(File file) {
        // Children are deleted before their parent, so each directory is empty when its own delete
        // runs.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static boolean isProblematicTemporaryDevice(String str, DeviceCatalogue deviceCatalogue) {
        // Builds a temporary device with the no-device UUID and the catalogue spec for model str,
        // then checks it against the running phone.
        return isProblemDevice(UserDevice.getTemporaryDevice(DeviceCommons.NO_DEVICE_UUID, str, deviceCatalogue.getDeviceSpec(str)), null);
    }

    public static int dpToPx(float f, Context context) {
        // Unit 1 is COMPLEX_UNIT_DIP. The result is truncated. Example: 10 dp at density 2.625 is
        // 26.25, which becomes 26 px.
        return (int) TypedValue.applyDimension(1, f, context.getResources().getDisplayMetrics());
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap object rather than a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size report -1, so each dimension falls back to 1 px to
        // keep createBitmap valid.
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight > 0 ? intrinsicHeight : 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    public static LocalDate getWeekStartByOffset(int i, StartDayOfWeek startDayOfWeek) {
        // Moves from today by i weeks and asks DateTimeUtils for the start of that week under the
        // user's start day.
        return DateTimeUtils.startOfWeekOn(LocalDate.now().plusWeeks(i), toProtoStartDay(startDayOfWeek));
    }

    public static String getExceptionStackTrace(Exception exc) {
        // The stack trace is printed into memory and decoded with the platform default charset.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PrintStream printStream2 = new PrintStream(byteArrayOutputStream);
        exc.printStackTrace(printStream2);
        printStream2.close();
        return byteArrayOutputStream.toString();
    }

    public static String getLastPathSegment(String str) {
        // String.split drops trailing empty pieces. So "a/b/c" gives "c" and "a/b/" gives "b/"
        // with the slash restored. "/" splits to an empty array and returns "/". An empty input
        // splits to one empty piece and returns "".
        String[] split = str.split("/");
        String str2 = "";
        if (split.length > 0) {
            str2 = str2 + split[split.length - 1];
            if (str.endsWith("/")) {
                str2 = str2 + "/";
            }
        } else {
            str2 = str2 + "/";
        }
        return str2;
    }

    public static LocalDate getCurrentWeekStart(int i, StartDayOfWeek startDayOfWeek) {
        // Same offset as getWeekStartByOffset, but the start day is found with
        // previousOrSameDayOfWeek.
        return previousOrSameDayOfWeek(LocalDate.now().plusWeeks(i), toProtoStartDay(startDayOfWeek));
    }

    public static TrainingBackground toProtoTrainingBackgroundEnumByCardioTrainingAmountPerWeek(int i) {
        TrainingBackground trainingBackground;
        // forNumber returns null for numbers the proto enum does not define; that case and any
        // enum value not matched below both map to OCCASIONAL.
        PhysData.PbUserTrainingBackground.TrainingBackground forNumber = PhysData.PbUserTrainingBackground.TrainingBackground.forNumber(i);
        if (forNumber != null) {
            switch (forNumber) {
                case PRO:
                    trainingBackground = TrainingBackground.PRO;
                    break;
                case SEMI_PRO:
                    trainingBackground = TrainingBackground.SEMI_PRO;
                    break;
                case HEAVY:
                    trainingBackground = TrainingBackground.HEAVY;
                    break;
                case FREQUENT:
                    trainingBackground = TrainingBackground.FREQUENT;
                    break;
                case REGULAR:
                    trainingBackground = TrainingBackground.REGULAR;
                    break;
                default:
                    trainingBackground = TrainingBackground.OCCASIONAL;
                    break;
            }
        } else {
            trainingBackground = TrainingBackground.OCCASIONAL;
        }
        return trainingBackground;
    }

    public static String formatDecimal(double d, int i) {
        if (i >= 0) {
            // Rounding mode 3 is ROUND_FLOOR, toward negative infinity. Example: 2.789 at scale 1
            // gives "2.7" and −2.71 gives "−2.8".
            return BigDecimal.valueOf(d).setScale(i, 3).toString();
        }
        throw new IllegalArgumentException("Can't handle negative precision: " + i);
    }

    public static float millisToMinutes(long j) {
        return ((float) j) / 60000.0f;
    }

    public static String localToUtcString(String str) {
        // The ISO string is parsed to an instant, and those millis are then read as a local wall
        // time in the default zone and shifted to UTC (non-strict, so DST gaps do not throw).
        // Example: at +2 h, "…T10:00:00.000Z" comes out as 08:00 UTC.
        return DateTimeUtils.toIsoString(DateTimeZone.getDefault().convertLocalToUTC(getIsoString(str), false));
    }

    public static Bitmap overlayBitmapCentered(Bitmap bitmap, Bitmap bitmap2) {
        // The output always has the base bitmap's size and config.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        float f = 0.0f;
        // The overlay is centred on each axis where it is smaller than the base; on an axis where
        // it is equal or larger, it starts at 0 and is clipped.
        float width = bitmap.getWidth() > bitmap2.getWidth() ? ((float) (bitmap.getWidth() - bitmap2.getWidth())) / 2.0f : 0.0f;
        if (bitmap.getHeight() > bitmap2.getHeight()) {
            f = ((float) (bitmap.getHeight() - bitmap2.getHeight())) / 2.0f;
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(bitmap2, width, f, null);
        return createBitmap;
    }

    public static LocalDate parseLocalDate2(String str) {
        // The input must be a full ISO date-time with milliseconds; only the date part is kept.
        return ISODateTimeFormat.dateTime().parseLocalDate(str);
    }

    /**
     * Keeps digits and the first ',' or '.' as a dot, adding a leading 0 when no digit precedes
     * it. Later separators, a separator in the last position and every other character are
     * dropped. Examples: ",5" becomes "0.5", "1,2.3" becomes "1.23", "12." becomes "12" and "-4"
     * becomes "4".
     */
    public static String normalizeDecimalDigits(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        boolean z = false;
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if ((charAt == ',' || charAt == '.') && i < length - 1) {
                if (!z) {
                    if (sb.length() == 0) {
                        sb.append('0');
                    }
                    sb.append('.');
                    z = true;
                }
            } else if (Character.isDigit(charAt)) {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    public static long getIsoString(String str) {
        // Returns epoch milliseconds, not a string; the input must include milliseconds, since
        // this is the full ISO dateTime parser.
        return ISODateTimeFormat.dateTime().parseMillis(str);
    }

    public static void setDurationText(TextView textView, long j) {
        textView.setText(formatDurationWithDays(textView.getContext(), j));
    }

    public static String formatCompactDate(long j) {
        // Formats in the default time zone, so the day printed depends on the device zone.
        return new DateTime(j).toString(compactDateFormatter);
    }

    public static void setDurationTextWithResources(TextView textView, long j, int i, int i2) {
        textView.setText(formatDurationWithResources(textView.getContext(), j, i, i2));
    }

    public static String formatIsoUtc(long j) {
        // The instant is shifted by the default zone's offset and then printed in UTC, so the text
        // shows local wall-clock time with a UTC designator. Example: at +2 h, the instant 08:00Z
        // prints as 10:00 with Z.
        return new DateTime(DateTimeZone.getDefault().convertUTCToLocal(j)).toString(ISODateTimeFormat.dateTime().withZoneUTC());
    }

    public static void setDurationShortText(TextView textView, long j) {
        textView.setText(formatDurationShort(textView.getContext(), j));
    }

    public static String formatDate(long j) {
        // Formats in the default time zone with the shared hyphenated pattern.
        return new DateTime(j).toString(hyphenDateFormatter);
    }

    public static double parseDoubleLoose(String str) {
        // Empty text, or text with no digit at all, yields 0.
        if (str.isEmpty()) {
            return 0.0d;
        }
        boolean z = true;
        for (char isDigit : str.toCharArray()) {
            if (Character.isDigit(isDigit)) {
                z = false;
            }
        }
        String str2 = "";
        if (z) {
            return 0.0d;
        }
        if (str.contains(",")) {
            str = str.replace(",", ".");
        }
        // After commas become dots, every character except digits and dots is removed, the first
        // dot splits the text, and later dots are deleted. Example: "1,234.5 kg" becomes
        // "1.234.5", which splits to "1" and "234.5" and gives 1.2345. Signs are removed, so "-3"
        // gives 3.
        String[] split = str.replaceAll("[^\\d.]", str2).split("\\.", 2);
        return Double.parseDouble(split.length == 1 ? split[0] : split[0] + "." + split[1].replaceAll("\\.", str2));
    }

    public static String formatIcalTimestamp(long j) {
        // Formatted in the default zone with Locale.ROOT so digits stay ASCII; there is no zone
        // designator, so the text is a floating local time.
        DateTime dateTime = new DateTime(j, DateTimeZone.getDefault());
        Locale locale = Locale.ROOT;
        Object[] objArr = new Object[6];
        objArr[0] = Integer.valueOf(dateTime.getYear());
        objArr[1] = Integer.valueOf(dateTime.getMonthOfYear());
        objArr[2] = Integer.valueOf(dateTime.getDayOfMonth());
        objArr[3] = Integer.valueOf(dateTime.getHourOfDay());
        objArr[4] = Integer.valueOf(dateTime.getMinuteOfHour());
        objArr[5] = Integer.valueOf(dateTime.getSecondOfMinute());
        return String.format(locale, "%04d%02d%02dT%02d%02d%02d", objArr);
    }

    public static double parseWeightAsKg(String str, boolean z) {
        if (z) {
            // 0.45359237 kg per pound; when z is true the parsed number is taken as pounds and
            // converted to kilograms.
            return parseDoubleLoose(str) * 0.45359237;
        }
        return parseDoubleLoose(str);
    }

    public static String formatDurationMinutes(int i, Context context) {
        // Minutes become seconds for formatDurationHm; very large inputs overflow int in the
        // multiplication.
        return formatDurationHm(i * 60, context);
    }

    /**
     * Gives i per minute of j milliseconds, raised to at least 1 whenever i is positive. Example:
     * 3 over 600,000 ms is 0.3 per minute, which returns 1.0. A zero j with positive i gives
     * infinity, and a non-positive i gives 0.
     */
    public static float calculateRate(int i, long j) {
        if (i > 0) {
            float f = (float) i / millisToMinutes(j);
            return f < 1.0f ? 1.0f : f;
        } else {
            return 0.0f;
        }
    }

    public static String formatDistance(double d, boolean z, Context context) {
        String str;
        if (z) {
            // Converts to yards by dividing by 0.9144 m per yard and rounding. Example: 100
            // becomes 109.36, which shows as 109 yd.
            double round = (double) Math.round(d / 0.9144d);
            str = context.getString(R.string.common_unit_yd);
            d = round;
        } else {
            str = context.getString(R.string.common_unit_meter);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // %.0f rounds the metre value half-up to a whole number; Locale.ROOT avoids locale digits.
        stringBuilder.append(String.format(Locale.ROOT, "%.0f", new Object[]{Double.valueOf(d)}));
        stringBuilder.append(" ");
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static float computeRoundedRatio(float f, float f2, float f3) {
        // The negated test also sends NaN to 0, not only zero and negative values.
        if (!(f > 0.0f)) {
            return 0.0f;
        }
        float f4 = 1.0f;
        // Equals f · f2 / f3. Results under 1 are raised to 1 and the others are rounded. Example:
        // 5 with f2 = 2 and f3 = 4 gives 10.
        f /= f3 / f2;
        if (!(f < 1.0f)) {
            f4 = (float) Math.round(f);
        }
        return f4;
    }

    /**
     * Under one hour, minutes appear only when above zero, and seconds are added only when minutes
     * are under 10. Example: 545 s prints 9 min and 5 s, 905 s prints 15 min only, and 0 s prints
     * an empty string. From one hour up, hours and minutes are shown and seconds are dropped.
     */
    public static String formatDurationHms(int i, Context context) {
        long hours = TimeUnit.SECONDS.toHours((long) i);
        long j2 = ((long) i) - (3600 * hours);
        long j3 = j2 / 60;
        long j4 = j2 - (j3 * 60);
        if (j3 == 60) {
            hours++;
            j3 = 0;
        }
        String[] strArr = new String[]{DateTimeUtils.padNumber(hours, false), DateTimeUtils.padNumber(j3, false)};
        String str;
        if (hours < 1) {
            str = j3 > 0 ? strArr[1] + context.getString(2131955284) : "";
            if (j3 < 10 && j4 > 0) {
                str = str + j4 + context.getString(R.string.training_session_weekly_summary_duration_seconds);
            }
        } else {
            str = strArr[0] + context.getString(R.string.common_hours) + strArr[1] + context.getString(2131955284);
        }
        return str;
    }

    public static float[] toFloatArray(List<Float> list) {
        // Unboxes each element in list order; a null element throws NullPointerException from
        // floatValue.
        int size = list.size();
        float[] fArr = new float[size];
        for (int i = 0; i < size; i++) {
            fArr[i] = list.get(i).floatValue();
        }
        return fArr;
    }
}
