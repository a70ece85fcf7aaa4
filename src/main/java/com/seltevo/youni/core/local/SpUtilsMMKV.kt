/*
 * Wraps one MMKV instance, held in mmkv and also read by AccountUtil, with typed put overloads and
 * getters keyed by SpUtilsMMKVKey strings. Each put returns the store's result, or false for a
 * null value or an unsupported type. Primitive getters give the type's zero value for a missing
 * key, so a stored 0 or false looks the same as no entry.
 */
package com.seltevo.youni.core.local

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.Collections

object SpUtilsMMKV {

    var mmkv: MMKV? = MMKV.defaultMMKV()

    //存可序列化对象
    fun <T : Parcelable?> put(key: String, t: T?): Boolean {
        return if (t == null) false else mmkv?.encode(key, t)!!
    }

    //存String集
    fun put(key: String, sets: MutableSet<String?>?): Boolean {
        return if (sets == null) false else mmkv?.encode(key, sets)!!
    }

    //存String列表，保持顺序（以 JSON 字符串保存）
    fun put(key: String, list: List<String>?): Boolean {
        // Stored as a JSON array string, e.g. ["a","b"], so order and duplicates survive, unlike
        // the set overload.
        return if (list == null) false else mmkv?.encode(key, Gson().toJson(list))!!
    }

    /**
     * 1.存基本类型数据 2.存String类型数据<br></br>
     */
    fun put(key: String, foo: Any?): Boolean {
        if (foo is String) {
            return mmkv?.encode(key, foo)!!
        } else if (foo is Float) {
            return mmkv?.encode(key, foo)!!
        } else if (foo is Boolean) {
            return mmkv?.encode(key, foo)!!
        } else if (foo is Int) {
            return mmkv?.encode(key, foo)!!
        } else if (foo is Long) {
            return mmkv?.encode(key, foo)!!
        } else if (foo is Double) {
            return mmkv?.encode(key, foo)!!
        } else if (foo is ByteArray) {
            return mmkv?.encode(key, foo)!!
        }
        // Any other type, such as a Parcelable passed as Any, is not written.
        return false
    }

    fun getInt(key: String): Int? = mmkv?.decodeInt(key, 0)

    fun getDouble(key: String): Double? = mmkv?.decodeDouble(key, 0.0)

    fun getLong(key: String): Long? = mmkv?.decodeLong(key, 0L)

    fun getBoolean(key: String): Boolean? = mmkv?.decodeBool(key, false)

    fun getFloat(key: String): Float? = mmkv?.decodeFloat(key, 0F)

    fun getByteArray(key: String): ByteArray? = mmkv?.decodeBytes(key)

    fun getString(key: String): String? {
        return mmkv?.decodeString(key, "")
    }

    /**
     * Inline and reified so that T::class.java can name the class at the call site.
     */
    inline fun <reified T : Parcelable> getParcelable(key: String): T? {
        return mmkv?.decodeParcelable(key, T::class.java)
    }

    /**
     * A list stored with put(key, List); a missing key gives null.
     */
    fun getStringList(key: String): List<String>? {
        // A null default lets a missing key return null instead of being parsed.
        val json = mmkv?.decodeString(key, null) ?: return null
        return Gson().fromJson(json, Array<String>::class.java)?.toList()
    }

    fun getStringSet(key: String): MutableSet<String?>? {
        // A missing key gives an empty set.
        return mmkv?.decodeStringSet(key, Collections.emptySet())
    }

    fun removeKey(key: String) {
        mmkv?.removeValueForKey(key)
    }

    fun clearAll() {
        mmkv?.clearAll()
    }

}
