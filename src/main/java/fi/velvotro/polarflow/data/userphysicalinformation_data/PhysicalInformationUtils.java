/*
 * Converts the app's physical information model into the math library's UserData structure. It
 * copies weight and height and narrows heart-rate and VO2max values to shorts. It is a stateless
 * singleton reached through INSTANCE.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarmathadt.UserData;

import timeutil.DateTimeUtils;

public final class PhysicalInformationUtils {

    public static final PhysicalInformationUtils INSTANCE = new PhysicalInformationUtils();

    private PhysicalInformationUtils() {
    }

    public final UserData userDataFromPhysdata(PhysicalInformation userPhysData) {
        // A missing input gives a null result instead of an empty UserData, so callers must check
        // for null.
        if (userPhysData == null) {
            return null;
        }
        UserData userData = new UserData();
        userData.weight = userPhysData.getWeight();
        userData.height = userPhysData.getHeight();
        // The cast to short keeps only the low 16 bits, so values must lie within -32768..32767 to
        // arrive unchanged. The same holds for resting rate and VO2max below.
        userData.hrMax = (short) userPhysData.getMaximumHeartRate().getValue();
        // The training background maps to the activity level 0..3 that the math library takes.
        userData.activityLevel = userPhysData.getActivityLevelForPms();
        userData.age = DateTimeUtils.yearsSince(userPhysData.getBirthday());
        // 0 = male, 1 = female
        userData.gender = userPhysData.isMale() ? (byte) 0 : (byte) 1;
        userData.hrRest = (short) userPhysData.getRestingHeartRate().getValue();
        userData.vo2max = (short) userPhysData.getVo2max().getValue();
        return userData;
    }
}
