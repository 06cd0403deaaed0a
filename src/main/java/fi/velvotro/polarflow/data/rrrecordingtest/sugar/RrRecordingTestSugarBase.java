/*
 * An abstract class that declares no members or behaviour of its own.
 */
package fi.velvotro.polarflow.data.rrrecordingtest.sugar;

public abstract class RrRecordingTestSugarBase {
}
