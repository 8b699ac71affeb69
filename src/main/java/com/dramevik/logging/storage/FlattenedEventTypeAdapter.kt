/*
 * Gson serializer that writes a LogEvent as one flat JSON object: a formatted datetime, the
 * serialized type, then every field of the event's data copied beside them. serialize casts its
 * input to LogEvent, so this serializer suits only types whose instances are LogEvent.
 */
package com.dramevik.logging.storage

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import event.LogEvent
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

class FlattenedEventTypeAdapter : JsonSerializer<Any> {
    private val datePattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    fun serializeEvent(src: LogEvent, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            addProperty("datetime", SimpleDateFormat(datePattern, Locale("pl")).format(src.timestamp))
            add("type", context.serialize(src.type))
            // The cast requires data to serialize to a JSON object. A data key named datetime or
            // type replaces the earlier property.
            val typedData = context.serialize(src.data) as JsonObject
            // Copy the event's data fields to the top level of the result
            for (entry in typedData.entrySet()) {
                add(entry.key, entry.value)
            }
        }

    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return serializeEvent(src as LogEvent, typeOfSrc, context)
    }
}
