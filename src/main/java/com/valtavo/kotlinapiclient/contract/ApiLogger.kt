package com.valtavo.kotlinapiclient.contract

/**
 * Host logging hook. Every level takes a tag and a message, and neither may be null.
 */
interface ApiLogger {
    fun error(tag: String, message: String)
    fun d(tag: String, message: String)
    fun i(tag: String, message: String)
}
