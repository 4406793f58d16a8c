package com.velvovik.internal.services

import okhttp3.Call

/**
 * A running download of an ad image, kept on its image view so a new image can call it off.
 */
internal class ImageLoadCall(@JvmField var call: Call?)
