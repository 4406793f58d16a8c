/*
 * Supplies the portrait web-view layout config by delegating to InflaterConfigModule. The instance
 * get and the static method share one path, so the module method runs again on every get and
 * nothing is cached. A null from the module is not returned but turned into a NullPointerException
 * with a fixed message.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory implements Factory<InAppMessageLayoutConfig> {
  private final InflaterConfigModule module;

  public InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory(InflaterConfigModule module) {
    this.module = module;
  }

  @Override
  public InAppMessageLayoutConfig get() {
    return providesPortraitWebViewLayoutConfig(module);
  }

  public static InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory create(final InflaterConfigModule module) {
    return new InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory(module);
  }

  public static InAppMessageLayoutConfig providesPortraitWebViewLayoutConfig(
      final InflaterConfigModule module) {
    // The check makes a null config fail here, at provision time, rather than later in the code
    // that uses it.
    return Preconditions.checkNotNull(module.providesPortraitWebViewLayoutConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
