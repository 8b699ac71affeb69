package enums

/** What the picker lists, handed to it under KEY_SELECT_DELIVERY. */
enum class DeliveryInformation { REASON, REGION, COMMUNE, OFFICE }
