/*
 * Carries version limits that Gson fills from the JSON keys in @SerializedName; a missing key
 * leaves its field null, and the getters then return an empty string or empty list instead.
 */
package fi.velvotro.polarflow.models.remoteconfig_models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Version checks data model.
 */
public class VersionCheck {

    @SerializedName("min_allowed_version")
    private String mMinAllowedVersion;

    @SerializedName("min_recommended_version_v2")
    private String mMinRecommendedVersion;

    @SerializedName("force_specific_versions")
    private List<String> mForceSpecificVersions;

    public VersionCheck() {
    }

    /**
     * Copies the varargs into a new ArrayList, so a call with only two arguments gives an empty
     * list.
     */
    public VersionCheck(String minAllowed, String minRecommended, String... forceSpecific) {
        mMinAllowedVersion = minAllowed;
        mMinRecommendedVersion = minRecommended;
        mForceSpecificVersions = new ArrayList<>();
        Collections.addAll(mForceSpecificVersions, forceSpecific);
    }

    public List<String> getForceSpecificVersions() {
        // The empty fallback cannot be modified; otherwise the field's own list is returned.
        return mForceSpecificVersions == null ? Collections.emptyList() : mForceSpecificVersions;
    }

    public String getMinAllowedVersion() {
        return mMinAllowedVersion == null ? "" : mMinAllowedVersion;
    }

    public String getMinRecommendedVersion() {
        return mMinRecommendedVersion == null ? "" : mMinRecommendedVersion;
    }
}
