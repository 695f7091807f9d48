#ifdef GL_ES
precision mediump float;
#endif
uniform float u_time;
uniform vec2 u_resolution;

// haze: soft grey-violet washes
void main() {
    vec2 uv = gl_FragCoord.xy / u_resolution;
    float wave = 0.5 + 0.5 * sin(u_time * 0.5 + uv.x * 3.0 + uv.y * 2.0);
    gl_FragColor = vec4(mix(vec3(0.85, 0.80, 0.90), vec3(0.55, 0.50, 0.65), wave), 1.0);
}
