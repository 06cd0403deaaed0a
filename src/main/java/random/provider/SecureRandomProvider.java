/*
 * Overrides the Kotlin hook that supplies the default platform Random. The SDK level is read once,
 * by reflection, when BuildInfo is first loaded, so the lookup does not need Android classes at
 * compile time. defaultPlatformRandom then returns the thread-local implementation or falls back
 * to the inherited one.
 */
package random.provider;

import kotlin.random.Random;

/**
 * Supplies the platform Random, switching implementation when the SDK level
 * is 34 or newer, or cannot be determined.
 */
public class SecureRandomProvider extends kotlin.internal.jdk7.JDK7PlatformImplementations {

    private static final class BuildInfo {
        public static final BuildInfo instance = new BuildInfo();
        public static final Integer sdkInt = getSdkInt();

        private static Integer getSdkInt() {
            Integer sdk = null;
            try {
                Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
                Object sdkInt = buildVersionClass.getField("SDK_INT").get(null);

                if (sdkInt instanceof Integer) {
                    sdk = (Integer) sdkInt;
                }
            } catch (Throwable ignored) { }

            // Any failure, a non-Integer field or a non-positive value yields null, which
            // isSdkAtLeast treats as new enough.
            return sdk != null && sdk > 0 ? sdk : null;
        }
    }

    private boolean isSdkAtLeast(int sdk) {
        Integer sdkInt = BuildInfo.sdkInt;
        return sdkInt == null || sdkInt >= sdk;
    }

    @Override
    public Random defaultPlatformRandom() {
        if (isSdkAtLeast(34)) {
            return new kotlin.random.jdk8.PlatformThreadLocalRandom();
        } else {
            return super.defaultPlatformRandom();
        }
    }
}
