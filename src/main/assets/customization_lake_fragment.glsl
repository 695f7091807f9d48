#ifdef GL_ES
precision mediump float;
#endif
uniform float u_time;
uniform vec2 u_resolution;

// lake: blue washes
void main() {
    vec2 uv = gl_FragCoord.xy / u_resolution;
    float wave = 0.5 + 0.5 * sin(u_time * 0.5 + uv.x * 3.0 + uv.y * 2.0);
    gl_FragColor = vec4(mix(vec3(0.40, 0.70, 0.85), vec3(0.10, 0.30, 0.55), wave), 1.0);
}
