/*
 * Obtains the credits Subject<SideEffect> from CreditsModule. This is the one input that the Knot
 * factory and the side-effect Observable factory both take, and it needs nothing else, so only the
 * module is stored.
 */
package com.dormeria.ui.screens.payment.credits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

public final class CreditsModule_CreditsSideEffectSubject$app_postautoReleaseFactory implements Factory<Subject<SideEffect>> {
  private final CreditsModule module;

  public CreditsModule_CreditsSideEffectSubject$app_postautoReleaseFactory(
      CreditsModule module) {
    this.module = module;
  }

  @Override
  public Subject<SideEffect> get() {
    return creditsSideEffectSubject$app_postautoRelease(module);
  }

  public static CreditsModule_CreditsSideEffectSubject$app_postautoReleaseFactory create(
      CreditsModule module) {
    return new CreditsModule_CreditsSideEffectSubject$app_postautoReleaseFactory(module);
  }

  public static Subject<SideEffect> creditsSideEffectSubject$app_postautoRelease(
      CreditsModule instance) {
    // Rejects a null Subject with a NullPointerException before any factory that depends on it
    // receives it.
    return Preconditions.checkNotNullFromProvides(instance.creditsSideEffectSubject$app_postautoRelease());
  }
}
