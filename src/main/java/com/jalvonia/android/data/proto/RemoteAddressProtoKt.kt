/*
 * Provides a Kotlin DSL for building RemoteAddressProto messages. The top-level RemoteAddressProto
 * function makes a fresh builder, wraps it in Dsl, runs the caller's block on it and returns the
 * built message. Each Dsl property reads and writes one field directly on the wrapped builder, and
 * each clear function resets that field in the same builder. The JvmName and JvmMultifileClass
 * annotations merge this file and the copy extension into one JVM facade class.
 */
@file:JvmName("RemoteAddressProtoKtKt")
@file:JvmMultifileClass

package com.jalvonia.android.data.proto

/**
 * The leading hyphen in the JVM name makes the function unreachable by name from Java, so only
 * Kotlin callers use it.
 */
@kotlin.jvm.JvmName("-initializeremoteAddressProto")
public inline fun RemoteAddressProto(block: com.jalvonia.android.data.proto.RemoteAddressProtoKt.Dsl.() -> kotlin.Unit): com.jalvonia.android.data.proto.RemoteAddressProto =
  com.jalvonia.android.data.proto.RemoteAddressProtoKt.Dsl._create(com.jalvonia.android.data.proto.RemoteAddressProto.newBuilder()).apply { block() }._build()
public object RemoteAddressProtoKt {
  // Because the constructor is private, every Dsl is made by _create around a builder that
  // RemoteAddressProto() or copy supplies.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.jalvonia.android.data.proto.RemoteAddressProto.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builders call this internal function, and JvmSynthetic
       * hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: com.jalvonia.android.data.proto.RemoteAddressProto.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs once, after the caller's block, to turn the accumulated builder state into an immutable
     * message.
     */
    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): com.jalvonia.android.data.proto.RemoteAddressProto = _builder.build()

    public var error: kotlin.Boolean
      @JvmName("getError")
      get() = _builder.getError()
      @JvmName("setError")
      set(value) {
        _builder.setError(value)
      }

    public fun clearError() {
      _builder.clearError()
    }

    public var remoteAddress: kotlin.String
      @JvmName("getRemoteAddress")
      get() = _builder.getRemoteAddress()
      @JvmName("setRemoteAddress")
      set(value) {
        _builder.setRemoteAddress(value)
      }

    public fun clearRemoteAddress() {
      _builder.clearRemoteAddress()
    }

    public var zoogAddress: kotlin.String
      @JvmName("getZoogAddress")
      get() = _builder.getZoogAddress()
      @JvmName("setZoogAddress")
      set(value) {
        _builder.setZoogAddress(value)
      }

    public fun clearZoogAddress() {
      _builder.clearZoogAddress()
    }

    /**
     * The DSL writes this flag only when the caller assigns it, because assigning latitude calls
     * setLatitude alone.
     */
    public var hasLatitude: kotlin.Boolean
      @JvmName("getHasLatitude")
      get() = _builder.getHasLatitude()
      @JvmName("setHasLatitude")
      set(value) {
        _builder.setHasLatitude(value)
      }

    public fun clearHasLatitude() {
      _builder.clearHasLatitude()
    }

    public var latitude: kotlin.Double
      @JvmName("getLatitude")
      get() = _builder.getLatitude()
      @JvmName("setLatitude")
      set(value) {
        _builder.setLatitude(value)
      }

    public fun clearLatitude() {
      _builder.clearLatitude()
    }

    public var longitude: kotlin.Double
      @JvmName("getLongitude")
      get() = _builder.getLongitude()
      @JvmName("setLongitude")
      set(value) {
        _builder.setLongitude(value)
      }

    public fun clearLongitude() {
      _builder.clearLongitude()
    }

    /**
     * Set independently of longitude, just as hasLatitude is set apart from latitude.
     */
    public var hasLongitude: kotlin.Boolean
      @JvmName("getHasLongitude")
      get() = _builder.getHasLongitude()
      @JvmName("setHasLongitude")
      set(value) {
        _builder.setHasLongitude(value)
      }

    public fun clearHasLongitude() {
      _builder.clearHasLongitude()
    }

    public var errorCode: kotlin.Int
      @JvmName("getErrorCode")
      get() = _builder.getErrorCode()
      @JvmName("setErrorCode")
      set(value) {
        _builder.setErrorCode(value)
      }

    public fun clearErrorCode() {
      _builder.clearErrorCode()
    }

    /**
     * Set independently of errorCode, so a caller that records an error code assigns both
     * properties.
     */
    public var hasErrorCode: kotlin.Boolean
      @JvmName("getHasErrorCode")
      get() = _builder.getHasErrorCode()
      @JvmName("setHasErrorCode")
      set(value) {
        _builder.setHasErrorCode(value)
      }

    public fun clearHasErrorCode() {
      _builder.clearHasErrorCode()
    }

    public var country: kotlin.String
      @JvmName("getCountry")
      get() = _builder.getCountry()
      @JvmName("setCountry")
      set(value) {
        _builder.setCountry(value)
      }

    public fun clearCountry() {
      _builder.clearCountry()
    }

    public var isCensoredCountry: kotlin.Boolean
      @JvmName("getIsCensoredCountry")
      get() = _builder.getIsCensoredCountry()
      @JvmName("setIsCensoredCountry")
      set(value) {
        _builder.setIsCensoredCountry(value)
      }

    public fun clearIsCensoredCountry() {
      _builder.clearIsCensoredCountry()
    }
  }
}
