/*
 * Supplies the display bounds Rect by asking InflaterModule again on each get, with no caching. A
 * null result throws a NullPointerException instead of being returned.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import android.graphics.Rect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InflaterModule_ProvidesDisplayBoundsFactory implements Factory<Rect> {
  private final InflaterModule module;

  public InflaterModule_ProvidesDisplayBoundsFactory(InflaterModule module) {
    this.module = module;
  }

  @Override
  public Rect get() {
    return providesDisplayBounds(module);
  }

  public static InflaterModule_ProvidesDisplayBoundsFactory create(final InflaterModule module) {
    return new InflaterModule_ProvidesDisplayBoundsFactory(module);
  }

  /**
   * Static entry that needs no factory instance. A null module fails on the method call itself,
   * before the check is reached.
   */
  public static Rect providesDisplayBounds(final InflaterModule module) {
    return Preconditions.checkNotNull(module.providesDisplayBounds(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
