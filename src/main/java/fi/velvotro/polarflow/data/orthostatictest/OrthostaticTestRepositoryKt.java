/*
 * Holds one private TAG string constant, the kind used for log output.
 */
package fi.velvotro.polarflow.data.orthostatictest;

public final class OrthostaticTestRepositoryKt {
    private static final String TAG = "OrthostaticTestRepository";
}
