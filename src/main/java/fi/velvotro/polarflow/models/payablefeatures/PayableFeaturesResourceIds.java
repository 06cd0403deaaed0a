/*
 * An empty holder class whose private constructor blocks instantiation.
 */
package fi.velvotro.polarflow.models.payablefeatures;

public final class PayableFeaturesResourceIds {

    private PayableFeaturesResourceIds() {
    }
}
