/*
 * States of a sensor list during pairing, including an empty list.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum ListPairingState {
    FOUND,
    PAIRING,
    PAIRED,
    EMPTY
}
