/*
 * Builds test instances of serializable models from only the fields a test cares about. modelJson
 * fills every element of the model's descriptor with an empty value and lays the given pairs over
 * it, and model decodes the result. json turns plain Kotlin values into JsonElements, recursing
 * through lists and maps. defaults walks the descriptor to make the filled object, recursing into
 * nested classes.
 */
package com.seltevo.youni.core.net

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

/**
 * Builds a network model the way the app receives it: a JSON object with every key of the model
 * (0, "", false, [] or a nested object) and the given keys set, decoded as ApiModule decodes.
 */
inline fun <reified T> model(vararg values: Pair<String, Any>): T =
    Json { ignoreUnknownKeys = true }.decodeFromJsonElement(serializer<T>(), modelJson<T>(*values))

/**
 * In a map sum the right-hand entries win, so a given pair replaces the default for the same key.
 * A key that is not in the descriptor is added too, and ignoreUnknownKeys then skips it when
 * decoding.
 */
inline fun <reified T> modelJson(vararg values: Pair<String, Any>): JsonObject =
    JsonObject(defaults(serializer<T>().descriptor) + values.associate { (key, value) -> key to json(value) })

/**
 * A null inside a list or map throws NullPointerException at !!. Strings and every other type that
 * isn't matched here become a JSON string through toString.
 */
fun json(value: Any): JsonElement = when (value) {
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is List<*> -> JsonArray(value.map { json(it!!) })
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to json(v!!) })
    else -> JsonPrimitive(value.toString())
}

fun defaults(d: SerialDescriptor): JsonObject = JsonObject((0 until d.elementsCount).associate { i ->
    val e = d.getElementDescriptor(i)
    // Example: a String element gets "", a Boolean false, an Int or Double 0, a List an empty
    // array, and a nested class its own defaults object. STRING and BOOLEAN must be tested before
    // the general PrimitiveKind branch, or they would get 0 too.
    d.getElementName(i) to when (e.kind) {
        PrimitiveKind.STRING -> JsonPrimitive("")
        PrimitiveKind.BOOLEAN -> JsonPrimitive(false)
        is PrimitiveKind -> JsonPrimitive(0)
        StructureKind.LIST -> JsonArray(emptyList())
        else -> defaults(e)
    }
})
