/*
 * Creates DefaultDeletePreferencesAction from a Context provider, resolving the Context and
 * building a new action on each get(). newInstance does the same from a Context the caller already
 * holds.
 */
package com.dormeria.lib.user.actions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultDeletePreferencesAction_Factory implements Factory<DefaultDeletePreferencesAction> {
  private final Provider<Context> contextProvider;

  public DefaultDeletePreferencesAction_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultDeletePreferencesAction get() {
    return newInstance(contextProvider.get());
  }

  public static DefaultDeletePreferencesAction_Factory create(Provider<Context> contextProvider) {
    return new DefaultDeletePreferencesAction_Factory(contextProvider);
  }

  public static DefaultDeletePreferencesAction newInstance(Context context) {
    return new DefaultDeletePreferencesAction(context);
  }
}
