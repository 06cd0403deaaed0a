package preferences

/**
 * The last known location, kept for when no fresh one can be had; 100000 marks a coordinate that
 * has never been stored.
 */
interface LocationPreferences {
    fun getLatitude(): Float
    fun getLongitude(): Float
    fun setLatitude(latitude: Float)
    fun setLongitude(longitude: Float)
}
