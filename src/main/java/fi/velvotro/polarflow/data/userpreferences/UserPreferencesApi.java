package fi.velvotro.polarflow.data.userpreferences;

import fc.q_2;

import fi.velvotro.remote.representation.protobuf.Preferences;

import he.a_2;
import he.f_2;
import he.k_2;
import he.o_2;
import he.s_2;
import he.t_2;

/**
 * Both calls address the same localization-settings resource and pass the device id as the
 * deviceid query parameter.
 */
public interface UserPreferencesApi {
    /**
     * The update sends and expects a protobuf body and asks the server to attach device info.
     */
    @k_2({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @o_2("/v2/users/{id}/localization-settings")
    q_2<Preferences.PbGeneralPreferences> updatePreferences(@s_2("id") long userId, @t_2("deviceid") String deviceId, @a_2 Preferences.PbGeneralPreferences pbGeneralPreferences);

    @k_2({"Accept: application/x-protobuf"})
    @f_2("/v2/users/{id}/localization-settings")
    q_2<Preferences.PbGeneralPreferences> getPreferences(@s_2("id") long userId, @t_2("deviceid") String deviceId);
}
