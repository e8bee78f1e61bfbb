/*
 * Builds DefaultUserPrivacyViewModel instances for Dagger from two providers, one for the
 * PublishSubject of Signal values and one for the set of PrimeRegistrar of State. Each get call
 * asks both providers anew and passes their results to newInstance, so whether instances are
 * shared depends on the providers supplied.
 */
package com.dormeria.feature.user.privacy;

import com.dormeria.feature.user.privacy.model.Signal;
import com.dormeria.feature.user.privacy.model.State;
import com.dormeria.lib.knot.PrimeRegistrar;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import java.util.Set;

import javax.inject.Provider;

public final class DefaultUserPrivacyViewModel_Factory implements Factory<DefaultUserPrivacyViewModel> {
  private final Provider<PublishSubject<Signal>> signalerProvider;

  private final Provider<Set<PrimeRegistrar<State>>> primesRegistrarsProvider;

  public DefaultUserPrivacyViewModel_Factory(Provider<PublishSubject<Signal>> signalerProvider,
      Provider<Set<PrimeRegistrar<State>>> primesRegistrarsProvider) {
    this.signalerProvider = signalerProvider;
    this.primesRegistrarsProvider = primesRegistrarsProvider;
  }

  @Override
  public DefaultUserPrivacyViewModel get() {
    // Java evaluates arguments left to right, so the signaler provider is asked before the
    // registrar set, and newInstance adds no null check of its own.
    return newInstance(signalerProvider.get(), primesRegistrarsProvider.get());
  }

  public static DefaultUserPrivacyViewModel_Factory create(
      Provider<PublishSubject<Signal>> signalerProvider,
      Provider<Set<PrimeRegistrar<State>>> primesRegistrarsProvider) {
    return new DefaultUserPrivacyViewModel_Factory(signalerProvider, primesRegistrarsProvider);
  }

  public static DefaultUserPrivacyViewModel newInstance(PublishSubject<Signal> signaler,
      Set<PrimeRegistrar<State>> primesRegistrars) {
    return new DefaultUserPrivacyViewModel(signaler, primesRegistrars);
  }
}
