/*
 * Builds VehicleViewModel instances for Dagger from a single stored rider-repository provider.
 * get() asks that provider on every call and passes the result to newInstance, which constructs a
 * new view model each time. Factories are obtained only through create, because the constructor is
 * private.
 */
package com.cytevel.delivery.rider.feature.profile;

import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VehicleViewModel_Factory implements Factory<VehicleViewModel> {
  private final Provider<RiderRepository> riderRepositoryProvider;

  private VehicleViewModel_Factory(Provider<RiderRepository> riderRepositoryProvider) {
    this.riderRepositoryProvider = riderRepositoryProvider;
  }

  @Override
  public VehicleViewModel get() {
    return newInstance(riderRepositoryProvider.get());
  }

  public static VehicleViewModel_Factory create(
      Provider<RiderRepository> riderRepositoryProvider) {
    return new VehicleViewModel_Factory(riderRepositoryProvider);
  }

  public static VehicleViewModel newInstance(RiderRepository riderRepository) {
    return new VehicleViewModel(riderRepository);
  }
}
