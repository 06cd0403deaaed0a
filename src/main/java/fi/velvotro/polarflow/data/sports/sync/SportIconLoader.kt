/*
 * Finds sports stored locally that still lack an icon of a given kind and downloads those icons
 * from the remote service. load decides which kinds to process, getSportIdsMissingIcons reads each
 * sport's icon flags from the dao, and loadIcons fetches the remote sport list for a device type,
 * downloads icons only for missing sports and saves them through the dao. For ICON_TYPE_ALL the
 * image pass finishes before the SIF pass starts, and each pass queries the database again.
 */
package fi.velvotro.polarflow.data.sports.sync

import fi.velvotro.polarflow.data.sports.IconType
import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.data.sports_data.SportIconApi
import fi.velvotro.polarflow.util.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the loading and saving of sport icons as needed
 */
class SportIconLoader(
    // Repository(Remote data) managers
    private val api: SportApi, // Cloud
    private val iconApi: SportIconApi, // Cloud
    // Database managers
    private val dao: SportDao, // Database
    ) {

    /**
     * Each branch rebuilds the missing list for one icon kind and calls loadIcons only when that
     * list is non-empty, so no remote request is made when every sport already has the icon.
     */
    suspend fun load(iconType: IconType) {

        val sportIdsMissingIcons: MutableList<Long> = mutableListOf()

        when (iconType) {
            IconType.ICON_TYPE_IMG -> {
                sportIdsMissingIcons.clear()
                sportIdsMissingIcons.addAll(getSportIdsMissingIcons(IconType.ICON_TYPE_IMG))
                if (sportIdsMissingIcons.isNotEmpty()) {
                    loadIcons(sportIdsMissingIcons, IconType.ICON_TYPE_IMG)
                }
            }

            IconType.ICON_TYPE_SIF -> {
                sportIdsMissingIcons.clear()
                sportIdsMissingIcons.addAll(getSportIdsMissingIcons(IconType.ICON_TYPE_SIF))
                if (sportIdsMissingIcons.isNotEmpty()) {
                    loadIcons(sportIdsMissingIcons, IconType.ICON_TYPE_SIF)
                }
            }

            IconType.ICON_TYPE_ALL -> {
                sportIdsMissingIcons.clear()
                sportIdsMissingIcons.addAll(getSportIdsMissingIcons(IconType.ICON_TYPE_IMG))
                if (sportIdsMissingIcons.isNotEmpty()) {
                    loadIcons(sportIdsMissingIcons, IconType.ICON_TYPE_IMG)
                }

                sportIdsMissingIcons.clear()
                sportIdsMissingIcons.addAll(getSportIdsMissingIcons(IconType.ICON_TYPE_SIF))
                if (sportIdsMissingIcons.isNotEmpty()) {
                    loadIcons(sportIdsMissingIcons, IconType.ICON_TYPE_SIF)
                }
            }

            IconType.ICON_TYPE_NONE -> {
                AppLog.d("SportIconLoader", "No icons needed")
            }
        }
    }

    /**
     * Get list of sport IDs that don't have local icons yet.
     */
    suspend fun getSportIdsMissingIcons(iconType: IconType): List<Long> {
        // Each call reads every sport from the dao and keeps the ids whose flag for the requested
        // kind is false; ICON_TYPE_ALL or ICON_TYPE_NONE match neither branch and return an empty
        // list.
        val sportIdsMissingIcons: MutableList<Long> = mutableListOf()

        if (iconType==IconType.ICON_TYPE_IMG) {
            val sportsWithIcons = dao.getSports()
            sportsWithIcons.forEach { sport ->
                if (!sport.hasImgIcon){ sportIdsMissingIcons.add(sport.sportId) }
                }
        }
        if (iconType==IconType.ICON_TYPE_SIF) {
            val sportsWithIcons = dao.getSports()
            sportsWithIcons.forEach { sport ->
                if (!sport.hasSifIcon){ sportIdsMissingIcons.add(sport.sportId) }
            }
        }
        return sportIdsMissingIcons
    }

    /**
     * Get icon URLs from API for the device type matching the icon type.
     * Only fetch and save icons for sports in the given missing list.
     */
    suspend fun loadIcons(sportIdsMissingIcons: List<Long>, iconType: IconType) = withContext(Dispatchers.IO) {
        // The icon kind decides which device type is sent to the API; every kind other than
        // ICON_TYPE_IMG, SIF included, uses the second string.
        val deviceType = if (iconType == IconType.ICON_TYPE_IMG) "Polar V800" else "Polar A360"
        // A failed request or a null body, which throws through !!, is logged and becomes an empty
        // list, so nothing is saved and no exception leaves this method.
        val remoteList = try {
            api.getSportsList(deviceType).body()!!.sportReferences
        } catch (e: Exception) {
            AppLog.w("SportIconLoader", "Failed to get sport list from remote: $e")
            emptyList()
        }

        remoteList.forEach { ref ->
            try {
                // Remote sports that are not in the missing list are skipped without any download.
                if (ref.id in sportIdsMissingIcons) {
                    // Fetch parent icon
                    val icon = iconApi.getSportIcon(ref.iconUrl)
                    // A null icon throws here and is caught below, which also skips that sport's
                    // sub-sports.
                    dao.saveIcon(ref.id, icon!!, iconType)

                    // Check for MULTI_SPORT
                    if (ref.type == "MULTI_SPORT") {
                        // Sub-sports are listed for the same device type and saved whether or not
                        // their ids were missing; a null sub-icon is skipped instead of aborting.
                        val subSportsRefs = api.getSubSportListWithIconUrls(ref.subSportUrl!!, deviceType).body()!!.sportReferences
                        subSportsRefs.forEach { subSportRef ->
                            val subIcon = iconApi.getSportIcon(subSportRef.iconUrl)
                            if (subIcon != null){
                                dao.saveIcon(subSportRef.id, subIcon, iconType)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Each reference has its own try, so one failed sport is logged and the loop moves
                // on to the next.
                AppLog.e("SportIconLoader", "Failed to fetch icon for sport ${ref.id}: ", e)
            }
        }

    }
}
