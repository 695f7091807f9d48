// Full-screen quad: passes the clip-space corner through and hands the texture coordinate on.
attribute vec4 inPosition;
attribute vec2 inTextureCoord;
varying vec2 vTextureCoord;

void main() {
    gl_Position = inPosition;
    vTextureCoord = inTextureCoord;
}
