// Stand-in for org.amnezia.awg (amneziawg-android, not served): its backend exception, under the
// name the app's code uses for it; d() gives the reason.
package org.amnezia.awg.backend

class a_2(private val reason: String) : Exception(reason) {
    fun d(): String = reason
}
