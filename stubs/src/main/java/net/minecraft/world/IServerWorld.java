// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;

public interface IServerWorld extends IWorld {
	/** The light at pos less the amount, never below 0. */
	int func_226659_b_(BlockPos pos, int amount);
}
