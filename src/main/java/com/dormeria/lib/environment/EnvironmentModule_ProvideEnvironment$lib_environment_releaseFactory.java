/*
 * Exposes EnvironmentModule's environment method as a Factory of Environment. Every get() calls
 * the module through the static helper, which rejects a null result. create() and the constructor
 * only store the module.
 */
package com.dormeria.lib.environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnvironmentModule_ProvideEnvironment$lib_environment_releaseFactory implements Factory<Environment> {
  private final EnvironmentModule module;

  public EnvironmentModule_ProvideEnvironment$lib_environment_releaseFactory(
      EnvironmentModule module) {
    this.module = module;
  }

  @Override
  public Environment get() {
    return provideEnvironment$lib_environment_release(module);
  }

  public static EnvironmentModule_ProvideEnvironment$lib_environment_releaseFactory create(
      EnvironmentModule module) {
    return new EnvironmentModule_ProvideEnvironment$lib_environment_releaseFactory(module);
  }

  public static Environment provideEnvironment$lib_environment_release(EnvironmentModule instance) {
    // A null Environment fails here rather than in the consumers that read it, such as the
    // metadata factory below.
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment$lib_environment_release());
  }
}
