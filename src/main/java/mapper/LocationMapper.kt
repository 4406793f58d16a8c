package mapper

import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.Protocol
import com.valtavo.kotlinapiclient.model.LocationsDto

/** A server of the API client's server list as the app stores it. */
object LocationMapper {
    // Gson bypasses the DTO's constructor, so a missing list or city arrives as null.
    fun toLocation(dto: LocationsDto): Locations = Locations(
        id = dto.id,
        name = dto.name,
        address = dto.address,
        enabled = dto.enabled,
        ip = dto.ip,
        countryCode = dto.countryCode,
        city = dto.city.orEmpty(),
        searchKeywords = dto.searchKeywords,
        types = dto.types.orEmpty(),
        protocols = dto.protocols.orEmpty().map { Protocol(it.protocol, it.port, it.configName, it.groupId) },
        supportedServices = dto.supportedServices,
        latitude = dto.latitude,
        longitude = dto.longitude,
    )
}
