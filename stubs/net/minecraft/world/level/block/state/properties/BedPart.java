// Stand-in for Minecraft's BedPart: which of a bed's two blocks a state is.
package net.minecraft.world.level.block.state.properties;

public enum BedPart {
    HEAD, FOOT
}
