package fi.velvotro.polarflow.data.spo2;

import com.velvotro.services.datamodels.protobuf.Spo2TestResult;

import fi.velvotro.polarflow.models.spo2.Spo2Class;
import fi.velvotro.polarflow.models.spo2.Spo2DeviationFromBaseline;
import fi.velvotro.polarflow.models.spo2.Spo2TestStatus;

import kotlin.NoWhenBranchMatchedException;

public final class Spo2RoomAccessorKt {
    private static final String TAG = "Spo2RoomAccessor";

    /**
     * Maps the protobuf baseline deviation to the app enum; a null input gives null.
     */
    static final Spo2DeviationFromBaseline toDeviationFromBaseline(Spo2TestResult.PbDeviationFromBaseline pbDeviation) {
        if (pbDeviation == null) {
            return null;
        }
        Spo2DeviationFromBaseline deviation;
        // Every protobuf constant, UNRECOGNIZED included, has its own branch. A value added to the
        // protobuf enum without a branch here throws.
        switch (pbDeviation) {
            case DEVIATION_NO_BASELINE:
                deviation = Spo2DeviationFromBaseline.NO_BASELINE;
                break;
            case DEVIATION_BELOW_USUAL:
                deviation = Spo2DeviationFromBaseline.BELOW_USUAL;
                break;
            case DEVIATION_USUAL:
                deviation = Spo2DeviationFromBaseline.USUAL;
                break;
            case DEVIATION_ABOVE_USUAL:
                deviation = Spo2DeviationFromBaseline.ABOVE_USUAL;
                break;
            case UNRECOGNIZED:
                deviation = Spo2DeviationFromBaseline.UNRECOGNIZED;
                break;
            default:
                // Only a value with no branch reaches here.
                throw new NoWhenBranchMatchedException();
        }
        return deviation;
    }

    /**
     * Maps the protobuf SpO2 class to the app enum; a null input gives null.
     */
    static final Spo2Class toSpo2Class(Spo2TestResult.PbSpo2Class pbClass) {
        if (pbClass == null) {
            return null;
        }
        Spo2Class spo2Class;
        // Every protobuf constant, UNRECOGNIZED included, has its own branch. A value added to the
        // protobuf enum without a branch here throws.
        switch (pbClass) {
            case SPO2_CLASS_UNKNOWN:
                spo2Class = Spo2Class.UNKNOWN;
                break;
            case SPO2_CLASS_VERY_LOW:
                spo2Class = Spo2Class.VERY_LOW;
                break;
            case SPO2_CLASS_LOW:
                spo2Class = Spo2Class.LOW;
                break;
            case SPO2_CLASS_NORMAL:
                spo2Class = Spo2Class.NORMAL;
                break;
            case UNRECOGNIZED:
                spo2Class = Spo2Class.UNRECOGNIZED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return spo2Class;
    }

    /**
     * Maps the protobuf test status to the app enum. There is no null check, so a null status
     * fails in the switch with a NullPointerException.
     */
    static final Spo2TestStatus toSpo2TestStatus(Spo2TestResult.PbSpo2TestStatus pbStatus) {
        Spo2TestStatus testStatus;
        // Each inconclusive reason keeps its own app value, so callers can tell why the test
        // failed.
        switch (pbStatus) {
            case SPO2_TEST_PASSED:
                testStatus = Spo2TestStatus.PASSED;
                break;
            case SPO2_TEST_INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES:
                testStatus = Spo2TestStatus.INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES;
                break;
            case SPO2_TEST_INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY:
                testStatus = Spo2TestStatus.INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY;
                break;
            case SPO2_TEST_INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES:
                testStatus = Spo2TestStatus.INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES;
                break;
            case UNRECOGNIZED:
                testStatus = Spo2TestStatus.UNRECOGNIZED;
                break;
            default:
                // Only a value with no branch reaches here.
                throw new NoWhenBranchMatchedException();
        }
        return testStatus;
    }
}
