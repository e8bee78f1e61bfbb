/*
 * Supplies the navigation FragmentFactory through Dagger's component pattern; builder() and
 * create() both end in the private constructor, and there is no configuration to pass in.
 */
package com.dormeria.ui.navigation.dagger;

import com.dormeria.lib.navigator.destination.FragmentFactory;
import com.dormeria.ui.navigation.destination.NavigationFragmentFactory;

public final class DaggerFragmentFactoryComponent implements FragmentFactoryComponent {
  private final DaggerFragmentFactoryComponent fragmentFactoryComponent = this;

  private DaggerFragmentFactoryComponent() {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static FragmentFactoryComponent create() {
    return builder().build();
  }

  @Override
  public FragmentFactory fragmentFactory() {
    // Creates a new NavigationFragmentFactory on each call instead of keeping one.
    return new NavigationFragmentFactory();
  }

  public static final class Builder {
    private Builder() {
    }

    public FragmentFactoryComponent build() {
      return new DaggerFragmentFactoryComponent();
    }
  }
}
