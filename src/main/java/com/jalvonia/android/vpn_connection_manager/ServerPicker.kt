/*
 * Chooses VPN locations to connect to, reading from a locations repository and a ping provider.
 * pickBestServer pings every non-current location, buckets the results by protocol group id, and
 * keeps one random server from the five lowest pings of each bucket. It then returns up to three
 * of those, picked at random and ordered by primary group number. Separate helpers list the
 * selected location together with the enabled locations that share its normalized name.
 */
package com.jalvonia.android.vpn_connection_manager

import com.jalvonia.android.model.Locations
import com.jalvonia.android.util.getPrimaryProtocolGroup
import com.jalvonia.android.util.ping.PingProvider
import geo.NetworkPingProvider
import app.random.RandomSource
import app.archive.LocationsRepository

class ServerPicker(
    private val locationsRepository: LocationsRepository = LocationsRepository.getInstance(),
    private val pingProvider: PingProvider = NetworkPingProvider(),
) {
    companion object {
        /**
         * Lazily created shared picker using the default repository and ping provider.
         */
        val instance: ServerPicker by lazy { ServerPicker() }
    }

    /**
     * Trims, strips a trailing whitespace-separated number, then lowercases, so " Berlin 2 "
     * becomes "berlin" while "Berlin2" keeps its digits.
     */
    fun normalizeName(name: String): String {
        return name.trim().replace(Regex("""\s+\d+$"""), "").lowercase()
    }

    fun getCurrentLocation(): Locations? {
        return locationsRepository.getSelectedLocation()
    }

    fun getServersWithSameName(): List<Locations> {
        // Returns an empty list when nothing is selected; otherwise the selected location comes
        // first, even if it is not enabled, and the id filter keeps it from appearing twice.
        val currentLocation = locationsRepository.getSelectedLocation() ?: return emptyList()
        val baseName = normalizeName(currentLocation.name)
        val sameNameServers = locationsRepository.getEnabledLocations()
            .filter { normalizeName(it.name) == baseName }
        val sameNameServersIncludingCurrent = mutableListOf<Locations>()
        sameNameServersIncludingCurrent.add(currentLocation)
        sameNameServersIncludingCurrent.addAll(sameNameServers.filterNot { it.id == currentLocation.id })
        return sameNameServersIncludingCurrent
    }

    fun getAllServers(): List<Locations> {
        return locationsRepository.getEnabledLocations()
    }

    suspend fun pickBestServer(): List<Locations> {
        val productionGroupsPings = pingServersStage1()
        return sortByServerNumber(productionGroupsPings)
    }

    suspend fun pingServersStage1(): List<Locations> {
        val pingPool =
            locationsRepository.getNonCurrentLocations()
        val pingedServers = pingProvider.pingLocations(pingPool)
        val groupedServers = groupByProtocol(pingedServers)
        return pickFastestPerGroup(groupedServers)
    }

    fun groupByProtocol(pingedServers: List<Pair<Locations, Float>>): Map<String, List<Pair<Locations, Float>>> {
        // True when any protocol of any pinged server carries a group id.
        val allUseProductionGroups =
            pingedServers.flatMap { it.first.protocols }.mapNotNull { it.groupId }
                .distinct().isNotEmpty()

        if (!allUseProductionGroups) {
            // without any group ids all servers go into the default group
            return mapOf("DEFAULT" to pingedServers)
        }

        val productionGroupsPings = pingedServers
            .flatMap { pair: Pair<Locations, Float> ->
                val productionGroups = pair.first.protocols
                    .mapNotNull { it.groupId }
                    .distinct()

                // Ungrouped servers fall into DEFAULT here; a server with several group ids is
                // listed once under each of them.
                if (productionGroups.isEmpty()) {
                    listOf("DEFAULT" to pair)
                } else {
                    productionGroups.map { group ->
                        group to pair
                    }
                }
            }
            .groupBy({ it.first }, { it.second })

        return productionGroupsPings
    }
    fun pickFastestPerGroup(groupedServers: Map<String, List<Pair<Locations, Float>>>): List<Locations> {
        // Per group, sorts by ping ascending and picks randomly among the five fastest; an empty
        // group contributes nothing.
        return groupedServers
            .values.flatMap { groupServers ->
                groupServers
                    .sortedWith(compareBy { it.second })
                    .take(5)
                    .randomOrNull(RandomSource.random)
                    ?.first
                    ?.let { listOf(it) }
                    .orEmpty()
            }
    }

    fun sortByServerNumber(serversPerGroup: List<Locations>): List<Locations> {
        val bestServerCandidateQuantity = 3
        // random candidates, ordered by their primary protocol group number
        val bestServerCandidates = serversPerGroup.shuffled().take(bestServerCandidateQuantity).sortedWith(compareBy { getPrimaryProtocolGroup(it).toIntOrNull() ?: Int.MAX_VALUE })
        return bestServerCandidates
    }
}
