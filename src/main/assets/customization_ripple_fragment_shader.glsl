#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_texture;
uniform float u_time;
varying vec4 v_color;
varying vec2 v_texCoords;

// Rings spread from the centre and bend the image a little.
void main() {
    vec2 d = v_texCoords - vec2(0.5);
    float ring = sin(length(d) * 40.0 - u_time * 4.0);
    gl_FragColor = v_color * texture2D(u_texture, v_texCoords + normalize(d + 0.0001) * ring * 0.005);
}
