/*
 * Supplies DefaultNavigationDrawerViewModel to Dagger from five providers: logout, initial drawer
 * data, product logo, an optional environment text and saving the selected product. create wraps
 * the providers in a factory, get() pulls one value from each, and newInstance forwards them to
 * the constructor in that same fixed order. No other state is kept, so each get() call builds a
 * new view model from whatever the providers return at that moment.
 */
package com.dormeria.ui.screens.main;

import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;
import com.dormeria.lib.user.actions.LogoutUserAction;
import com.dormeria.ui.screens.main.actions.GetLogoForProductAction;
import com.dormeria.ui.screens.main.actions.LoadNavigationDrawerInitialDataAction;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.gustavkarlsson.koptional.Optional;

public final class DefaultNavigationDrawerViewModel_Factory implements Factory<DefaultNavigationDrawerViewModel> {
  private final Provider<LogoutUserAction> logoutUserActionProvider;

  private final Provider<LoadNavigationDrawerInitialDataAction> loadNavigationDrawerInitialDataActionProvider;

  private final Provider<GetLogoForProductAction> getLogoForProductActionProvider;

  /**
   * The provided value is an Optional rather than a nullable String, so a missing environment text
   * reaches the view model as an empty Optional. This factory passes it through without inspecting
   * it.
   */
  private final Provider<Optional<String>> environmentTextProvider;

  private final Provider<SaveSelectedProductAction> saveSelectedProductActionProvider;

  public DefaultNavigationDrawerViewModel_Factory(Provider<LogoutUserAction> logoutUserActionProvider,
      Provider<LoadNavigationDrawerInitialDataAction> loadNavigationDrawerInitialDataActionProvider,
      Provider<GetLogoForProductAction> getLogoForProductActionProvider,
      Provider<Optional<String>> environmentTextProvider,
      Provider<SaveSelectedProductAction> saveSelectedProductActionProvider) {
    this.logoutUserActionProvider = logoutUserActionProvider;
    this.loadNavigationDrawerInitialDataActionProvider = loadNavigationDrawerInitialDataActionProvider;
    this.getLogoForProductActionProvider = getLogoForProductActionProvider;
    this.environmentTextProvider = environmentTextProvider;
    this.saveSelectedProductActionProvider = saveSelectedProductActionProvider;
  }

  @Override
  public DefaultNavigationDrawerViewModel get() {
    // Providers are queried left to right in constructor order. A provider that throws stops
    // construction before the view model exists, and the providers after it are not called.
    return newInstance(logoutUserActionProvider.get(), loadNavigationDrawerInitialDataActionProvider.get(), getLogoForProductActionProvider.get(), environmentTextProvider.get(), saveSelectedProductActionProvider.get());
  }

  public static DefaultNavigationDrawerViewModel_Factory create(
      Provider<LogoutUserAction> logoutUserActionProvider,
      Provider<LoadNavigationDrawerInitialDataAction> loadNavigationDrawerInitialDataActionProvider,
      Provider<GetLogoForProductAction> getLogoForProductActionProvider,
      Provider<Optional<String>> environmentTextProvider,
      Provider<SaveSelectedProductAction> saveSelectedProductActionProvider) {
    return new DefaultNavigationDrawerViewModel_Factory(logoutUserActionProvider, loadNavigationDrawerInitialDataActionProvider, getLogoForProductActionProvider, environmentTextProvider, saveSelectedProductActionProvider);
  }

  /**
   * Static path for building the view model from ready instances, used when no providers are
   * involved. The parameter order must stay in step with the constructor's.
   */
  public static DefaultNavigationDrawerViewModel newInstance(LogoutUserAction logoutUserAction,
      LoadNavigationDrawerInitialDataAction loadNavigationDrawerInitialDataAction,
      GetLogoForProductAction getLogoForProductAction, Optional<String> environmentText,
      SaveSelectedProductAction saveSelectedProductAction) {
    return new DefaultNavigationDrawerViewModel(logoutUserAction, loadNavigationDrawerInitialDataAction, getLogoForProductAction, environmentText, saveSelectedProductAction);
  }
}
