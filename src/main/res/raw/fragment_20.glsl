// Draws the current animation frame from texture unit 0.
precision mediump float;
uniform sampler2D vTexture;
varying vec2 vTextureCoord;

void main() {
    gl_FragColor = texture2D(vTexture, vTextureCoord);
}
