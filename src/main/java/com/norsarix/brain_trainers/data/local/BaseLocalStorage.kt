/*
 * Keeps typed key-value data in one private SharedPreferences file shared by every instance. Each
 * getter returns the supplied default when the key is absent. Each setter writes with commit(),
 * which blocks until the value is stored.
 */
package com.norsarix.brain_trainers.data.local

import android.content.Context
import android.content.SharedPreferences

/**
 * Базовый класс для хранения данных приложения на девайсе
 */
open class BaseLocalStorage(context: Context) {

    /**
     * Reading a key as a different type than it was written with makes SharedPreferences throw
     * ClassCastException.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_NAME_DATA, Context.MODE_PRIVATE)

    fun get(key: String, def: String?): String? {
        return sharedPreferences.getString(key, def)
    }

    /**
     * A null value removes the key, as the SharedPreferences contract specifies.
     */
    fun put(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun get(key: String, def: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, def)
    }

    fun put(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun get(key: String, def: Int): Int {
        return sharedPreferences.getInt(key, def)
    }

    fun put(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun remove(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.commit()
    }

    companion object {

        private const val PREF_NAME_DATA = "local_data"

    }

}
