/*
 * Gson-mapped "includes" and "excludes" maps of string sets, both empty by default.
 */
package device.filter

import com.google.gson.annotations.SerializedName

data class FilterConfig(
    @SerializedName("includes") val includes: Map<String, MutableSet<String>> = hashMapOf(),
    @SerializedName("excludes") val excludes: Map<String, MutableSet<String>> = hashMapOf()
)
