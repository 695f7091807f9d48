/*
 * Wraps one ShaderConfig, so the JSON nests shader settings under the shader key.
 */
package app.animation.config

import com.google.gson.annotations.SerializedName

data class RippleConfig(
    @SerializedName("shader") val shader: ShaderConfig
)
