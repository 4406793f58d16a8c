/*
 * Supplies the InAppMessagingDelegate by calling ConfigurationModule.get on every request, with no
 * caching. A null from the module throws a NullPointerException instead of reaching the caller.
 */
package com.telnotec.sdk.inappmessaging.internal.injection.modules;

import com.telnotec.sdk.inappmessaging.InAppMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigurationModule_GetFactory implements Factory<InAppMessaging.InAppMessagingDelegate> {
  private final ConfigurationModule module;

  public ConfigurationModule_GetFactory(ConfigurationModule module) {
    this.module = module;
  }

  @Override
  public InAppMessaging.InAppMessagingDelegate get() {
    return proxyGet(module);
  }

  public static ConfigurationModule_GetFactory create(final ConfigurationModule module) {
    return new ConfigurationModule_GetFactory(module);
  }

  /**
   * Proxies {@link ConfigurationModule#get()}.
   */
  public static InAppMessaging.InAppMessagingDelegate proxyGet(final ConfigurationModule instance) {
    // The module is called once per request, and its non-null result is returned as it is, without
    // copying or wrapping.
    return Preconditions.checkNotNull(instance.get(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
