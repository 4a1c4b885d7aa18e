// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.loot;

/** The stand-in has no loot tables; the builder only stands for the context a drop is asked in. */
public class LootContext {
	public static class Builder {
	}
}
