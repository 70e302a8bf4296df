@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.google.firebase.sessions.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream

/**
 * Stands in for the serializer of the session configs data store of a newer Firebase Sessions (3.x),
 * which isn't served (the registry serves 2.0.7 only). The served 2.0.7 [SessionConfigs] is not
 * serializable, so its five fields are kept as one JSON object (a field that is null is left out).
 * Data that can't be read is a [CorruptionException], which the store's corruption handler replaces.
 */
internal object SessionConfigsSerializer : Serializer<SessionConfigs> {
    override val defaultValue: SessionConfigs
        get() = SessionConfigs(null, null, null, null, null)

    override suspend fun readFrom(input: InputStream): SessionConfigs =
        try {
            val json = JSONObject(input.readBytes().decodeToString())
            SessionConfigs(
                if (json.has("sessionEnabled")) json.getBoolean("sessionEnabled") else null,
                if (json.has("sessionSamplingRate")) json.getDouble("sessionSamplingRate") else null,
                if (json.has("sessionRestartTimeout")) json.getInt("sessionRestartTimeout") else null,
                if (json.has("cacheDuration")) json.getInt("cacheDuration") else null,
                if (json.has("cacheUpdatedTime")) json.getLong("cacheUpdatedTime") else null,
            )
        } catch (ex: JSONException) {
            throw CorruptionException("Cannot parse session configs", ex)
        }

    override suspend fun writeTo(t: SessionConfigs, output: OutputStream) {
        val json = JSONObject()
        t.sessionEnabled?.let { json.put("sessionEnabled", it) }
        t.sessionSamplingRate?.let { json.put("sessionSamplingRate", it) }
        t.sessionRestartTimeout?.let { json.put("sessionRestartTimeout", it) }
        t.cacheDuration?.let { json.put("cacheDuration", it) }
        t.cacheUpdatedTime?.let { json.put("cacheUpdatedTime", it) }
        output.write(json.toString().encodeToByteArray())
    }
}
