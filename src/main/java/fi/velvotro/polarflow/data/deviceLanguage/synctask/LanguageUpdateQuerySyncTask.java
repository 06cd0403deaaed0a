/*
 * Asks the server which language packages exist for the connected device and stores the URL and
 * file name of the one matching the device's language code in LanguageRepository for the fetch
 * step. It loads DEVICE.BPB from the device, parses it as a protobuf, sends it through the
 * repository, and matches the reply. The stored values are cleared before matching, so a reply
 * with no match leaves them empty.
 */
package fi.velvotro.polarflow.data.deviceLanguage.synctask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository;
import fi.velvotro.polarflow.models.device.DeviceLanguageUrls;
import fi.velvotro.polarflow.models.device.Language;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.remote.representation.protobuf.Device;

import java.util.List;

import retrofit2.HttpException;

public class LanguageUpdateQuerySyncTask extends LegacySyncTask {
    private static final String TAG = "LanguageUpdateQuerySyncTask";
    private final LanguageRepository mLanguageRepository;
    private final UserDevice mDevice;

    public LanguageUpdateQuerySyncTask(@NonNull LanguageRepository languageRepository, @NonNull UserDevice device) {
        this.mLanguageRepository = languageRepository;
        this.mDevice = device;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        // Stays Failed unless both the request and its handling finish without an exception.
        SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;
        // Requires both network access and a connected device, since the device info is read from
        // the device itself.
        if (this.isRemoteAvailable && this.deviceAvailable) {
            Device.PbDeviceInfo deviceInfo = getDeviceInfoProto(this.mDevice);
            if (deviceInfo != null) {
                try {
                    handleLanguageUrlsResponse(this.mLanguageRepository.getDeviceLanguageUrls(deviceInfo).blockingGet(), this.mDevice);
                    // Success even when no language matched; the caller checks the stored URL
                    // separately.
                    return new SyncTaskResult.Success(true, true);
                } catch (Exception ex) {
                    if (ex instanceof HttpException) {
                        Logger.warn(TAG, "HTTP error while fetching language urls. Error reason: " + ((HttpException) ex).message(), ex);
                    } else {
                        Logger.warn(TAG, "Exception while fetching and handling device language urls", ex);
                    }
                }
            } else {
                Logger.warn(TAG, "Device info proto is null");
            }
        } else {
            Logger.warn(TAG, "Failure on language update query. Remote availability: " + this.isRemoteAvailable + " Device availability: " + this.deviceAvailable);
        }
        return result;
    }

    @Nullable
    private Device.PbDeviceInfo getDeviceInfoProto(UserDevice device) {
        Device.PbDeviceInfo deviceInfo;
        try {
            // Any load or parse exception is logged and turned into null, which call reports as a
            // missing proto.
            deviceInfo = Device.PbDeviceInfo.parseFrom(this.deviceManager.loadFile("/DEVICE.BPB").bytes);
        } catch (Exception e) {
            Logger.warn(TAG, "Failed to parse DEVICE.BPB", e);
            return null;
        }
        Logger.debug(TAG, "DEVICE.BPB loaded");
        return deviceInfo;
    }

    private void handleLanguageUrlsResponse(@NonNull DeviceLanguageUrls languageUrls, @NonNull UserDevice device) {
        String deviceLanguageCode;
        List<Language> languageList = languageUrls.getLanguages();
        String baseUrl = languageUrls.getBaseUrl();
        // Clearing first keeps a URL from an earlier sync from being reused when this reply has no
        // match.
        this.mLanguageRepository.setDeviceLanguageUpdateUrl("");
        this.mLanguageRepository.setDeviceLanguageUpdateFile("");
        // A null list or an empty base URL leaves both stored values empty.
        if (languageList == null || baseUrl == null || baseUrl.isEmpty()) {
            Logger.warn(TAG, "Fetched language base url is empty.");
            return;
        }
        for (Language language : languageList) {
            // The first language whose code exactly equals the device's language code wins;
            // entries with a null code are skipped.
            if (!(language.getCode() == null || (deviceLanguageCode = device.getLanguageCode()) == null || !deviceLanguageCode.equals(language.getCode()))) {
                String fileName = language.getFileName();
                // The base URL and file name are joined directly with no separator added.
                String updateUrl = baseUrl + fileName;
                // A match without a file name ends the search and leaves both stored values empty.
                if (fileName == null || fileName.isEmpty()) {
                    Logger.warn(TAG, "Language code found but no filename.");
                    return;
                }
                this.mLanguageRepository.setDeviceLanguageUpdateUrl(updateUrl);
                this.mLanguageRepository.setDeviceLanguageUpdateFile(fileName);
                Logger.debug(TAG, "Set url " + updateUrl + " for currently selected language");
                return;
            }
        }
    }

    @Override
    public String getName() {
        return TAG;
    }
}
