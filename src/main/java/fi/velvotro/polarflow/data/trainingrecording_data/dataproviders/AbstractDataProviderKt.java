/*
 * Holds one private int constant, 20, named as a replay cache default.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

public final class AbstractDataProviderKt {
    private static final int DEFAULT_REPLAY_CACHE_SIZE = 20;
}
