// Stand-in for Minecraft's RegistryAccess: the registries a world is created with (none are needed by this flat world).
package net.minecraft.core;

public class RegistryAccess {
}
