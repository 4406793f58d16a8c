/*
 * Serves Retromock mock bodies from the app assets by opening each body string as an asset path.
 */
package com.jalvonia.android.api

import android.content.res.AssetManager

import co.infinum.retromock.BodyFactory

import java.io.InputStream

class AssetBodyFactory(private val assetManager: AssetManager) : BodyFactory {
    override fun create(input: String): InputStream {
        return assetManager.open(input)
    }
}
