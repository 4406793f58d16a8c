package com.jalvonia.android.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.jalvonia.android.model.Feature
import com.jalvonia.android.model.Protocol

/**
 * Each pair stores a list as a JSON string and reads it back. A read that fails gives an empty
 * list instead of an exception.
 */
class Converters {

    /**
     * Convert list of Protocol to a JSON string.
     * If serialization fails, returns "[]".
     */
    @TypeConverter
    fun protocolsToString(value: List<Protocol>): String {
        // If encoding fails, "[]" is stored, which reads back as an empty list.
        return try {
            Gson().toJson(value)
        } catch (e: Exception) {
            "[]"
        }
    }

    /**
     * Convert JSON string to [List] of Protocol.
     * If the string can't be parsed, returns an empty list.
     */
    @TypeConverter
    fun stringToProtocols(value: String): List<Protocol> {
        return try {
            // For a JSON null, fromJson returns null, so toList throws and the catch returns an
            // empty list.
            Gson().fromJson(value, Array<Protocol>::class.java).toList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Convert list of strings to a string.
     */
    @TypeConverter
    fun listStringsToString(value: List<String>): String {
        return try {
            Gson().toJson(value)
        } catch (e: Exception) {
            "[]"
        }
    }

    /**
     * Convert string to [List] of strings.
     */
    @TypeConverter
    fun stringToListString(value: String): List<String> {
        return try {
            Gson().fromJson(value, Array<String>::class.java).toList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @TypeConverter
    fun featuresToString(value: List<Feature>): String {
        return try {
            Gson().toJson(value)
        } catch (e: Exception) {
            "[]"
        }
    }

    @TypeConverter
    fun stringToFeatures(value: String): List<Feature> {
        return try {
            Gson().fromJson(value, Array<Feature>::class.java).toList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
