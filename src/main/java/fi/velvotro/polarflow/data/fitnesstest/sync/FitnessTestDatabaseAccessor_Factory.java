/*
 * Builds FitnessTestDatabaseAccessor objects for dependency injection. On every call, get() asks
 * the stored Provider for a FitnessTestDao and hands it to newInstance, which calls the
 * constructor, so each get() returns a new accessor.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync;

import dagger.internal.Factory;

import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDao;

import javax.inject.Provider;

public final class FitnessTestDatabaseAccessor_Factory implements Factory<FitnessTestDatabaseAccessor> {
  private final Provider<FitnessTestDao> daoProvider;

  public FitnessTestDatabaseAccessor_Factory(Provider<FitnessTestDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public FitnessTestDatabaseAccessor get() {
    return newInstance(daoProvider.get());
  }

  /**
   * Only wraps the provider; no DAO is resolved until get() runs.
   */
  public static FitnessTestDatabaseAccessor_Factory create(Provider<FitnessTestDao> daoProvider) {
    return new FitnessTestDatabaseAccessor_Factory(daoProvider);
  }

  public static FitnessTestDatabaseAccessor newInstance(FitnessTestDao dao) {
    return new FitnessTestDatabaseAccessor(dao);
  }
}
