// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.world;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;

/** The one overworld of the stand-in game, with its one player. */
public class World implements IServerWorld {
	public final ServerPlayerEntity player = new ServerPlayerEntity();
	/** Placed block states by position; air where unset. */
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	/** Entities in the world by their id (#1, #2, ...). */
	public final Map<Integer, Entity> entities = new LinkedHashMap<>();
	/** 15 by day, 0 by night, at every position. */
	public int light = 15;

	@Override
	public BlockState func_180495_p(BlockPos pos) {
		return blocks.get(pos);
	}

	@Override
	public int func_226659_b_(BlockPos pos, int amount) {
		return Math.max(0, light - amount);
	}

	public Entity func_73045_a(int id) {
		return entities.get(id);
	}
}
