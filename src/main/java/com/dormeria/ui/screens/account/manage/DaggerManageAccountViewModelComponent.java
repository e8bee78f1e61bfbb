/*
 * Assembles a ManageAccountViewModel from objects exposed by a BaseComponent and a
 * LifecycleComponent, together with a ManageAccountModule. The Builder collects these three inputs
 * and build checks them before constructing the component; viewModel then walks a chain of private
 * helpers, each of which constructs a fresh object on every call, so nothing here is cached and
 * each view model gets its own action objects. Values taken from the two parent components pass
 * through checkNotNullFromComponent, which throws if a parent returns null.
 */
package com.dormeria.ui.screens.account.manage;

import com.dormeria.BaseComponent;
import com.dormeria.lib.user.actions.DefaultDeletePreferencesAction;
import com.dormeria.lib.user.actions.DefaultLogoutUserAction;
import com.dormeria.lifecycle.dagger.LifecycleComponent;
import com.dormeria.ui.screens.account.manage.actions.DefaultDeleteAndLogoutUserAction;
import com.dormeria.ui.screens.account.manage.actions.DefaultDeleteUserAction;
import com.dormeria.ui.screens.account.manage.actions.ManageAccountActions;
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsProvider;

import dagger.internal.Preconditions;

public final class DaggerManageAccountViewModelComponent implements ManageAccountViewModelComponent {
  private final ManageAccountModule manageAccountModule;

  private final DaggerManageAccountViewModelComponent manageAccountViewModelComponent = this;

  private final LifecycleComponent lifecycleComponent;

  private final BaseComponent baseComponent;

  private DaggerManageAccountViewModelComponent(ManageAccountModule manageAccountModule,
      BaseComponent baseComponentParam, LifecycleComponent lifecycleComponentParam) {

    this.manageAccountModule = manageAccountModule;
    this.baseComponent = baseComponentParam;
    this.lifecycleComponent = lifecycleComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built from three base services on each call; here it feeds only manageAccountActions.
   */
  private PersonalDiscountsProvider personalDiscountsProvider() {
    return new PersonalDiscountsProvider(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), Preconditions.checkNotNullFromComponent(baseComponent.timeFormatter()), Preconditions.checkNotNullFromComponent(baseComponent.timeProvider()));
  }

  private ManageAccountActions manageAccountActions() {
    // Delegates to the module's provides method through the static helper of its factory, which
    // rejects a null result; both repositories come from baseComponent, and the discounts provider
    // is rebuilt on each call.
    return ManageAccountModule_ProvidesManageAccountActionsFactory.providesManageAccountActions(manageAccountModule, Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository()), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), personalDiscountsProvider());
  }

  private DefaultDeletePreferencesAction defaultDeletePreferencesAction() {
    return new DefaultDeletePreferencesAction(Preconditions.checkNotNullFromComponent(baseComponent.context()));
  }

  /**
   * The delete action combines the base service with a DefaultDeletePreferencesAction built from
   * the context that baseComponent supplies.
   */
  private DefaultDeleteUserAction defaultDeleteUserAction() {
    return new DefaultDeleteUserAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), defaultDeletePreferencesAction());
  }

  private DefaultLogoutUserAction defaultLogoutUserAction() {
    return new DefaultLogoutUserAction(Preconditions.checkNotNullFromComponent(lifecycleComponent.logoutNotifier()));
  }

  /**
   * Wraps a delete action and a logout action; the logout side takes its notifier from
   * lifecycleComponent, so this chain needs both parent components.
   */
  private DefaultDeleteAndLogoutUserAction defaultDeleteAndLogoutUserAction() {
    return new DefaultDeleteAndLogoutUserAction(defaultDeleteUserAction(), defaultLogoutUserAction());
  }

  @Override
  public ManageAccountViewModel viewModel() {
    // Each call builds a new view model along with a new set of actions beneath it.
    return new ManageAccountViewModel(manageAccountActions(), defaultDeleteAndLogoutUserAction());
  }

  public static final class Builder {
    private ManageAccountModule manageAccountModule;

    private BaseComponent baseComponent;

    private LifecycleComponent lifecycleComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with checkNotNull, so a bad argument fails when it is set
     * rather than at build, and each setter returns the builder for chaining.
     */
    public Builder manageAccountModule(ManageAccountModule manageAccountModule) {
      this.manageAccountModule = Preconditions.checkNotNull(manageAccountModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder lifecycleComponent(LifecycleComponent lifecycleComponent) {
      this.lifecycleComponent = Preconditions.checkNotNull(lifecycleComponent);
      return this;
    }

    public ManageAccountViewModelComponent build() {
      // The module is optional: if the caller never set one, a default ManageAccountModule is
      // created here. The two parent components are required, and checkBuilderRequirement throws
      // IllegalStateException if either is missing.
      if (manageAccountModule == null) {
        this.manageAccountModule = new ManageAccountModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(lifecycleComponent, LifecycleComponent.class);
      return new DaggerManageAccountViewModelComponent(manageAccountModule, baseComponent, lifecycleComponent);
    }
  }
}
