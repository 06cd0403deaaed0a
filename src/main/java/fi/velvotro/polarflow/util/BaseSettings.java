/*
 * Wraps the app's default SharedPreferences in one process-wide settings object that init creates
 * once and getInstance hands out; either call throws if used out of that order. Typed store and
 * load pairs write through the shared apply helper and read with a caller-supplied default. The
 * password is encrypted with KeyStoreEncryptor and stored as URL-safe Base64, and getPassword
 * reverses both steps. The boolean overrides expose the same preference keys through the
 * TrainingPlanRepository interface.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;

import fi.qvik.android.util.WorkService;
import fi.velvotro.polarflow.encryption.KeyStoreEncryptor;

public class BaseSettings implements settings.TrainingPlanRepository {
    private static final String TAG = "BaseSettings";

    /**
     * Key names for stored preferences, with the keys tied to the signed-in user grouped under
     * UserInfo.
     */
    public interface Preferences {

        public interface UserInfo {
            String USERNAME = "username";
            String PASSWORD = "password";
            String ACTIVITY_SUMMARY = "activity_summary";
            String DISTANCE_SHOWN = "distance_shown";
            String EULA_ACCEPTED = "eula_accepted";
            String INITIAL_SYNC_RUN = "initial_sync_run";
            String LOCAL_ACTIVITY_DATA_DELETED = "local_activity_data_deleted_1";
            String VISIBILITY_DIALOG_CHANGE_CONFIRMED = "visibility_dialog_change_confirmed";
        }

        String PROFILE_IMAGE_UPLOAD_FAILED = "profile_image_upload_failed";
    }

    public static final Boolean DEBUG = false;

    private static BaseSettings instance;
    /**
     * The platform API level is read once per instance and decides which write path apply takes.
     */
    private final int SDK = Build.VERSION.SDK_INT;

    private Context context;
    private WorkService workService;
    private SharedPreferences preferences;

    /**
     * Must run exactly once before any getInstance call; a second call throws instead of replacing
     * the existing instance.
     */
    public static void init(Context context) {
        if (instance != null)
            throw new IllegalStateException("BaseSettings is already initialized");
        instance = new BaseSettings(context);
    }

    public static BaseSettings getInstance() {
        if (instance == null)
            throw new IllegalStateException("BaseSettings has not been initialized");
        return instance;
    }

    /**
     * WorkService is fetched here because apply needs it for the commit path on old API levels.
     */
    private BaseSettings(Context context) {
        workService = WorkService.getInstance();
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * The bytes come from String.getBytes, so they use the platform default charset, and a null
     * password throws before anything is stored.
     */
    public void setPassword(String password) {
        password = Base64.encodeToString(new KeyStoreEncryptor().encrypt(password.getBytes()), Base64.URL_SAFE);
        storeString(Preferences.UserInfo.PASSWORD, password);
    }

    /**
     * An empty stored value, which is also the result when no password was saved, returns ""
     * without calling decrypt. Otherwise the value is decoded with the same URL_SAFE flag used in
     * setPassword.
     */
    public String getPassword() {
        String password = loadString(Preferences.UserInfo.PASSWORD, "");
        return password.isEmpty() ? "" : new String(new KeyStoreEncryptor().decrypt(Base64.decode(password, Base64.URL_SAFE)));
    }

    /**
     * Each store method opens its own editor, so every call writes and applies exactly one key.
     */
    public void storeString(String key, String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        apply(editor);
    }

    public String loadString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void storeBoolean(String key, boolean value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        apply(editor);
    }

    public boolean loadBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Delegates to loadBoolean, so the interface and the direct setters read and write the same
     * keys.
     */
    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return loadBoolean(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        storeBoolean(key, value);
    }

    public void storeInt(String key, int value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        apply(editor);
    }

    public int loadInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }


    public void storeFloat(String key, float value){
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        apply(editor);
    }

    public float loadFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }


    public void storeLong(String key, long value){
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        apply(editor);
    }

    public long loadLong(String key, long defValue){
        return preferences.getLong(key, defValue);
    }


    /**
     * On API 9 and above the editor's apply is used. Below that, commit is passed to
     * WorkService.postWork instead of being called inline, which is why the editor parameter is
     * final and can be captured by the anonymous Runnable.
     */
    private void apply(final SharedPreferences.Editor editor) {
        if (SDK >= 9) {
            editor.apply();
        } else {
            workService.postWork(new Runnable() {
                @Override
                public void run() {
                    editor.commit();
                }
            });
        }
    }

    /**
     * Removes every key, including the encrypted password, through the same apply path as single
     * writes.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        apply(editor);
    }
}
