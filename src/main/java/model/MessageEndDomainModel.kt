package model

/** The service's closing message: shown once when show is set; exitApp ends the app after it. */
data class MessageEndDomainModel(
    @JvmField val message: String,
    @JvmField val show: Boolean,
    @JvmField val exitApp: Boolean,
)
