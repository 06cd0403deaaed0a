/*
 * Reads the connected training computer's device-info protobuf file, posts its raw bytes to the
 * remote languages endpoint under the user's remote path, and waits for the request before
 * returning a Success or Failed result. The JSON listener reads the returned baseUrl and languages
 * array and stores the entry whose code matches the user's preferred language in LanguageStore.
 * When the training computer supports mobile language change or oriental font update, the listener
 * also saves a JSON list of the offered codes, with English added if absent, plus the device
 * version. deviceVersionNumber is set in call() before the post and read later by the listener, so
 * that order matters.
 */
package fi.velvotro.polarflow.data.language;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.db.LanguageStore;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Device;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class LanguageUpdateQuery {
    public static final String TAG = "LanguageUpdateQuery";

    public SyncTask syncTask() {
        return new LanguageUpdateQuerySyncTask();
    }
    
    /**
     * Parses the bytes as PbDeviceInfo and joins major, minor and patch with dots, so 2, 0 and 14
     * give "2.0.14". Invalid protobuf is only printed, and the method then returns the empty
     * string.
     */
    public static String parseDeviceVersion(byte[] parseBytes) {
        String retVal = "";

        try {
            Device.PbDeviceInfo tmp = Device.PbDeviceInfo.parseFrom(parseBytes);
            int mayor = tmp.getDeviceVersion().getMajor();
            int minor = tmp.getDeviceVersion().getMinor();
            int patch = tmp.getDeviceVersion().getPatch();


            retVal = Integer.toString(mayor) + "." + Integer.toString(minor) + "." + Integer.toString(patch);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return retVal;
    }


    /**
     * Inner class: deviceAvailable, isRemoteAvailable, deviceManager and remoteManager are fields
     * it inherits, and the listener below reaches this task's deviceVersionNumber.
     */
    private class LanguageUpdateQuerySyncTask extends LegacySyncTask {

        private static final String PATH_SOFTWARE_LANGS = "/software/langs";
        /**
         * Filled in call() before the post and copied into the "version" field of the
         * supported-languages JSON; it stays empty if the version could not be parsed.
         */
        private String deviceVersionNumber = "";

        @Override
        public SyncTaskResult call() throws Exception {
            // Starts as Success, and each failure path below overwrites it with Failed; nothing
            // sets it back to Success.
            SyncTaskResult finalResult = new SyncTaskResult.Success(false, false);

            User user = EntityManager.getCurrentUser();
            byte[] deviceInfoByteArray = null;

            // Both a connected device and a current user are required. When this fails, the log
            // says "Device not connected" only if the user exists, and "Null user" otherwise.
            if (deviceAvailable && user != null) {
                String remotePath = user.getRemotePath();

                try {
                    TrainingComputer currentTC = EntityManager.getCurrentTrainingComputer();
                    // The device file is read only when the training computer's device-info proto
                    // has data, since that supplies the device path to read.
                    if(currentTC != null && currentTC.getDeviceInfoProto().hasData()){
                        deviceInfoByteArray = deviceManager.readFile(currentTC.getDeviceInfoProto().getDevicePath()).data;
                        Logger.debug(TAG, "DEVICE.BPB loaded");
                        deviceVersionNumber = parseDeviceVersion(deviceInfoByteArray);

                    } else {
                        Logger.warn(TAG, "DEVICE.BPB no data");
                        finalResult = SyncTaskResult.Failed.INSTANCE;
                    }

                } catch (Exception ex) {
                    Logger.debug(TAG, "Failed to read DEVICE.BPB from DEVICE", ex);
                    finalResult = SyncTaskResult.Failed.INSTANCE;
                }

                // If the read above failed, deviceInfoByteArray is still null, so this branch is
                // skipped and the task is marked Failed again.
                if (isRemoteAvailable && deviceInfoByteArray != null) {
                    try {
                        LanguageUpdateJSONListener languageUpdateListener = new LanguageUpdateJSONListener();
                        // get() waits for the post to finish, so call() returns only after the
                        // request ends. Any exception thrown while posting or waiting lands in the
                        // catch and marks the task Failed.
                        remoteManager.post(remotePath + PATH_SOFTWARE_LANGS, deviceInfoByteArray, languageUpdateListener).get();

                        Logger.debug(TAG, "DEVICE.BPB posted with requestUrl: " + PATH_SOFTWARE_LANGS + " to remote");
                    } catch (Exception ex) {
                        Logger.debug(TAG, "Failed to post DEVICE.BPB to REMOTE", ex);
                        finalResult = SyncTaskResult.Failed.INSTANCE;
                    }
                } else {
                    Logger.warn(TAG, "No remote or deviceInfoByteArray == null");
                    finalResult = SyncTaskResult.Failed.INSTANCE;
                }
            } else {
                Logger.warn(TAG, (user != null) ? "Device not connected" : "Null user");
                finalResult = SyncTaskResult.Failed.INSTANCE;
            }

            return finalResult;
        }

        @Override
        public String getName() {
            return "LanguageUpdateQuerySyncTask";
        }

        private class LanguageUpdateJSONListener extends FlowJsonListener {
            @Override
            public void onResponse(JsonResponse response) {
                Logger.debug(TAG, "onResponse: entry");

                try {
                    int HTTP_OK = 200;

                    int statusCode = response.getStatusCode();

                    // Only status 200 is processed; any other code fails the web future with that
                    // code in the message.
                    if (statusCode == HTTP_OK) {
                        JSONObject jsonResult = (JSONObject) response.getBody();

                        if (jsonResult != null) {
                            TrainingComputer currentTc = EntityManager.getCurrentTrainingComputer();
                            boolean tcSupportedMLC = false;
                            // Either capability flag enables building the languages JSON. Because
                            // currentTc is checked for null here, setLanguagesJSON later runs only
                            // on a non-null computer.
                            if(currentTc != null && (currentTc.isMobileLanguageChangeSupported() || currentTc.isOrientalLanguageFontUpdateSupported())) {
                                tcSupportedMLC = true;
                            }
                            // getString and getJSONArray throw JSONException when the key is
                            // missing, which the outer catch turns into a failed future.
                            String baseUrl = jsonResult.getString("baseUrl");

                            Logger.debug(TAG, "Languages JSON: " + jsonResult.toString());

                            Logger.debug(TAG, "baseUrl: " + baseUrl);

                            JSONArray languages = jsonResult.getJSONArray("languages");

                            // Needed MLC attributes
                            JSONArray arraySupportedLangs = new JSONArray();
                            // Tracks whether the server already listed "en", so English is
                            // appended only once.
                            boolean isEnglishFound = false;

                            for (int i = 0; i < languages.length(); i++) {
                                JSONObject langValues = languages.getJSONObject(i);
                                String code = langValues.getString("code");
                                String fileName = langValues.getString("file");

                                // No separator is inserted, so a baseUrl ending in "/langs/" and a
                                // file "fi.lng" give ".../langs/fi.lng".
                                String url = baseUrl + fileName;

                                Logger.debug(TAG, "code: " + code);
                                Logger.debug(TAG, "fileName: " + fileName);
                                Logger.debug(TAG, "url: " + url);

                                if(tcSupportedMLC){
                                    if (code.equals("en")) {
                                        isEnglishFound = true;
                                    }
                                    JSONObject objectLanguage = new JSONObject();
                                    try {
                                        objectLanguage.put("code", code);

                                        arraySupportedLangs.put(objectLanguage);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Logger.error(TAG, "Exception creating JSON: " + e.getMessage());
                                        // After a put failure, later entries are no longer
                                        // collected and no languages JSON is written for this
                                        // response.
                                        tcSupportedMLC = false;
                                    }
                                }

                                // Entries whose code equals the user's preferred language
                                // overwrite the stored code, file name and URL. If several entries
                                // share that code, the last one wins.
                                if (code.equals(EntityManager.getCurrentUser().userPreferences.getLanguage())) {
                                    LanguageStore.getInstance().setLanguageCode(code);
                                    LanguageStore.getInstance().setLanguageFileName(fileName);
                                    LanguageStore.getInstance().setLanguageUrl(url);

                                    Logger.debug(TAG, "Set languages to userdata in update query, code: " + code + " filename: " + fileName + " url: " + url);
                                }
                            }

                            if(tcSupportedMLC){
                                // MLC
                                // Create json in this format
                                // {"languages":[{"code":"nl"},{"code":"en"},{"code":"zh-Hans"}],"version":"1.0"}

                                if(!isEnglishFound) {
                                    JSONObject objectLanguage = new JSONObject();
                                    try {
                                        objectLanguage.put("code", "en");

                                        arraySupportedLangs.put(objectLanguage);
                                    } catch (JSONException e) {
                                        Logger.debug(TAG, "Exception creating JSON", e);
                                    }
                                }

                                JSONObject supLangs = new JSONObject();
                                supLangs.put("languages", arraySupportedLangs);
                                // Uses the version parsed in call(), for example "2.0.14", or ""
                                // if parsing failed.
                                supLangs.put("version", deviceVersionNumber);

                                currentTc.setLanguagesJSON(supLangs.toString());
                            }

                            // The future completes only after LanguageStore and the training
                            // computer have been updated.
                            mWebFuture.complete();
                        } else {
                            mWebFuture.fail(new Exception("Failed to get JSON from Language Update POST response -> null."));
                        }
                    } else {
                        Logger.error(TAG, "onResponse: something fail. statusCode: " + statusCode);
                        mWebFuture.fail(new Exception("Unknown Language Update POST response status code: " + statusCode));
                    }
                } catch (Exception ex) {
                    // Also catches a body that is not a JSONObject at the cast above, and any JSON
                    // parsing error.
                    Logger.error(TAG, "Cannot parse Language Update POST response: " + ex.getMessage());
                    mWebFuture.fail(ex);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error(TAG, "Software Update POST request returned error -> " + error.toString());
                mWebFuture.fail(error);
            }
        }

    }

}
