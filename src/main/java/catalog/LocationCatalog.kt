package catalog

import com.dramevik.cl.araf.reprint.data.network.model.dto.OfficesDetailResponseDTO

/**
 * The regions, communes and offices of the service's offices, filled once from its answer; a
 * commune knows its region, an office its region and commune.
 */
object LocationCatalog {
    data class Location(val id: String, val name: String, val regionId: UInt = 0u, val communeId: UInt = 0u)

    private var regions = listOf<Location>()
    private var communes = listOf<Location>()
    private var offices = listOf<Location>()

    @JvmStatic
    fun load(details: List<OfficesDetailResponseDTO>) {
        regions = details.map { Location(it.regionCod, it.regionDesc) }.distinct()
        communes = details.map { Location(it.communeCod, it.communeDesc, it.regionCod.toUInt()) }.distinct()
        offices = details.map { Location(it.officeCod, it.officeDesc, it.regionCod.toUInt(), it.communeCod.toUInt()) }.distinct()
    }

    @JvmStatic
    fun isEmpty() = offices.isEmpty()

    fun getRegions() = regions

    fun getCommunes() = communes

    fun getOffices() = offices
}
