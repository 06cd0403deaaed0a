// Stand-in for Huawei HMS Location Kit (com.huawei.hms:location, served only by Huawei's own repository).
// The answer of a settings check that passed.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
