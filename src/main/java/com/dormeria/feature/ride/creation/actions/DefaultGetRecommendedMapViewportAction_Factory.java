/*
 * Supplies DefaultGetRecommendedMapViewportAction to Dagger by resolving a BootstrapRepository
 * from its provider and passing it to the action's constructor.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetRecommendedMapViewportAction_Factory implements Factory<DefaultGetRecommendedMapViewportAction> {
    /**
     * Held as a provider rather than a repository, so the repository is not obtained until get is
     * called.
     */
    private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

    public DefaultGetRecommendedMapViewportAction_Factory(
            Provider<BootstrapRepository> bootstrapRepositoryProvider) {
        this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    }

    @Override
    public DefaultGetRecommendedMapViewportAction get() {
        return newInstance(bootstrapRepositoryProvider.get());
    }

    public static DefaultGetRecommendedMapViewportAction_Factory create(
            Provider<BootstrapRepository> bootstrapRepositoryProvider) {
        return new DefaultGetRecommendedMapViewportAction_Factory(bootstrapRepositoryProvider);
    }

    /**
     * Lets a caller that already holds a repository build the action without any provider; each
     * call returns a fresh object.
     */
    public static DefaultGetRecommendedMapViewportAction newInstance(
            BootstrapRepository bootstrapRepository) {
        return new DefaultGetRecommendedMapViewportAction(bootstrapRepository);
    }
}
