/*
 * Turns one program JSON object into public fields that BalanceProgram copies and compares during
 * sync. Every field starts at 0 or a NOT_SET value and keeps it when its key is missing, empty or
 * the text "null". Weight, activity fraction and energy targets come from a nested
 * programSpecificData object. Program type and state strings map case-insensitively onto the
 * enums. Dates are ISO date-time strings turned into epoch milliseconds. One JSONException in the
 * main block ends parsing there, keeping the fields set so far.
 */
package fi.velvotro.polarflow.data.balance;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("CheckReturnValue")
public class BalanceProgramReference {

    private static final String KEY_PROGRAM_ID = "id";
    private static final String KEY_PROGRAM_START_TIME = "startTime";
    private static final String KEY_PROGRAM_END_TIME = "endTime";
    private static final String KEY_PROGRAM_CREATED = "created";
    private static final String KEY_PROGRAM_MODIFIED = "modified";
    private static final String KEY_PROGRAM_ARCHIVED = "achievedTime";
    private static final String KEY_PROGRAM_TYPE = "programType";
    private static final String KEY_PROGRAM_STATE = "programState";

    private static final String KEY_PROGRAM_SPECIFIC_DATA = "programSpecificData";
    private static final String KEY_PROGRAM_START_WEIGHT = "startWeight";
    private static final String KEY_PROGRAM_TARGET_WEIGHT = "targetWeight";
    private static final String KEY_PROGRAM_FRACTION_OF_ACTIVITY = "fractionOfActivity";
    private static final String KEY_PROGRAM_DAILY_ENERGY_DEFICIENCY_TARGET = "dailyEnergyDeficiencyTarget";
    private static final String KEY_PROGRAM_DAILY_ENERGY_EXPENDITURE_TARGET = "dailyEnergyExpenditureTarget";

    /**
     * Compared with equalsIgnoreCase, so any letter case of these names matches.
     */
    private static final String PROGRAM_WEIGHT_LOSS = "WEIGHT_LOSS";
    private static final String PROGRAM_WEIGHT_MAINTAIN = "WEIGHT_MAINTAIN";

    public long programId = 0;
    public long endDate = 0;
    public long startDate = 0;
    public long createdDate = 0;
    public long modifiedDate = 0;
    public long archivedDate = 0;

    public BalanceProgram.DailyActivityType activityType = BalanceProgram.DailyActivityType.DAILY_ACTIVITY_NOT_SET;
    public BalanceProgram.ProgramStatusType programStatus = BalanceProgram.ProgramStatusType.PROGRAM_STATUS_NOT_SET;

    public float startWeight = 0;
    public float targetWeight = 0;
    public double fractionOfActivity = 0;
    public int dailyEnergyDeficiencyTarget = 0;
    public int dailyEnergyExpenditureTarget = 0;

    /**
     * Steps run in this order: id, nested data, type, dates, then state. A JSONException stops all
     * later steps, for example a bad nested object leaves type, dates and state at their defaults.
     * Number parsing throws NumberFormatException on non-numeric text, and only JSONException is
     * caught here.
     */
    public BalanceProgramReference(JSONObject json) {
        try {
            if (json.has(KEY_PROGRAM_ID)) {
                String programIdString = json.getString(KEY_PROGRAM_ID);
                // An empty id or one written as "null" leaves programId at 0.
                if (programIdString.length() > 0 && !programIdString.equalsIgnoreCase("null")) {
                    programId = Long.parseLong(programIdString);
                }
            }

            if (json.has(KEY_PROGRAM_SPECIFIC_DATA)) {
                String programJsonString = json.getString(KEY_PROGRAM_SPECIFIC_DATA);
                if (programJsonString.length() > 0 && !programJsonString.equalsIgnoreCase("null")) {
                    // The nested object is read as its string form and parsed again.
                    JSONObject programJson = new JSONObject(programJsonString);

                    if (programJson.has(KEY_PROGRAM_START_WEIGHT)) {
                        String startWeightString = programJson.getString(KEY_PROGRAM_START_WEIGHT);
                        if (startWeightString != null && startWeightString.length() > 0 && !startWeightString.equalsIgnoreCase("null")) {
                            startWeight = Float.parseFloat(startWeightString);
                        }
                    }
                    if (programJson.has(KEY_PROGRAM_TARGET_WEIGHT)) {
                        String targetWeightString = programJson.getString(KEY_PROGRAM_TARGET_WEIGHT);
                        if (targetWeightString != null && targetWeightString.length() > 0 && !targetWeightString.equalsIgnoreCase("null")) {
                            targetWeight = Float.parseFloat(targetWeightString);
                        }
                    }
                    if (programJson.has(KEY_PROGRAM_FRACTION_OF_ACTIVITY)) {
                        String fractionOfActivityString = programJson.getString(KEY_PROGRAM_FRACTION_OF_ACTIVITY);
                        if (fractionOfActivityString != null && fractionOfActivityString.length() > 0 && !fractionOfActivityString.equalsIgnoreCase("null")) {
                            // Parsed as double to match the field, so a value such as 0.1 keeps
                            // double precision.
                            fractionOfActivity = Double.parseDouble(fractionOfActivityString);
                        }
                    }
                    if (programJson.has(KEY_PROGRAM_DAILY_ENERGY_DEFICIENCY_TARGET)) {
                        String DEDTString = programJson.getString(KEY_PROGRAM_DAILY_ENERGY_DEFICIENCY_TARGET);
                        if (DEDTString != null && DEDTString.length() > 0 && !DEDTString.equalsIgnoreCase("null")) {
                            dailyEnergyDeficiencyTarget = Integer.parseInt(DEDTString);
                        }
                    }
                    if (programJson.has(KEY_PROGRAM_DAILY_ENERGY_EXPENDITURE_TARGET)) {
                        String DEXTString = programJson.getString(KEY_PROGRAM_DAILY_ENERGY_EXPENDITURE_TARGET);
                        if (DEXTString != null && DEXTString.length() > 0 && !DEXTString.equalsIgnoreCase("null")) {
                            dailyEnergyExpenditureTarget = Integer.parseInt(DEXTString);
                        }
                    }
                }
            }

            // For example "weight_loss" maps to WEIGHT_LOSS. Any other text maps to
            // DAILY_ACTIVITY_NOT_SET, and a missing key keeps that same default.
            if (json.has(KEY_PROGRAM_TYPE)) {
                final String programType = json.getString(KEY_PROGRAM_TYPE);
                if (programType.equalsIgnoreCase(PROGRAM_WEIGHT_LOSS)) {
                    activityType = BalanceProgram.DailyActivityType.WEIGHT_LOSS;
                } else if (programType.equalsIgnoreCase(PROGRAM_WEIGHT_MAINTAIN)) {
                    activityType = BalanceProgram.DailyActivityType.WEIGHT_MAINTAIN;
                    // Runs after the nested data, so a maintenance program always ends with 0.4.
                    // For example, a parsed 0.25 is replaced.
                    fractionOfActivity = 0.4;
                }
                else{
                    activityType = BalanceProgram.DailyActivityType.DAILY_ACTIVITY_NOT_SET;
                }
            }

            // Each date is parsed on its own, and parseDate catches its own JSONException, so one
            // unreadable date only zeroes that field.
            startDate = parseDate(KEY_PROGRAM_START_TIME, json);
            endDate = parseDate(KEY_PROGRAM_END_TIME, json);
            createdDate = parseDate(KEY_PROGRAM_CREATED, json);
            modifiedDate = parseDate(KEY_PROGRAM_MODIFIED, json);
            archivedDate = parseDate(KEY_PROGRAM_ARCHIVED, json);

            // ACTIVE, ACHIEVED, FAILED and CANCELED match case-insensitively; any other text gives
            // NOT_SET, and a missing key keeps it.
            if (json.has(KEY_PROGRAM_STATE)) {
                final String programState = json.getString(KEY_PROGRAM_STATE);
                if (programState.equalsIgnoreCase("ACTIVE")) {
                    programStatus = BalanceProgram.ProgramStatusType.PROGRAM_STATUS_ACTIVE;
                } else if (programState.equalsIgnoreCase("ACHIEVED")) {
                    programStatus = BalanceProgram.ProgramStatusType.PROGRAM_STATUS_ACHIEVED;
                } else if (programState.equalsIgnoreCase("FAILED")) {
                    programStatus = BalanceProgram.ProgramStatusType.PROGRAM_STATUS_FAILED;
                } else if (programState.equalsIgnoreCase("CANCELED")) {
                    programStatus = BalanceProgram.ProgramStatusType.PROGRAM_STATUS_CANCELED;
                } else {
                    programStatus = BalanceProgram.ProgramStatusType.PROGRAM_STATUS_NOT_SET;
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns 0 for a missing, empty or "null" value. Otherwise it expects the full ISO date-time
     * form with milliseconds and an offset. Text of another shape makes parseDateTime throw
     * IllegalArgumentException, which is not caught here.
     */
    private long parseDate(final String dateName, final JSONObject json) {
        long parsedData = 0;
        if (json.has(dateName)) {
            final DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTime().withZoneUTC();
            try {
                String dateString = json.getString(dateName);
                if (dateString.length() > 0 && !dateString.equalsIgnoreCase("null")) {
                    DateTime dateTime = dateTimeFormatter.parseDateTime(dateString);
                    parsedData = dateTime.getMillis();
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        return parsedData;
    }
}
