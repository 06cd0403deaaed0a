/*
 * Wires the entitlement layer: it creates the UserEntitlementApi from Retrofit and wraps the Room
 * DAO, together with the current-user provider, in UserEntitlementRoomAccessor, which is exposed
 * as UserEntitlementDao.
 */
package fi.velvotro.polarflow.data.userentitlement

import fi.velvotro.polarflow.core.database.domains.userentitlement.UserEntitlementRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import retrofit2.Retrofit

object UserEntitlementModule {
    fun provideUserEntitlementApi(
        retrofit: Retrofit
    ): UserEntitlementApi = retrofit.create(UserEntitlementApi::class.java)

    fun provideUserEntitlementDao(
        userEntitlementRoomDao: UserEntitlementRoomDao,
        user: CurrentUserProvider,
    ): UserEntitlementDao = UserEntitlementRoomAccessor(
        user,
        userEntitlementRoomDao
    )
}
