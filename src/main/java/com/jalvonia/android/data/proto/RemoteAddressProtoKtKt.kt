/*
 * Adds a copy extension that starts a builder from an existing RemoteAddressProto, applies the
 * caller's DSL block and builds a new message, leaving the original unchanged.
 */
@file:JvmName("RemoteAddressProtoKtKt")
@file:JvmMultifileClass

package com.jalvonia.android.data.proto

public inline fun com.jalvonia.android.data.proto.RemoteAddressProto.copy(block: com.jalvonia.android.data.proto.RemoteAddressProtoKt.Dsl.() -> kotlin.Unit): com.jalvonia.android.data.proto.RemoteAddressProto =
  com.jalvonia.android.data.proto.RemoteAddressProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
