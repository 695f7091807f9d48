/*
 * Holds shader settings parsed by Gson; an absent uniforms key leaves uniforms null.
 */
package app.animation.config

import com.google.gson.annotations.SerializedName

data class ShaderConfig(
    @SerializedName("vertexShader") val vertexShader: String,
    @SerializedName("fragmentShader") val fragmentShader: String,
    @SerializedName("uniforms") val uniforms: List<Uniform>?
) {
    /**
     * Gson reads these fields from the JSON keys name and value; value is mutable after parsing.
     */
    data class Uniform(
        val name: String,
        var value: Float
    )
}
