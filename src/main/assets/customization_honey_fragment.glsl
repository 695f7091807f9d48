#ifdef GL_ES
precision mediump float;
#endif
uniform float u_time;
uniform vec2 u_resolution;

// honey: amber washes
void main() {
    vec2 uv = gl_FragCoord.xy / u_resolution;
    float wave = 0.5 + 0.5 * sin(u_time * 0.5 + uv.x * 3.0 + uv.y * 2.0);
    gl_FragColor = vec4(mix(vec3(0.95, 0.75, 0.30), vec3(0.60, 0.35, 0.10), wave), 1.0);
}
