/*
 * Supplies a UserAgentProvider by delegating to UserAgentModule on every get, with no caching. The
 * instance get and the static method share the same path, and both reject a null from the module
 * with a NullPointerException.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import com.telnotec.sdk.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserAgentModule_ProvidesUserAgentProviderFactory implements Factory<UserAgentProvider> {
  private final UserAgentModule module;

  public UserAgentModule_ProvidesUserAgentProviderFactory(UserAgentModule module) {
    this.module = module;
  }

  @Override
  public UserAgentProvider get() {
    return providesUserAgentProvider(module);
  }

  public static UserAgentModule_ProvidesUserAgentProviderFactory create(final UserAgentModule module) {
    return new UserAgentModule_ProvidesUserAgentProviderFactory(module);
  }

  /**
   * Callers that already hold the module can use this without building a factory. The null check
   * still applies.
   */
  public static UserAgentProvider providesUserAgentProvider(
      final UserAgentModule module) {
    return Preconditions.checkNotNull(module.providesUserAgentProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
