/*
 * Describes one named property; two helpers compare its type string against fixed tags.
 */
package app.wallpaper.config

import com.google.gson.annotations.SerializedName

data class RuntimeProperty(
    @SerializedName("type") var type: String,
    @SerializedName("name") var name: String,
    @SerializedName("value") var value: String,
    @SerializedName("configFile") var configFile: String
) {
    /**
     * The comparison is exact and case-sensitive, so any other tag returns false.
     */
    fun isStringResType(): Boolean {
        return type == "string_res"
    }

    fun isSystemPropertyType(): Boolean {
        return type == "system_property"
    }
}
