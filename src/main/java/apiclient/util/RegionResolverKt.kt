/*
 * True when the resolved region isn't GLOBAL; the region is resolved afresh on each call.
 */
package apiclient.util

import com.valtavo.kotlinapiclient.model.RegionType
import com.valtavo.kotlinapiclient.util.RegionResolver

fun RegionResolver.isNotGlobal(): Boolean = this.resolveRegion() != RegionType.GLOBAL
