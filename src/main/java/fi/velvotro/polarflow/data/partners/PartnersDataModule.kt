/*
 * Koin-free factory functions that build the partners Retrofit API and a Room-backed PartnersDao
 * scoped to the current user.
 */
package fi.velvotro.polarflow.data.partners

import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import retrofit2.Retrofit

object PartnersDataModule {

    fun providePartnersApi(retrofit: Retrofit): PartnersApi =
        retrofit.create(PartnersApi::class.java)

    fun providePartnersDao(
        partnersRoomDao: PartnersRoomDao,
        user: CurrentUserProvider
    ): PartnersDao = PartnersRoomAccessor(partnersRoomDao, user)
}
