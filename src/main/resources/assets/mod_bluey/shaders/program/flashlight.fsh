#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 color = texture(DiffuseSampler, texCoord).rgb;
    vec2 offset = (texCoord - vec2(0.5)) * vec2(OutSize.x / OutSize.y, 1.0);
    float light = 1.0 - smoothstep(0.25, 0.45, length(offset));
    fragColor = vec4(color * mix(0.05, 1.0, light), 1.0);
}
