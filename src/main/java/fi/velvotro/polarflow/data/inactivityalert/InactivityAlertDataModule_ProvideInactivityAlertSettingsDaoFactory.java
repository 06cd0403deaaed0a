/*
 * Supplies the InactivityAlertSettingsDao binding for Dagger by passing a Room DAO into
 * InactivityAlertDataModule.INSTANCE.provideInactivityAlertSettingsDao. get() resolves the Room
 * DAO from its provider and calls the static provide method, which checks the result for null
 * before returning it.
 */
package fi.velvotro.polarflow.data.inactivityalert;

import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InactivityAlertDataModule_ProvideInactivityAlertSettingsDaoFactory implements Factory<InactivityAlertSettingsDao> {
    private final Provider<InactivityAlertSettingsRoomDao> daoProvider;

    /**
     * Holds only the Room DAO provider; the module instance is reached through its static INSTANCE
     * field instead.
     */
    public InactivityAlertDataModule_ProvideInactivityAlertSettingsDaoFactory(Provider<InactivityAlertSettingsRoomDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static InactivityAlertDataModule_ProvideInactivityAlertSettingsDaoFactory create(Provider<InactivityAlertSettingsRoomDao> daoProvider) {
        return new InactivityAlertDataModule_ProvideInactivityAlertSettingsDaoFactory(daoProvider);
    }

    public static InactivityAlertSettingsDao provideInactivityAlertSettingsDao(InactivityAlertSettingsRoomDao inactivityAlertSettingsRoomDao) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null DAO.
        Object checkedDao = Preconditions.checkNotNullFromProvides(InactivityAlertDataModule.INSTANCE.provideInactivityAlertSettingsDao(inactivityAlertSettingsRoomDao));
        // The checked value is typed Object here, so it is cast back to the DAO interface before
        // returning.
        return (InactivityAlertSettingsDao) checkedDao;
    }

    @Override
    public InactivityAlertSettingsDao get() {
        // Resolves the Room DAO on each call and runs it through the module method again.
        return provideInactivityAlertSettingsDao(this.daoProvider.get());
    }
}
