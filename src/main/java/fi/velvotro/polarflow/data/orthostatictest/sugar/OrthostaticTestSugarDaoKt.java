/*
 * Holds one private TAG string constant, the kind used for log output.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar;

public final class OrthostaticTestSugarDaoKt {
    private static final String TAG = "OrthostaticTestSugarDao";
}
