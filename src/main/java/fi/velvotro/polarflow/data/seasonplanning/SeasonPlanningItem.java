/*
 * Stores one season-planning entry for a date: a period name, a theme list kept as raw JSON text,
 * and a weekly duration and distance budget. updateData fills the entry from JSON and saves it.
 * The getters and has-checks read the stored values, and theme names are parsed from the JSON on
 * every call. Parcel reading and writing must keep the same field order, and only items built with
 * a SeasonPlanningList notify EntityManager when saved.
 */
package fi.velvotro.polarflow.data.seasonplanning;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.dsl.Unique;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeasonPlanningItem extends Entity implements Parcelable {
    public static final String TAG = "SeasonPlanningItem";
    public static final Creator<SeasonPlanningItem> CREATOR = new Creator<SeasonPlanningItem>() {
        @Override
        public SeasonPlanningItem createFromParcel(Parcel in) {
            return new SeasonPlanningItem(in);
        }

        @Override
        public SeasonPlanningItem[] newArray(int size) {
            return new SeasonPlanningItem[size];
        }
    };
    /**
     * Sugar ORM unique column, so at most one stored item exists per date string.
     */
    @Unique
    private String date = "";
    private double weeklyBudgetDuration = 0.0d;
    private double weeklyBudgetDistance = 0.0d;
    /**
     * Raw JSON array text of theme objects; an empty string means no themes.
     */
    private String themesJson = "";
    private String periodName = "";
    /**
     * This field is not written to the Parcel, so an item rebuilt from a Parcel has no list and
     * its save() skips the update notification.
     */
    private SeasonPlanningList seasonPlanningList;

    SeasonPlanningItem(SeasonPlanningList seasonPlanningList) {
        this.seasonPlanningList = seasonPlanningList;
    }

    public SeasonPlanningItem() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: date, themesJson, periodName,
     * duration, distance. Swapping any two would assign values to the wrong fields.
     */
    private SeasonPlanningItem(Parcel in) {
        super(in);
        this.date = in.readString();
        this.themesJson = in.readString();
        this.periodName = in.readString();
        this.weeklyBudgetDuration = in.readDouble();
        this.weeklyBudgetDistance = in.readDouble();
    }

    /**
     * Compares both budgets with exact double equality, then the date and the parsed theme-name
     * lists. periodName is not compared, so two items that differ only there count as equal.
     */
    public boolean contentEquals(SeasonPlanningItem other) {
        if (other == null) {
            return false;
        }
        boolean equal;
        boolean sameDuration = getWeeklyBudgetDuration() == other.getWeeklyBudgetDuration();
        if (getWeeklyBudgetDistance() != other.getWeeklyBudgetDistance()) {
            equal = false;
        } else {
            equal = sameDuration;
        }
        if (!getDate().equals(other.getDate())) {
            equal = false;
        }
        if (getThemeNames().equals(other.getThemeNames())) {
            return equal;
        }
        return false;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Without a "date" key nothing changes and nothing is saved. With a date but no "details", the
     * period, themes and budgets reset to empty or 0. If parsing throws, for example on a "period"
     * that lacks "periodName", the error is logged. Fields set before the error keep their new
     * values, later fields keep their old values, and the item is still saved.
     */
    public void updateData(JSONObject seasonPlanData) {
        try {
            if (seasonPlanData.has("date")) {
                this.date = seasonPlanData.getString("date");
                if (seasonPlanData.has("details")) {
                    JSONObject details = seasonPlanData.getJSONObject("details");
                    if (details.has("period")) {
                        JSONObject period = details.getJSONObject("period");
                        // Round-tripping through UTF-8 bytes keeps well-formed text unchanged and
                        // turns an unpaired surrogate into '?'.
                        this.periodName = new String(period.getString("periodName").getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                    } else {
                        this.periodName = "";
                    }
                    if (details.has("themes")) {
                        this.themesJson = details.getJSONArray("themes").toString();
                    } else {
                        this.themesJson = "";
                    }
                    // A missing budget object, or a missing key inside it, counts as 0.
                    JSONObject weeklyBudget;
                    if (details.has("weeklyBudget")) {
                        weeklyBudget = details.getJSONObject("weeklyBudget");
                        if (weeklyBudget.has("duration")) {
                            this.weeklyBudgetDuration = weeklyBudget.getDouble("duration");
                        } else {
                            this.weeklyBudgetDuration = 0.0d;
                        }
                        if (weeklyBudget.has("distance")) {
                            this.weeklyBudgetDistance = weeklyBudget.getDouble("distance");
                        } else {
                            this.weeklyBudgetDistance = 0.0d;
                        }
                    } else {
                        this.weeklyBudgetDuration = 0.0d;
                        this.weeklyBudgetDistance = 0.0d;
                    }
                } else {
                    this.periodName = "";
                    this.themesJson = "";
                    this.weeklyBudgetDuration = 0.0d;
                    this.weeklyBudgetDistance = 0.0d;
                }
            } else {
                // Nothing is saved without a date
                return;
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Error when parsing season planning data: ", e);
        }
        save();
    }

    /**
     * True when the period name is non-empty or at least one theme has a non-empty name.
     */
    public boolean hasPeriodData() {
        return getPeriodName().length() > 0 || getThemeNames().size() > 0;
    }

    /**
     * Zero and negative budgets both count as absent.
     */
    public boolean hasWeeklyBudget() {
        return this.weeklyBudgetDistance > 0.0d || this.weeklyBudgetDuration > 0.0d;
    }

    public String getDate() {
        return this.date;
    }

    public double getWeeklyBudgetDuration() {
        return this.weeklyBudgetDuration;
    }

    public double getWeeklyBudgetDistance() {
        return this.weeklyBudgetDistance;
    }

    public String getPeriodName() {
        return this.periodName;
    }

    /**
     * Entries without a non-empty themeName are skipped, and on a parse error the names gathered
     * so far are returned. For example, [{"themeName":"Base"},{"themeName":""},{}] gives ["Base"].
     */
    public List<String> getThemeNames() {
        List<String> themeNames = new ArrayList<>();
        if (this.themesJson.length() > 0) {
            try {
                JSONArray themes = new JSONArray(this.themesJson);
                for (int i = 0; i < themes.length(); i++) {
                    JSONObject theme = themes.getJSONObject(i);
                    if (theme.has("themeName") && theme.getString("themeName").length() > 0) {
                        themeNames.add(new String(theme.getString("themeName").getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8));
                    }
                }
            } catch (JSONException e) {
                Logger.error(TAG, "Error when parsing season planning theme: ", e);
            }
        }
        return themeNames;
    }

    /**
     * Returns the id from the Sugar save, and notifies EntityManager only when the item belongs to
     * a list.
     */
    @Override
    public long save() {
        long id = super.save();
        if (this.seasonPlanningList != null) {
            EntityManager.notifyUpdated(this);
        }
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.date);
        dest.writeString(this.themesJson);
        dest.writeString(this.periodName);
        dest.writeDouble(this.weeklyBudgetDuration);
        dest.writeDouble(this.weeklyBudgetDistance);
    }
}
