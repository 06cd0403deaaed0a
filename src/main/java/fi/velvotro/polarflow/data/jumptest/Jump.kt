/*
 * Pairs one jump's flight time with its contact time, as whole milliseconds.
 */
package fi.velvotro.polarflow.data.jumptest

data class Jump(
    val flightTimeMillis: Int,
    val contactTimeMillis: Int
)
