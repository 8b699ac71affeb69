/*
 * Loads the bundled settings once, on the first access of instance. Endpoints can then be read
 * either as the typed model or by raw key. load keeps the raw endPoints object beside the decoded
 * one, and getUrl and getValue look keys up in that raw object.
 */
package store

import com.dramevik.cl.araf.reprint.security.local.model.DataStoreCertificateModel
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreEndPointModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The app's settings, shipped with it (app_settings.json): the registry service's endpoint URLs by
 * the keys of DataStoreEndPointModel, and the certificate pinned for its domain.
 */
class ResultStore private constructor() {
    var endPoints = DataStoreEndPointModel()
    var certificate = DataStoreCertificateModel()
    private var urls = JsonObject(emptyMap())

    fun load(settings: String) {
        val root = Json.parseToJsonElement(settings).jsonObject
        // Map.getValue throws when endPoints or certificate is missing, so a settings file without
        // either fails the first access of instance.
        urls = root.getValue("endPoints").jsonObject
        endPoints = Json.decodeFromJsonElement(urls)
        certificate = Json.decodeFromJsonElement(root.getValue("certificate"))
    }

    /**
     * A missing key or a JSON null gives null. A key that holds an object or an array throws,
     * because jsonPrimitive accepts only a primitive.
     */
    fun getUrl(key: String): String? = urls[key]?.jsonPrimitive?.contentOrNull

    fun getValue(key: String): String? = getUrl(key)

    companion object {
        @JvmStatic
        val instance: ResultStore by lazy {
            // The file is read from the classpath root, and !! throws if it is absent. Kotlin's
            // lazy is synchronized by default, so concurrent first callers wait for a single load.
            ResultStore().apply { load(ResultStore::class.java.getResource("/app_settings.json")!!.readText()) }
        }
    }
}
