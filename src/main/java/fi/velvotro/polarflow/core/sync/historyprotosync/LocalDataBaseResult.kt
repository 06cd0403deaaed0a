package fi.velvotro.polarflow.core.sync.historyprotosync

/**
 * name doubles as toString, so logging a result never prints the proto bytes.
 */
sealed class LocalDataBaseResult(val name: String) {
    object NoLocalData : LocalDataBaseResult("NoLocalData")

    /**
     * Data-class equality would compare the array reference; these overrides compare the bytes
     * instead.
     */
    data class Success(val proto: ByteArray) : LocalDataBaseResult("Success") {
        // Note: equals and hashCode included in order to avoid warning about array being in class data.
        // Feel free to remove these and surrounding suppressions if using the proper array wrapper
        // available from Kotlin, but do not forget to adapt the code accordingly then.
        @Suppress("RedundantOverride")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            // Two Success values holding equal byte contents are equal, even when the arrays are
            // different objects.
            if (!proto.contentEquals(other.proto)) return false

            return true
        }

        @Suppress("RedundantOverride")
        override fun hashCode(): Int {
            // Matches equals by hashing the array contents, so equal values give equal hashes.
            return proto.contentHashCode()
        }
    }

    override fun toString(): String = name
}
