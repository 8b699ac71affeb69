/*
 * Converts java.util.Date to and from a JSON number of whole seconds since the epoch for Gson, so
 * stored times keep no millisecond part.
 */
package com.braladex.android.sslpinning.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import util.Preconditions;

public final class DateTypeAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Preconditions.checkParameterNotNull(json, "json");
        Preconditions.checkParameterNotNull(typeOfT, "typeOfT");
        // Seconds become milliseconds here. The multiplication overflows long without any error
        // once the value passes Long.MAX_VALUE / 1000, about 9.2 quadrillion seconds.
        return new Date(json.getAsLong() * 1000);
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        Preconditions.checkParameterNotNull(src, "src");
        Preconditions.checkParameterNotNull(typeOfSrc, "typeOfSrc");
        // Integer division truncates toward zero and drops the milliseconds. For example, 1,500 ms
        // becomes 1 and reads back as 1,000 ms, and -1,500 ms becomes -1, so a round trip need not
        // restore the same Date.
        long seconds = src.getTime() / 1000;
        return new JsonPrimitive(seconds);
    }
}
