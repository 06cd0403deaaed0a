/*
 * Compares and parses app, firmware and product versions of the form major.minor.patch. Two
 * comparators work on protobuf PbVersion messages and one works on free-form dotted strings, and a
 * private strict parser backs the update checks. The update checks read the installed app's
 * versionName from PackageManager and drop any text from the first hyphen on. Below the
 * recommended version means an optional update; below the minimum allowed, or equal to a forced
 * version, means a mandatory one. parseVersion and toVersionString convert between strings and
 * Structures.PbVersion.
 */
package fi.velvotro.polarflow.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.velvotro.services.product.api.ProductServiceModelProto;

import fi.velvotro.polarflow.models.remoteconfig_models.VersionCheck;
import fi.velvotro.remote.representation.protobuf.Structures;

import java.util.Comparator;
import java.util.InputMismatchException;
import java.util.List;
import java.util.Scanner;

public abstract class VersionUtils {
    /**
     * Orders by major, then minor, then patch. A null version sorts below any non-null one, and
     * two nulls are equal. The specifier is never compared as its own field, so versions that
     * differ only in specifier miss the equals shortcut and are ranked by their numbers alone.
     */
    public static int compareProductVersions(final ProductServiceModelProto.PbVersion v1, final ProductServiceModelProto.PbVersion v2) {
        if (v1 == null && v2 == null) {
            return 0;
        } else if (v1 == null) {
            return -1;
        } else if (v2 == null) {
            return 1;
        } else if (v1.equals(v2)) {
            return 0;
        }
        final int majorCompare = MathUtils.compare(v1.getMajor(), v2.getMajor());
        if (majorCompare != 0) {
            return majorCompare;
        }
        final int minorCompare = MathUtils.compare(v1.getMinor(), v2.getMinor());
        if (minorCompare != 0) {
            return minorCompare;
        }
        return MathUtils.compare(v1.getPatch(), v2.getPatch());
    }

    /**
     * Uses the same ordering on Structures.PbVersion. isAtLeastVersion relies on it, so a null
     * version counts as lower than any minimum.
     */
    public static int compareVersions(final Structures.PbVersion v1, final Structures.PbVersion v2) {
        if (v1 == null && v2 == null) {
            return 0;
        } else if (v1 == null) {
            return -1;
        } else if (v2 == null) {
            return 1;
        } else if (v1.equals(v2)) {
            return 0;
        }
        final int majorCompare = MathUtils.compare(v1.getMajor(), v2.getMajor());
        if (majorCompare != 0) {
            return majorCompare;
        }
        final int minorCompare = MathUtils.compare(v1.getMinor(), v2.getMinor());
        if (minorCompare != 0) {
            return minorCompare;
        }
        return MathUtils.compare(v1.getPatch(), v2.getPatch());
    }

    /**
     * Compares dotted strings numerically and returns -1, 0 or 1. Null and empty strings are equal
     * to each other and lower than any non-empty string. Each part goes through Integer.parseInt,
     * so a non-numeric part throws NumberFormatException.
     */
    public static int compareVersionStrings(String v1, String v2) {
        if (v1 == null || v1.isEmpty()) {
            if (v2 == null) {
                return 0;
            } else if (v2.isEmpty()) {
                return 0;
            } else {
                return -1;
            }
        }

        if (v2 == null || v2.isEmpty()) {
            return 1;
        }

        // Text from the first hyphen on is ignored, so 2.1.0-beta and 2.1.0 compare equal.
        if (v1.contains("-")) {
            v1 = v1.substring(0, v1.indexOf('-'));
        }

        if (v2.contains("-")) {
            v2 = v2.substring(0, v2.indexOf('-'));
        }

        if (v1.equals(v2)) {
            return 0;
        }

        final String[] v1Arr = v1.split("\\.");
        final String[] v2Arr = v2.split("\\.");

        // Compares at least three components
        final int counterLength = Math.min(v1Arr.length, v2Arr.length);
        final int length = Math.max(counterLength, 3);
        int result = 0;
        for (int i = 0; i < length; i++) {
            final int part1 = i < v1Arr.length ? Integer.parseInt(v1Arr[i]) : 0;
            final int part2 = i < v2Arr.length ? Integer.parseInt(v2Arr[i]) : 0;
            result = Integer.compare(part1, part2);
            if (result != 0) {
                break;
            }
        }
        return Integer.signum(result);
    }

    /**
     * Backs every update check here. compareParsedVersions needs exactly three dot-separated
     * integers, so any other shape throws.
     */
    private static final Comparator<String> versionComparator = VersionUtils::compareParsedVersions;

    /**
     * Returns false when either argument is null. Otherwise it strips the firmware from its first
     * hyphen and checks that the result is at least minRecommendedVersion, which is not stripped
     * and must already be plain x.y.z. Example: 2.1.0-beta becomes 2.1.0, which is at least 2.0.5,
     * so the result is true.
     */
    public static boolean isAtLeastRecommendedBase(final String minRecommendedVersion, final String recommendedFirmware) {
        if (minRecommendedVersion == null || recommendedFirmware == null) {
            return false;
        }

        final String recommendedBase = recommendedFirmware.split("-")[0];
        return versionComparator.compare(recommendedBase, minRecommendedVersion) >= 0;
    }

    public static boolean isRecommendedUpdateAvailable(
            final Context context,
            final VersionCheck versionCheck) {
        try {
            // Reads the versionName of the app's own package. If the package is not found, the
            // catch reports that no update is available.
            final String currentVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            Logger.debug("VersionUtils", "Available update: Checking " + currentVersion + " against " + versionCheck.getMinAllowedVersion());
            return isBelowRecommended(currentVersion, versionCheck);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("VersionUtils", "Failed to fetch current version", e);
            return false;
        }
    }

    /**
     * Returns true only when the stripped version is strictly below minRecommendedVersion.
     * Example: 5.2.0-debug becomes 5.2.0 and is compared with 5.3.0; minor 2 minus 3 is negative,
     * so the result is true.
     */
    static boolean isBelowRecommended(
            String currentVersion,
            final VersionCheck versionCheck) {
        if (currentVersion.contains("-")) {
            currentVersion = currentVersion.substring(0, currentVersion.indexOf('-'));
        }
        return versionComparator.compare(currentVersion, versionCheck.getMinRecommendedVersion()) < 0;
    }

    /**
     * Uses the same PackageManager lookup as isRecommendedUpdateAvailable, but judges against the
     * minimum allowed version and the forced list. A failed lookup returns false.
     */
    public static boolean isMandatoryUpdateRequired(
            final Context context,
             final VersionCheck versionCheck) {
        try {
            final String currentVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            Logger.debug("VersionUtils", "Mandatory update: Checking " + currentVersion + " against " + versionCheck.getMinAllowedVersion());
            return isBelowMandatory(currentVersion, versionCheck);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("VersionUtils", "Failed to fetch current version", e);
            return false;
        }
    }

    /**
     * An update is mandatory when the stripped version is below minAllowedVersion or equals any
     * entry in forceSpecificVersions. A null list is skipped.
     */
    static boolean isBelowMandatory(
            String currentVersion,
            final VersionCheck versionCheck) {
        if (currentVersion.contains("-")) {
            currentVersion = currentVersion.substring(0, currentVersion.indexOf('-'));
        }

        final int compare = versionComparator.compare(currentVersion, versionCheck.getMinAllowedVersion());
        if (compare < 0) {
            return true;
        }

        final List<String> forced = versionCheck.getForceSpecificVersions();
        if (forced != null) {
            for (final String version : forced) {
                // Equality is numeric, so 5.02.0 matches 5.2.0. Each forced entry must also be
                // three integers, or the comparator throws.
                if (versionComparator.compare(currentVersion, version) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a minimum version from the three ints and delegates to isAtLeastVersion. A null
     * version yields false. Example: 2.3.1 against 2, 3, 0 ties on major and minor, and patch 1
     * beats 0, so the result is true.
     */
    public static boolean isVersionAtLeast(final Structures.PbVersion version, final int major, final int minor, final int patch) {
        return isAtLeastVersion(
                version,
                Structures.PbVersion.newBuilder().setMajor(major).setMinor(minor).setPatch(patch).build());
    }

    public static boolean isAtLeastVersion(final Structures.PbVersion version, final Structures.PbVersion minimumVersion) {
        return compareVersions(version, minimumVersion) >= 0;
    }

    
    /**
     * Splits at the first and last dot: major is before the first, minor between the two, patch
     * after the last. Fewer than two dots, or four parts, makes substring or parseInt throw.
     * Returns a raw difference rather than -1, 0 or 1, so callers test only its sign; for example,
     * 5.2.0 against 5.3.0 gives -1 from the minors.
     */
    private static int compareParsedVersions(@NonNull final String s1, @NonNull final String s2) {
        final int a1major = Integer.parseInt(s1.substring(0, s1.indexOf('.')));
        final int a1minor = Integer.parseInt(s1.substring(s1.indexOf('.') + 1, s1.lastIndexOf('.')));
        final int a1patch = Integer.parseInt(s1.substring(s1.lastIndexOf('.') + 1));

        final int a2major = Integer.parseInt(s2.substring(0, s2.indexOf('.')));
        final int a2minor = Integer.parseInt(s2.substring(s2.indexOf('.') + 1, s2.lastIndexOf('.')));
        final int a2patch = Integer.parseInt(s2.substring(s2.lastIndexOf('.') + 1));

        if (a1major != a2major) {
            return a1major - a2major;
        } else if (a1minor != a2minor) {
            return a1minor - a2minor;
        } else {
            return a1patch - a2patch;
        }
    }

    
    /**
     * Formats major.minor.patch with no suffix; a null argument throws NullPointerException.
     */
    public static String toVersionString(final Structures.PbVersion version) {
        return version.getMajor() + "." + version.getMinor() + "." + version.getPatch();
    }

    /** Parses a version string such as 1.2.3 into Structures.PbVersion */
    @SuppressWarnings("PMD.NPathComplexity")
    public static Structures.PbVersion parseVersion(final String version) {
        if (version == null || version.isEmpty()) {
            return null;
        }
        try {
            // Every run of non-digits is a delimiter, so digit groups are read in order whatever
            // separates them. For example, v1.2 gives 1.2.0, 1.2.3-beta4 gives 1.2.3, and a string
            // with no digits gives 0.0.0. A group too large for int makes nextInt throw
            // InputMismatchException, which is logged and turned into null.
            final Scanner sc = new Scanner(version).useDelimiter("\\D+");
            final int major = sc.hasNext() ? sc.nextInt() : 0;
            final int minor = sc.hasNext() ? sc.nextInt() : 0;
            final int patch = sc.hasNext() ? sc.nextInt() : 0;
            return Structures.PbVersion.newBuilder().setMajor(major).setMinor(minor).setPatch(patch).build();
        } catch (InputMismatchException im) {
           Logger.warn("VersionUtils", "Could not parse String version to PbVersion", im);
           return null;
        }
    }
}
