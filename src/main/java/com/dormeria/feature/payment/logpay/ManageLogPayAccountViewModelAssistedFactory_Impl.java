/*
 * Adapts DefaultManageLogPayAccountViewModel_Factory to the assisted-factory interface, so callers
 * supply a LogPayRedirection at runtime while the other dependencies come from the graph.
 */
package com.dormeria.feature.payment.logpay;

import com.dormeria.feature.payment.logpay.account.DefaultManageLogPayAccountViewModel;
import com.dormeria.feature.payment.logpay.account.DefaultManageLogPayAccountViewModel_Factory;
import com.dormeria.feature.payment.logpay.account.LogPayRedirection;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ManageLogPayAccountViewModelAssistedFactory_Impl implements ManageLogPayAccountViewModelAssistedFactory {
  private final DefaultManageLogPayAccountViewModel_Factory delegateFactory;

  ManageLogPayAccountViewModelAssistedFactory_Impl(
      DefaultManageLogPayAccountViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultManageLogPayAccountViewModel create(LogPayRedirection redirection) {
    // The redirection goes straight to the delegate, which combines it with the injected actions
    // and formatter.
    return delegateFactory.get(redirection);
  }

  public static Provider<ManageLogPayAccountViewModelAssistedFactory> create(
      DefaultManageLogPayAccountViewModel_Factory delegateFactory) {
    // InstanceFactory hands back this single object on every get().
    return InstanceFactory.create(new ManageLogPayAccountViewModelAssistedFactory_Impl(delegateFactory));
  }
}
