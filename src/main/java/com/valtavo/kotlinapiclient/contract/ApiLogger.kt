/*
 * Tagged logging contract at three levels: error, debug and info.
 */
package com.valtavo.kotlinapiclient.contract

interface ApiLogger {
    fun error(tag: String, message: String)
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String)
}
