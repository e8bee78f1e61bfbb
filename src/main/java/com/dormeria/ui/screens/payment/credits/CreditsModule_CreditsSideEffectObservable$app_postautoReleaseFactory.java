/*
 * Exposes the credits side effects as an Observable<SideEffect>. get() fetches a
 * Subject<SideEffect> from its provider and hands it to
 * CreditsModule.creditsSideEffectObservable$app_postautoRelease, and does so afresh on every call.
 * The static helper does the same for callers that already hold the module and the Subject.
 */
package com.dormeria.ui.screens.payment.credits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class CreditsModule_CreditsSideEffectObservable$app_postautoReleaseFactory implements Factory<Observable<SideEffect>> {
  private final CreditsModule module;

  private final Provider<Subject<SideEffect>> subjectProvider;

  public CreditsModule_CreditsSideEffectObservable$app_postautoReleaseFactory(
      CreditsModule module, Provider<Subject<SideEffect>> subjectProvider) {
    this.module = module;
    this.subjectProvider = subjectProvider;
  }

  @Override
  public Observable<SideEffect> get() {
    return creditsSideEffectObservable$app_postautoRelease(module, subjectProvider.get());
  }

  public static CreditsModule_CreditsSideEffectObservable$app_postautoReleaseFactory create(
      CreditsModule module, Provider<Subject<SideEffect>> subjectProvider) {
    return new CreditsModule_CreditsSideEffectObservable$app_postautoReleaseFactory(module, subjectProvider);
  }

  public static Observable<SideEffect> creditsSideEffectObservable$app_postautoRelease(
      CreditsModule instance, Subject<SideEffect> subject) {
    // A null from the module method becomes a NullPointerException here rather than reaching
    // whatever consumes this Observable.
    return Preconditions.checkNotNullFromProvides(instance.creditsSideEffectObservable$app_postautoRelease(subject));
  }
}
