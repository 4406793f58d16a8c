// Stand-in for the V2Ray/Xray core library libv2ray (not served): its entry points.
package libv2ray

object Libv2ray {
    fun newV2RayPoint(support: V2RayVPNServiceSupportsSet, isAndroid: Boolean): V2RayPoint = V2RayPoint(support)

    fun checkVersionX(): String = "stand-in"
}
