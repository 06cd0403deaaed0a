/*
 * Makes a MyDayOnBoardingRoomDao available to injection: get() pulls a FlowDatabase from the
 * stored provider and passes it through the static provideMyDayOnBoardingDao to
 * DatabaseModule.INSTANCE, whose result must not be null.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideMyDayOnBoardingDaoFactory implements Factory<MyDayOnBoardingRoomDao> {
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideMyDayOnBoardingDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Static builder that just wraps the provider; nothing is resolved yet.
     */
    public static DatabaseModule_ProvideMyDayOnBoardingDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideMyDayOnBoardingDaoFactory(databaseProvider);
    }

    /**
     * Static form for callers that already have a FlowDatabase. The module result passes through
     * checkNotNullFromProvides before the cast.
     */
    public static MyDayOnBoardingRoomDao provideMyDayOnBoardingDao(FlowDatabase flowDatabase) {
        return (MyDayOnBoardingRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMyDayOnBoardingDao(flowDatabase));
    }

    @Override
    public MyDayOnBoardingRoomDao get() {
        // Every call repeats the database lookup and the module call, so scoping of the DAO is
        // decided outside this class.
        return provideMyDayOnBoardingDao(this.databaseProvider.get());
    }
}
