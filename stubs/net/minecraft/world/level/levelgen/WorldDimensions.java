// Stand-in for Minecraft's WorldDimensions: how a new world's overworld is generated (here always the flat grass world).
package net.minecraft.world.level.levelgen;

public record WorldDimensions(String generator) {
    public static final String FLAT = "flat";
}
