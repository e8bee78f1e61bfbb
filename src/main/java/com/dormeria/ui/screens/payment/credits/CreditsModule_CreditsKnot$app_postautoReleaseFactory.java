/*
 * Supplies the credits screen's Knot<State, Change> by pulling four inputs from their providers
 * and passing them to CreditsModule.creditsKnot$app_postautoRelease: a
 * PurchaseServiceCreditsAction, a LoadInitialCreditDataAction, a GetAddPaymentMethodScreenAction
 * and a Subject<SideEffect>. get() resolves the providers and delegates to the static helper.
 * Callers that already hold the instances can call that helper directly. The side-effect
 * Observable factory also takes a Subject<SideEffect>, so the Knot and the Observable share one
 * stream only when the Subject provider gives both the same instance.
 */
package com.dormeria.ui.screens.payment.credits;

import com.dormeria.domain.payment.actions.PurchaseServiceCreditsAction;
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction;
import com.dormeria.ui.screens.payment.credits.actions.LoadInitialCreditDataAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.halfbit.knot.Knot;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class CreditsModule_CreditsKnot$app_postautoReleaseFactory implements Factory<Knot<State, Change>> {
  /**
   * Kept as an instance, not a provider, because the Knot is built by an instance method on the
   * module.
   */
  private final CreditsModule module;

  private final Provider<PurchaseServiceCreditsAction> purchaseServiceCreditsActionProvider;

  private final Provider<LoadInitialCreditDataAction> loadInitialCreditDataActionProvider;

  private final Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider;

  private final Provider<Subject<SideEffect>> sideEffectSubjectProvider;

  public CreditsModule_CreditsKnot$app_postautoReleaseFactory(
      CreditsModule module,
      Provider<PurchaseServiceCreditsAction> purchaseServiceCreditsActionProvider,
      Provider<LoadInitialCreditDataAction> loadInitialCreditDataActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider,
      Provider<Subject<SideEffect>> sideEffectSubjectProvider) {
    this.module = module;
    this.purchaseServiceCreditsActionProvider = purchaseServiceCreditsActionProvider;
    this.loadInitialCreditDataActionProvider = loadInitialCreditDataActionProvider;
    this.getAddPaymentMethodScreenActionProvider = getAddPaymentMethodScreenActionProvider;
    this.sideEffectSubjectProvider = sideEffectSubjectProvider;
  }

  @Override
  public Knot<State, Change> get() {
    // Java evaluates the arguments left to right, so the providers are resolved in parameter order
    // on every call. Nothing is cached here, so each call yields a new Knot unless the module
    // method itself returns a shared one.
    return creditsKnot$app_postautoRelease(module, purchaseServiceCreditsActionProvider.get(), loadInitialCreditDataActionProvider.get(), getAddPaymentMethodScreenActionProvider.get(), sideEffectSubjectProvider.get());
  }

  public static CreditsModule_CreditsKnot$app_postautoReleaseFactory create(
      CreditsModule module,
      Provider<PurchaseServiceCreditsAction> purchaseServiceCreditsActionProvider,
      Provider<LoadInitialCreditDataAction> loadInitialCreditDataActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider,
      Provider<Subject<SideEffect>> sideEffectSubjectProvider) {
    return new CreditsModule_CreditsKnot$app_postautoReleaseFactory(module, purchaseServiceCreditsActionProvider, loadInitialCreditDataActionProvider, getAddPaymentMethodScreenActionProvider, sideEffectSubjectProvider);
  }

  public static Knot<State, Change> creditsKnot$app_postautoRelease(CreditsModule instance,
      PurchaseServiceCreditsAction purchaseServiceCreditsAction,
      LoadInitialCreditDataAction loadInitialCreditDataAction,
      GetAddPaymentMethodScreenAction getAddPaymentMethodScreenAction,
      Subject<SideEffect> sideEffectSubject) {
    // If the module method returns null, Dagger's check throws a NullPointerException, so a Knot
    // obtained through this path is never null.
    return Preconditions.checkNotNullFromProvides(instance.creditsKnot$app_postautoRelease(purchaseServiceCreditsAction, loadInitialCreditDataAction, getAddPaymentMethodScreenAction, sideEffectSubject));
  }
}
