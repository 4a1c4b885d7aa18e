// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.world;

import net.minecraft.entity.player.ServerPlayerEntity;

/** The one overworld of the stand-in game, with its one player. */
public class World {
	public final ServerPlayerEntity player = new ServerPlayerEntity();
}
