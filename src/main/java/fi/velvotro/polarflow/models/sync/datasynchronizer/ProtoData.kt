package fi.velvotro.polarflow.models.sync.datasynchronizer

data class ProtoData(val protos: List<PolarDomainData>) {

    // Matches the exact class only, subclasses are not included
    inline fun <reified T : PolarDomainData> contains() = protos.any { it.javaClass == T::class.java }

    /**
     * The cast is unchecked but holds because the filter keeps only elements whose runtime class
     * is exactly T.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : PolarDomainData> getAll(): List<T> = protos.filter { it.javaClass == T::class.java } as List<T>

    /**
     * Throws NoSuchElementException listing all protos when no element has exactly class T; a
     * subclass of T does not count.
     */
    inline fun <reified T: PolarDomainData> getFirst(): T {
        return protos.firstOrNull { it.javaClass == T::class.java } as T?
            ?: throw NoSuchElementException("Could not find ${T::class} Content: $protos")
    }

    inline fun <reified T : PolarDomainData> getFirstOrNull(): T? = protos.find { it.javaClass == T::class.java } as? T

    /**
     * Data counts only when at least one element holds payload bytes, so a list of only empty
     * placeholders reports false.
     */
    fun hasData(): Boolean = protos.isNotEmpty() && protos.any { it.bytes.isNotEmpty() }

    companion object {
        /**
         * Keeps order and duplicates: data1's protos come first, then data2's.
         */
        fun combine(data1: ProtoData, data2: ProtoData) = ProtoData(data1.protos + data2.protos)
    }

}

/**
 * One shared empty instance, so callers can compare against it without allocating.
 */
val emptyProtoData: ProtoData = ProtoData(emptyList())

@JvmName("emptyProtoData")
fun getEmptyProtoData(): ProtoData = emptyProtoData
