/*
 * Builds DefaultLocationPermissionDelegate objects from three providers: a PermissionRepository,
 * an EventQueue of TextRef messages for snackbars, and a CompositeDisposable. get() resolves all
 * three in that order and passes them to newInstance, which calls the constructor with the same
 * order. create and the constructor take the providers in that order too.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.lib.event.EventQueue;
import com.dormeria.plugins.permission.PermissionRepository;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DefaultLocationPermissionDelegate_Factory implements Factory<DefaultLocationPermissionDelegate> {
  private final Provider<PermissionRepository> permissionRepositoryProvider;

  private final Provider<EventQueue<TextRef>> snackbarEventQueueProvider;

  /**
   * Provides the RxJava CompositeDisposable given to the delegate. Disposing the container the
   * provider returns disposes every subscription added to it, so the provider decides whether that
   * lifetime is shared with other objects.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  public DefaultLocationPermissionDelegate_Factory(
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.permissionRepositoryProvider = permissionRepositoryProvider;
    this.snackbarEventQueueProvider = snackbarEventQueueProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public DefaultLocationPermissionDelegate get() {
    // Resolves the repository, the snackbar queue and the disposables, in that order, and builds a
    // new delegate on every call.
    return newInstance(permissionRepositoryProvider.get(), snackbarEventQueueProvider.get(), disposablesProvider.get());
  }

  public static DefaultLocationPermissionDelegate_Factory create(
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new DefaultLocationPermissionDelegate_Factory(permissionRepositoryProvider, snackbarEventQueueProvider, disposablesProvider);
  }

  /**
   * Direct construction path without providers, with arguments in the same order as get() supplies
   * them.
   */
  public static DefaultLocationPermissionDelegate newInstance(
      PermissionRepository permissionRepository, EventQueue<TextRef> snackbarEventQueue,
      CompositeDisposable disposables) {
    return new DefaultLocationPermissionDelegate(permissionRepository, snackbarEventQueue, disposables);
  }
}
