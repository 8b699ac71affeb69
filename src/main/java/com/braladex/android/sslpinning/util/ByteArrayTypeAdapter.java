/*
 * Lets Gson write byte arrays as a single Base64 text value and read them back. serialize encodes
 * and deserialize decodes, and both pass flag 2, the Base64.NO_WRAP mode named in the check
 * message. The text therefore has no line breaks, and the two directions match.
 */
package com.braladex.android.sslpinning.util;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import util.Preconditions;

public final class ByteArrayTypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {

    @Override
    public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Preconditions.checkParameterNotNull(json, "json");
        Preconditions.checkParameterNotNull(typeOfT, "typeOfT");
        // Bytes {1, 2, 3} leave serialize as "AQID" and decode here back to the same three bytes.
        // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException before
        // the null check is reached.
        byte[] bs = Base64.decode(json.getAsString(), 2);
        Preconditions.checkExpressionNotNull(bs, "Base64.decode(json.asString, Base64.NO_WRAP)");
        return bs;
    }

    @Override
    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        Preconditions.checkParameterNotNull(src, "src");
        Preconditions.checkParameterNotNull(typeOfSrc, "typeOfSrc");
        return new JsonPrimitive(Base64.encodeToString(src, 2));
    }
}
