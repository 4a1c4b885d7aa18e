// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.fluid;

public class Fluids {
	public static final Fluid EMPTY = new Fluid("minecraft:empty");
	public static final Fluid WATER = new Fluid("minecraft:water");
}
