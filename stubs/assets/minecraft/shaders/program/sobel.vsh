#version 150
// Host stand-in: full-screen pass vertex shader with neighbour offsets (never compiled; there is no GL here).
in vec4 Position;
uniform vec2 InSize;
out vec2 texCoord;
out vec2 oneTexel;
void main() {
    gl_Position = vec4(Position.xy * 2.0 - 1.0, 0.0, 1.0);
    oneTexel = 1.0 / InSize;
    texCoord = Position.xy;
}
