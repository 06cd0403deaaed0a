/*
 * Holds one static setter for each of the twelve dependencies that ProfileActivity declares
 * itself, and each setter only stores its argument in the activity's field. A field stays unset
 * until its setter runs. The setters can run in any order, since none of them reads another field.
 */
package fi.velvotro.polarflow.activity.main.settings;

import fi.velvotro.polarflow.activity.login.registration.CloseAccountUtils;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesRepositoryAdapter;
import fi.velvotro.polarflow.data.sso.AuthServerUtils;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import network.NetworkConnectionStatusProvider;
import widget.WidgetSync;

/**
 * Field setters for the injected fields that ProfileActivity declares itself. Its currentDeviceProvider hides
 * BaseActivity's, so it is set here too.
 */
public abstract class ProfileActivity_MembersInjector implements dagger.MembersInjector<ProfileActivity> {
    /**
     * Like every setter here, this is a plain assignment: a second call replaces the earlier
     * value, and null is stored as it is.
     */
    public static void injectUserRepository(ProfileActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectDeviceDao(ProfileActivity instance, DeviceDao deviceDao) {
        instance.deviceDao = deviceDao;
    }

    public static void injectDevicesAdapter(ProfileActivity instance, DevicesJavaAdapter devicesAdapter) {
        instance.devicesAdapter = devicesAdapter;
    }

    public static void injectPayableFeaturesRepository(ProfileActivity instance, PayableFeaturesRepositoryAdapter payableFeaturesRepository) {
        instance.payableFeaturesRepository = payableFeaturesRepository;
    }

    public static void injectAuthServerUtils(ProfileActivity instance, AuthServerUtils authServerUtils) {
        instance.authServerUtils = authServerUtils;
    }

    /**
     * Writes the field declared on ProfileActivity. That field hides BaseActivity's field of the
     * same name, so by Java's field hiding, code that reads currentDeviceProvider through a
     * BaseActivity-typed reference sees the base field and not this value.
     */
    public static void injectCurrentDeviceProvider(ProfileActivity instance, CurrentDeviceProvider currentDeviceProvider) {
        instance.currentDeviceProvider = currentDeviceProvider;
    }

    public static void injectWidgetRepository(ProfileActivity instance, WidgetSync widgetRepository) {
        instance.widgetRepository = widgetRepository;
    }

    public static void injectCloseAccountUtils(ProfileActivity instance, CloseAccountUtils closeAccountUtils) {
        instance.closeAccountUtils = closeAccountUtils;
    }

    /**
     * The activity's field is named networkConnectivity and receives a
     * NetworkConnectionStatusProvider, the same type that PrivacyConsentsSettingActivity takes
     * under the name networkStatus.
     */
    public static void injectNetworkConnectivity(ProfileActivity instance, NetworkConnectionStatusProvider networkConnectivity) {
        instance.networkConnectivity = networkConnectivity;
    }

    /**
     * ProfileActivity shares its consent repository and its current user provider with
     * PrivacyConsentsSettingActivity, and that activity's injector sets them in the same way.
     */
    public static void injectConsentRepository(ProfileActivity instance, ConsentRepository consentRepository) {
        instance.consentRepository = consentRepository;
    }

    public static void injectCurrentUserProvider(ProfileActivity instance, CurrentUserProvider currentUserProvider) {
        instance.currentUserProvider = currentUserProvider;
    }

    public static void injectLinkShareRepository(ProfileActivity instance, LinkShareRepositoryCoroutineJavaAdapter linkShareRepository) {
        instance.linkShareRepository = linkShareRepository;
    }
}
