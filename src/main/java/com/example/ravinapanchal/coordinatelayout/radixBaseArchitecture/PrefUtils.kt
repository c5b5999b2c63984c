/*
 * Gives typed get and put pairs over one private SharedPreferences file named by PREF_FILE. Each
 * call opens that file from the context passed in or, when it is null, from the context kept at
 * construction, so every caller reads and writes the same store. Writes use apply(), which updates
 * the in-memory values at once and writes to disk in the background. Lists are turned into JSON
 * text with Gson on the way in and read back through a TypeToken.
 */
package com.example.ravinapanchal.coordinatelayout.radixBaseArchitecture

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads and writes the app's settings in one SharedPreferences file. Keys and defaults are in
 * PrefKeyDef. Lists are stored as a JSON array string.
 */
class PrefUtils(context: Context) {

    /**
     * applicationContext can be null for a context that is not yet attached, so the given context
     * is kept instead in that case.
     */
    private val appContext: Context = context.applicationContext ?: context

    /**
     * A null context falls back to the kept one. Any non-null context opens the same file name, so
     * all callers share the same values.
     */
    private fun prefs(context: Context?): SharedPreferences =
        (context ?: appContext).getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)

    fun putString(context: Context?, key: String, value: String?) {
        // Under the SharedPreferences contract, putString with a null value removes the key, so a
        // later getString returns defaultValue.
        prefs(context).edit().putString(key, value).apply()
    }

    fun getString(context: Context?, key: String, defaultValue: String): String {
        // The platform getString is nullable; the elvis operator makes the non-null return type
        // hold.
        return prefs(context).getString(key, defaultValue) ?: defaultValue
    }

    fun putInt(context: Context?, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    fun getInt(context: Context?, key: String, defaultValue: Int): Int {
        return prefs(context).getInt(key, defaultValue)
    }

    fun putLong(context: Context?, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    fun getLong(context: Context?, key: String, defaultValue: Long): Long {
        return prefs(context).getLong(key, defaultValue)
    }

    fun putBoolean(context: Context?, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun getBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean {
        return prefs(context).getBoolean(key, defaultValue)
    }

    fun putList(context: Context?, key: String, list: List<String>) {
        // A new Gson serialises the list, for example listOf("a", "b") becomes the text ["a","b"].
        prefs(context).edit().putString(key, Gson().toJson(list)).apply()
    }

    /**
     * The default is the stored text to fall back on; an empty text gives an empty list.
     */
    fun getList(context: Context?, key: String, defaultValue: String): List<String> {
        // Example: with nothing stored and defaultValue "", the empty check returns an empty list.
        // With ["x"] stored, the result is listOf("x"). Malformed text makes Gson throw, and that
        // exception is not caught here.
        val json = prefs(context).getString(key, defaultValue) ?: defaultValue
        if (json.isEmpty()) return emptyList()
        // Gson returns null for the JSON text null, which the elvis operator turns into an empty
        // list.
        return Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            ?: emptyList()
    }

    companion object {
        private const val PREF_FILE = "icr_preferences"
    }
}
