/*
 * Holds no members, and its private constructor keeps any instance from being created.
 */
package fi.velvotro.polarflow.models.spo2;

public final class Spo2Resources {

    private Spo2Resources() {
    }
}
