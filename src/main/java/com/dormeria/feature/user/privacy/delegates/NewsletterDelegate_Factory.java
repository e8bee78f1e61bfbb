/*
 * Builds NewsletterDelegate objects for Dagger from one SetUserNewsletterAction provider. get
 * reads the provider and passes its action to newInstance, which callers already holding an action
 * can also call directly.
 */
package com.dormeria.feature.user.privacy.delegates;

import com.dormeria.feature.user.privacy.actions.SetUserNewsletterAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsletterDelegate_Factory implements Factory<NewsletterDelegate> {
  private final Provider<SetUserNewsletterAction> setUserNewsletterActionProvider;

  public NewsletterDelegate_Factory(
      Provider<SetUserNewsletterAction> setUserNewsletterActionProvider) {
    this.setUserNewsletterActionProvider = setUserNewsletterActionProvider;
  }

  @Override
  public NewsletterDelegate get() {
    // Each call returns a new delegate and reads the provider again; only the provider's scoping
    // decides whether successive delegates share one action.
    return newInstance(setUserNewsletterActionProvider.get());
  }

  public static NewsletterDelegate_Factory create(
      Provider<SetUserNewsletterAction> setUserNewsletterActionProvider) {
    return new NewsletterDelegate_Factory(setUserNewsletterActionProvider);
  }

  public static NewsletterDelegate newInstance(
      SetUserNewsletterAction setUserNewsletterAction) {
    return new NewsletterDelegate(setUserNewsletterAction);
  }
}
