/*
 * Declares a private Gson type token that captures the Double type.
 */
package com.jalvonia.android.vpn_connection_manager

import com.google.gson.reflect.TypeToken

private class JsonServerConfigType : TypeToken<Double>()
