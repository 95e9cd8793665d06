#version 150
// Host stand-in: copies the input target (never compiled; there is no GL here).
uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;
void main() {
    fragColor = texture(DiffuseSampler, texCoord);
}
