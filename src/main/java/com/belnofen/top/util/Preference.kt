/*
 * A Kotlin property delegate that reads and writes one preferences entry, chosen by name, in the
 * application's shared preferences file. The type of the default value picks the typed getter, and
 * the type of the written value picks the typed setter, so both must be Long, String, Int, Boolean
 * or Float. Writes go through apply(), which saves in the background.
 */
package com.belnofen.top.util

import android.content.Context
import android.content.SharedPreferences
import com.belnofen.top.OneTopApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the "settings" preferences (the same file as SharedData) under the given name.
 */
class Preference<T>(val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * The file is opened lazily, so the application instance must exist before the first read or
     * write.
     */
    private val prefs: SharedPreferences by lazy {
        OneTopApplication.instance.getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        @Suppress("UNCHECKED_CAST")
        return with(prefs) {
            // getString can return null, and the cast to T lets that through.
            when (default) {
                is Long -> getLong(name, default)
                is String -> getString(name, default)
                is Int -> getInt(name, default)
                is Boolean -> getBoolean(name, default)
                is Float -> getFloat(name, default)
                else -> throw IllegalArgumentException("This type can not be saved into Preferences")
            } as T
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("This type can not be saved into Preferences")
            }.apply()
        }
    }
}
