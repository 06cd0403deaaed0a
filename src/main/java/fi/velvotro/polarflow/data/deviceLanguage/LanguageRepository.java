/*
 * Supplies device language data for the current user, choosing between JSON cached on the
 * UserDevice and a server request. getDeviceLanguages uses the cache when the device and language
 * versions both parse and compare equal, or when the device version does not parse but a language
 * version string is present. Otherwise it queries by device UUID and stores the response JSON
 * through DeviceRepository. The class also downloads language or font files and holds an update
 * URL and file name that callers set and read.
 */
package fi.velvotro.polarflow.data.deviceLanguage;

import io.reactivex.rxjava3.core.Single;

import com.google.gson.Gson;

import fi.velvotro.polarflow.core.utils.VersionUtils;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.DeviceLanguageUrls;
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.remote.representation.protobuf.Device;
import fi.velvotro.remote.representation.protobuf.Structures;

import providers.SchedulerProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class LanguageRepository {

    private final LanguageApi mLanguageApi;
    private final CurrentUserProvider mCurrentUserProvider;
    private final Gson mGson;
    private final DeviceRepository mDeviceRepository;

    /**
     * Both start null and change only through their setters.
     */
    private String deviceLanguageUpdateUrl = null;
    private String deviceLanguageUpdateFile = null;

    public LanguageRepository(LanguageApi languageApi, CurrentUserProvider currentUserProvider, Gson gson, DeviceRepository deviceRepository) {
        mLanguageApi = languageApi;
        mCurrentUserProvider = currentUserProvider;
        mGson = gson;
        mDeviceRepository = deviceRepository;
    }

    public String getDeviceLanguageUpdateFile() {
        return deviceLanguageUpdateFile;
    }

    public String getDeviceLanguageUpdateUrl() {
        return deviceLanguageUpdateUrl;
    }

    public Single<DeviceLanguageUrls> getDeviceLanguageUrls(Device.PbDeviceInfo request) {
        return mLanguageApi.getDeviceLanguageUrls(mCurrentUserProvider.getUserId(), request);
    }

    public Single<DeviceLanguages> getDeviceLanguages(UserDevice userDevice) {
        String languageFWVersion = userDevice.getLanguageVersion();
        Structures.PbVersion deviceVersion = VersionUtils.parseVersion(userDevice.getDeviceVersion());
        Structures.PbVersion languageVersion = VersionUtils.parseVersion(languageFWVersion);

        // When both versions parse and compareVersions returns 0, the stored JSON is decoded
        // instead of calling the server.
        if (deviceVersion != null && languageVersion != null &&
                VersionUtils.compareVersions(deviceVersion, languageVersion) == 0) {
            return Single.just(mGson.fromJson(userDevice.getLanguagesJson(), DeviceLanguages.class))
                    .subscribeOn(Schedulers.io());
        } else if (deviceVersion == null && !languageFWVersion.isEmpty()) {
            return Single.just(mGson.fromJson(userDevice.getLanguagesJson(), DeviceLanguages.class))
                    .subscribeOn(Schedulers.io());
        } else {
            final String deviceUUID = userDevice.getUuid().getUuid();
            // An empty UUID skips the request and falls through to the error below.
            if (!"".equals(deviceUUID)) {
                // Runs on the app scheduler, and on success writes the response back as JSON
                // against the device UUID, blocking that callback thread.
                return mLanguageApi.getSupportedLanguagesForDevice(mCurrentUserProvider.getUserId(), deviceUUID)
                        .subscribeOn(SchedulerProvider.INSTANCE.scheduler())
                        .doOnSuccess(deviceLanguages -> mDeviceRepository.setLanguagesBlocking(userDevice.getUuid(), mGson.toJson(deviceLanguages)));
            }
        }
        // Reached only when neither cached branch applies and the UUID is empty.
        return Single.error(new Exception("Cannot make the supported language request as deviceID is not valid for TrainingComputer"));
    }

    public Single<ResponseBody> getLanguageOrFontFile(String url) {
        return mLanguageApi.getLanguageFile(url)
                .subscribeOn(Schedulers.io());
    }

    public void setDeviceLanguageUpdateFile(String deviceLanguageUpdateFile) {
        this.deviceLanguageUpdateFile = deviceLanguageUpdateFile;
    }

    public void setDeviceLanguageUpdateUrl(String deviceLanguageUpdateUrl) {
        this.deviceLanguageUpdateUrl = deviceLanguageUpdateUrl;
    }
}
