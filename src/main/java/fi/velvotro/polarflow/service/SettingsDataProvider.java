/*
 * Keeps the user's profile, address, account registration and device registration as JSON strings
 * held by UserData, and gives out editable wrappers over them. Each getEditable method builds an
 * inner JsonDto subclass, whose constructor loads a snapshot through the matching get method.
 * Typed setters change that snapshot in memory, and save() writes the whole object back through
 * the matching save method. Both delete methods clear their stored record and also clear the
 * FlowImageLoader cache. The single shared provider is created eagerly, and every wrapper reaches
 * it through getInstance() rather than through its enclosing instance.
 */
package fi.velvotro.polarflow.service;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.util.FlowImageLoader;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.remote.representation.protobuf.PhysData;

import java.io.File;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsDataProvider extends BaseDataProvider
{
    private static final String TAG = SettingsDataProvider.class.getSimpleName();

    /**
     * Relative path that getDailyGoalLocation appends to the base path returned by getDevPath().
     */
    public static final String USER_DAILY_GOAL_FILE = "/U/0/DGOAL/DGOAL.BPB";
    public static final String USER_SETTINGS_FOLDER = "/U/0/S/";
    /**
     * Created when the class loads, so getInstance() never returns null and needs no locking.
     */
    private static final SettingsDataProvider instance = new SettingsDataProvider();

    public static SettingsDataProvider getInstance() {
        return instance;
    }

    /**
     * Builds the full path to the daily goal file and creates its parent folders first, so a
     * caller can write to the returned path at once. The result of mkdirs() is ignored: when the
     * folders already exist, or cannot be made, the path is still returned.
     */
    public static String getDailyGoalLocation() {
        File file = new File(getDevPath() + USER_DAILY_GOAL_FILE);
        file.getParentFile().mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * Stores the JSON text as it is; a later getProfile() parses it back.
     */
    public void saveProfile(JSONObject profile) {
        UserData ud = UserData.getUserData();
        ud.setProfileJson(profile.toString());
        FlowLog.d(TAG, "Saved profile info");
    }

    /**
     * Stores the text without checking that it is valid JSON, so malformed text only fails later,
     * when getProfile() or UserProfile parses it.
     */
    public void saveProfile(String profileJson) {
        UserData ud = UserData.getUserData();
        ud.setProfileJson(profileJson);
    }

    /**
     * Returns null when nothing is stored. An empty stored string is not treated as missing here:
     * new JSONObject("") throws JSONException, unlike in the registration getters.
     */
    public JSONObject getProfile() throws JSONException {
        UserData ud = UserData.getUserData();
        String profile = ud.getProfileJson();
        if (profile != null) {
            return new JSONObject(profile);            
        } else {
            return null;
        }
    }
    
    /**
     * The returned object reads the current profile once, when it is built; later changes in
     * storage are not seen by it.
     */
    public UserProfile getEditableProfile() {
        return new UserProfile();
    }

    public void saveAddress(JSONObject addressText) {
        UserData ud = UserData.getUserData();
        ud.setAddressJson(addressText.toString());
    }

    public void saveAddress(String address) {
        UserData ud = UserData.getUserData();
        ud.setAddressJson(address);
    }

    /**
     * Same contract as getProfile(): null when nothing is stored, and JSONException for malformed
     * or empty text.
     */
    public JSONObject getAddress() throws JSONException {
        UserData ud = UserData.getUserData();
        String address = ud.getAddressJson();
        if (address != null) {
            return new JSONObject(address);
        } else {
            return null;
        }
    }
    
    public UserAddress getEditableAddress() {
        return new UserAddress();
    }
    
    public RegistrationInfo getEditableRegistrationInfo() {
        return new RegistrationInfo();
    }

    /**
     * Unlike getProfile(), this treats both null and an empty string as no data and returns null
     * instead of throwing. Only text that is present but malformed raises JSONException.
     */
    public JSONObject getRegistrationData() throws JSONException {
    	UserData ud = UserData.getUserData();
        String registrationData = ud.getRegistrationJson();

        JSONObject result = null;

        if (registrationData != null && registrationData.length() > 0) {
        	FlowLog.e(TAG, "getRegistrationData returning existing!");
            result = new JSONObject(registrationData);
        } else {
        	FlowLog.e(TAG, "getRegistrationData null!");
        }
        
        return result;
    }

    /**
     * Replaces the whole stored registration record with this object's text.
     */
    public void saveRegistrationData(JSONObject registrationData) {
    	UserData ud = UserData.getUserData();

        ud.setRegistrationData(registrationData.toString());
    }
    
    /**
     * Clears the stored registration and the image loader's cache together, so both are gone after
     * one call.
     */
    public void deleteRegistrationData() {
    	FlowLog.e(TAG, "deleteRegistrationData called!");
    	UserData ud = UserData.getUserData();
    	ud.clearRegistrationData();
    	FlowImageLoader.getInstance(BaseApplication.context).clearCache();
    }
    
    public DeviceRegistrationInfo getEditableDeviceRegistrationInfo() {
        return new DeviceRegistrationInfo();
    }

    /**
     * Same rules as getRegistrationData(), but for the device record: null or empty gives null,
     * and malformed text throws.
     */
    public JSONObject getDeviceRegistrationData() throws JSONException {
    	UserData ud = UserData.getUserData();
        String registrationData = ud.getDeviceRegistrationJson();

        JSONObject result = null;

        if (registrationData != null && registrationData.length() > 0) {
        	FlowLog.e(TAG, "getDeviceRegistrationData returning existing!");
            result = new JSONObject(registrationData);
        } else {
        	FlowLog.e(TAG, "getDeviceRegistrationData null!");
        }
        
        return result;
    }

    public void saveDeviceRegistrationData(JSONObject registrationData) {
    	UserData ud = UserData.getUserData();

        ud.setDeviceRegistrationData(registrationData.toString());
    }
    
    /**
     * Mirrors deleteRegistrationData(): clears the stored device record and the image cache.
     */
    public void deleteDeviceRegistrationData() {
    	FlowLog.e(TAG, "deleteDeviceRegistrationData called!");
    	UserData ud = UserData.getUserData();
    	ud.clearDeviceRegistrationData();
    	FlowImageLoader.getInstance(BaseApplication.context).clearCache();
    }
    
    
    
    /**
     * Profile wrapper. It reads and writes the keys "motto" and "profileVisibility" in the stored
     * profile JSON.
     */
    public class UserProfile extends JsonDto {
        public String getMotto() {
            return getSafeString("motto");
        }
        public void setMotto(String motto) {
            putString("motto", motto);
        }
        public String getProfileVisibility() {
            return getSafeString("profileVisibility");
        }
        public void setProfileVisibility(String visibility) {
            putString("profileVisibility", visibility);
        }
        @Override
        public void saveImpl() {
            SettingsDataProvider.getInstance().saveProfile(json);
        }
        @Override
        protected JSONObject getInitialValue() throws JSONException {
            return SettingsDataProvider.getInstance().getProfile();
        }
    }

    /**
     * Registration wrapper. Its numeric getters map the -1 "missing" value from getSafeInt and
     * getSafeDouble to a fixed default, so callers always get a usable value.
     */
    public class RegistrationInfo extends JsonDto {
        public String getCountryCode() {
            return getSafeString("registrationCountryCode");
        }
        public void setCountryCode(String registrationCountryCode) {
            putString("registrationCountryCode", registrationCountryCode);
        }

        public String getFirstName() {
            return getSafeString("registrationFirstName");
        }
        public void setFirstName(String registrationFirstName) {
            putString("registrationFirstName", registrationFirstName);
        }

        public String getCity() {
            return getSafeString("registrationCity");
        }
        public void setCity(String registrationCity) {
            putString("registrationCity", registrationCity);
        }

        public String getLastName() {
            return getSafeString("registrationLastName");
        }
        public void setLastName(String registrationLastName) {
            putString("registrationLastName", registrationLastName);
        }

        public String getMotto() {
            return getSafeString("registrationMotto");
        }
        public void setMotto(String registrationMotto) {
            putString("registrationMotto", registrationMotto);
        }

        public boolean getDisableSpam() {
            return getSafeBoolean("registrationDisableSpam");
        }
        public void setDisableSpam(boolean registrationDisableSpam) {
            putBoolean("registrationDisableSpam", registrationDisableSpam);
        }

        public boolean getSexMale() {
            return getSafeBoolean("registrationSexMale");
        }
        public void setSexMale(boolean registrationSexMale) {
            putBoolean("registrationSexMale", registrationSexMale);
        }

        public boolean getImperialUnits() {
            return getSafeBoolean("registrationImperialUnits");
        }
        public void setImperialUnits(boolean registrationImperialUnits) {
            putBoolean("registrationImperialUnits", registrationImperialUnits);
        }

        /**
         * A missing, null or non-numeric weight reads as -1.0 and becomes 70.0. A stored 0.0 is
         * kept, because only negative values are replaced.
         */
        public double getWeight() {
            double weight = getSafeDouble("registrationWeight");
            if (weight < 0) {
                weight = 70.0;
            }
            return weight;
        }
        public void setWeight(double weight) {
            putDouble("registrationWeight", weight);
        }

        /**
         * Same rule as getWeight(): -1.0 from a missing key becomes 170.0, while 0.0 is returned
         * as it is.
         */
        public double getHeight() {
            double height = getSafeDouble("registrationHeight");
            if (height < 0) {
                height = 170.0;
            }
            return height;
        }
        public void setHeight(double height) {
            putDouble("registrationHeight", height);
        }

        /**
         * When no goal is stored (getSafeInt gives -1), the default is the protobuf number of
         * MOSTLY_SITTING minus one. Any stored value of 0 or more is returned unchanged.
         */
        public int getDailyGoalValue() {
            int defaultDailyGoal = PhysData.PbUserTypicalDay.TypicalDay.MOSTLY_SITTING.getNumber() - 1;
            int dailyGoal = getSafeInt("registrationDailyGoal");

            return (dailyGoal >= 0) ? dailyGoal : defaultDailyGoal;
        }
        public void setDailyGoalValue(int value) {
            putInt("registrationDailyGoal", value);
        }

        public int getTrainingBackgroundValue() {
            // The default is derived from the protobuf number of OCCASIONAL: divided by ten using
            // integer division, then reduced by one. It is used only when the stored value is
            // negative.
            int defaultTrainingBackground = PhysData.PbUserTrainingBackground.TrainingBackground.OCCASIONAL.getNumber() / 10 - 1;
            int trainingBackground = getSafeInt("registrationTrainingBackgroundValue");

            return (trainingBackground >= 0) ? trainingBackground : defaultTrainingBackground;
        }
        public void setTrainingBackgroundValue(int value) {
            putInt("registrationTrainingBackgroundValue", value);
        }

        /**
         * The date is kept as three separate int keys for day, month and year.
         */
        public LocalDate getBirthDate() {
            int btd = getSafeInt("registrationBTD");
            int btm = getSafeInt("registrationBTM");
            int bty = getSafeInt("registrationBTY");

            // If any one of the three parts is missing, the whole date falls back to 1 January
            // 1980. If all three are present but form an impossible date, the LocalDate
            // constructor throws instead.
            if (btd < 0 || btm < 0 || bty < 0) {
                return new LocalDate(1980, 1, 1);
            } else {
                return new LocalDate(bty, btm, btd);
            }
        }
        /**
         * Writes the three parts one by one. Each putInt marks the object changed only if that
         * part differs, so setting the same date again leaves save() with nothing to do.
         */
        public void setBirthDate(LocalDate date) {
            putInt("registrationBTD", date.getDayOfMonth());
            putInt("registrationBTM", date.getMonthOfYear());
            putInt("registrationBTY", date.getYear());
        }

        public boolean isRegistered() {
            return getSafeBoolean("registrationIsRegistered");
        }
        public void setRegistered(boolean registrationIsRegistered) {
            putBoolean("registrationIsRegistered", registrationIsRegistered);
        }

        public void setUserImagePath(String registrationUserImagePath) {
            putString("registrationUserImagePath", registrationUserImagePath);
        }
        public String getUserImagePath() {
            return getSafeString("registrationUserImagePath");
        }

        /**
         * A missing or empty stored record gives null here; the JsonDto constructor then starts
         * from an empty object.
         */
        @Override
        protected JSONObject getInitialValue() throws JSONException {
            return SettingsDataProvider.getInstance().getRegistrationData();
        }
        @Override
        protected void saveImpl() {
            SettingsDataProvider.getInstance().saveRegistrationData(json);
        }

    }
    
    /**
     * Device registration wrapper. It is backed by its own stored record, separate from
     * RegistrationInfo.
     */
    public class DeviceRegistrationInfo extends JsonDto {
        public String getDeviceId() {
            return getSafeString("deviceRegistrationDeviceId");
        }
        public void setDeviceId(String deviceRegistrationDeviceId) {
            putString("deviceRegistrationDeviceId", deviceRegistrationDeviceId);
        }

        public String getModelName() {
            return getSafeString("deviceRegistrationModelName");
        }
        public void setModelName(String deviceRegistrationModelName) {
            putString("deviceRegistrationModelName", deviceRegistrationModelName);
        }

        public boolean isRightHanded() {
            return getSafeBoolean("deviceRegistrationIsRightHanded");
        }
        public void setIsRightHanded(boolean deviceRegistrationIsRightHanded) {
            putBoolean("deviceRegistrationIsRightHanded", deviceRegistrationIsRightHanded);
        }

        public boolean is12HourTimeFormat() {
            return getSafeBoolean("deviceRegistrationIs12HourTimeFormat");
        }
        public void setIs12HourTimeFormat(boolean deviceRegistrationIs12HourTimeFormat) {
            putBoolean("deviceRegistrationIs12HourTimeFormat", deviceRegistrationIs12HourTimeFormat);
        }

        public boolean isRegistered() {
            return getSafeBoolean("deviceRegistrationIsRegistered");
        }
        public void setIsRegistered(boolean deviceRegistrationIsRegistered) {
            putBoolean("deviceRegistrationIsRegistered", deviceRegistrationIsRegistered);
        }

        /**
         * The getter and the setter spell "TC" differently, but both use the same JSON key.
         */
        public String getPreviousTCRemoteId() {
            return getSafeString("deviceRegistrationPreviousTCId");
        }
        public void setPreviousTcRemoteId(String deviceRegistrationPreviousTcRemoteId) {
            putString("deviceRegistrationPreviousTCId", deviceRegistrationPreviousTcRemoteId);
        }
        
        public String getLanguageCode() {
            return getSafeString("deviceRegistrationLanguageCode");
        }
        
        public void setLanguageCode(String languageCode) {
            putString("deviceRegistrationLanguageCode", languageCode);
        }
        
        public boolean isWear() {
        	return getSafeBoolean("deviceRegistrationIsWear");
        }
        
        public void setIsWear(boolean isWear) {
        	putBoolean("deviceRegistrationIsWear", isWear);
        }

        @Override
        protected JSONObject getInitialValue() throws JSONException {
            return SettingsDataProvider.getInstance().getDeviceRegistrationData();
        }
        @Override
        protected void saveImpl() {
            SettingsDataProvider.getInstance().saveDeviceRegistrationData(json);
        }

    }

    
    /**
     * Address wrapper over the keys "countryCode", "city" and "state" in the stored address JSON.
     */
    public class UserAddress extends JsonDto {
        public String getCountryCode() {
            return getSafeString("countryCode");
        }
        public void setCountryCode(String countryCode) {
            putString("countryCode", countryCode);
        }
        public String getCity() {
            return getSafeString("city");
        }
        public void setCity(String city) {
            putString("city", city);
        }
        public String getState() {
            return getSafeString("state");
        }
        public void setState(String state) {
            putString("state", state);
        }
        @Override
        protected JSONObject getInitialValue() throws JSONException {
            return SettingsDataProvider.getInstance().getAddress();
        }
        @Override
        protected void saveImpl() {
            SettingsDataProvider.getInstance().saveAddress(json);
        }
    }
    
    /**
     * Base class for the wrappers. It loads the initial JSON, offers typed get and put helpers
     * that treat a missing key as a fixed sentinel, and keeps a changed flag so that save() writes
     * only after a real change.
     */
    public abstract class JsonDto {
        /**
         * Never null once the constructor has finished.
         */
        protected JSONObject json;
        /**
         * Set only by a put that actually altered a value, and cleared by save().
         */
        private boolean changed;
        /**
         * Calls the abstract getInitialValue() while the object is still being built. The
         * subclasses here only call the singleton, so they do not depend on their own fields being
         * ready.
         */
        public JsonDto() {
            try {
                // Any exception, including JSONException from malformed stored text, is logged and
                // ignored. The object then starts empty, and the stored text is left untouched
                // until the next save().
                json = getInitialValue();
            } catch (Exception ex) {
                FlowLog.w(TAG, "Error parsing json...");
            }
            // A null from getInitialValue() also means nothing is stored, so both that case and a
            // parse failure end with an empty object.
            if (json == null) {
                json = new JSONObject();
            }
        }
        /**
         * A missing key or a JSON null reads as "". The result is null only when getString throws
         * JSONException.
         */
        protected String getSafeString(String s) {
            String result = null;
            try {
                result = json.isNull(s) ? "" : json.getString(s);
            } catch (JSONException ex) { }
            return result;
        }
        protected void putString(String name, String value) {
            // Calls equals on value, so value must not be null. Because a missing key reads as "",
            // putting "" on an absent key stores nothing and does not set changed.
            if (!value.equals(getSafeString(name))) {
                try {
                    json.put(name, value);
                    changed = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         * A missing key, a JSON null or a value that cannot be read as a boolean all read as
         * false.
         */
        protected Boolean getSafeBoolean(String s) {
            Boolean result;
            try {
                result = json.isNull(s) ? false : json.getBoolean(s);
            } catch (JSONException ex) {
                result = false;
            }
            return result;
        }
        
        protected void putBoolean(String name, boolean value) {
            // Parsed as (!value) == stored, which is true exactly when the new value differs from
            // what is stored. Putting false on an absent key therefore stores nothing.
            if (!value == getSafeBoolean(name)) {
                try {
                    json.put(name, value);
                    changed = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        
        /**
         * -1 stands for missing, null or unreadable. A real stored -1 cannot be told apart from an
         * absent key.
         */
        protected int getSafeInt(String s) {
            int result = -1;
            try {
                result = json.isNull(s) ? -1 : json.getInt(s);
            } catch (JSONException ex) { }
            return result;
        }
        /**
         * Putting -1 on an absent key matches the sentinel, so nothing is stored and changed stays
         * false.
         */
        protected void putInt(String name, int value) {
            if (value != getSafeInt(name)) {
                try {
                    json.put(name, value);
                    changed = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         * -1.0 is the same kind of sentinel for missing, null or non-numeric values, and the
         * weight and height getters rely on it.
         */
        protected double getSafeDouble(String s) {
            double result = -1.0;
            try {
                result = json.isNull(s) ? -1.0 : json.getDouble(s);
            } catch (JSONException ex) { }
            return result;
        } 
        /**
         * Like putInt: putting -1.0 on an absent key writes nothing. The comparison uses !=, so
         * NaN always counts as a change.
         */
        protected void putDouble(String name, double value) {
            if (value != getSafeDouble(name)) {
                try {
                    json.put(name, value);
                    changed = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        
        /**
         * Returns true only when there was a real change to write. A second call with no new
         * changes returns false and does not reach storage.
         */
        public boolean save() {
            boolean result = false;
            if (changed) {
                saveImpl();
                // Cleared only after saveImpl() returns. If saveImpl() throws, the flag stays set
                // and a later save() tries again.
                changed = false; 
                result = true;
            }
            return result;
        }
        
        /**
         * Must write the whole json object to the backing store; save() calls it only when changed
         * is set.
         */
        protected abstract void saveImpl();
        /**
         * Returning null means nothing is stored yet. Throwing is also allowed, and the
         * constructor handles both in the same way.
         */
        protected abstract JSONObject getInitialValue() throws JSONException;
    }

}
