// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.world;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

/** The one overworld of the stand-in game, with its one player. */
public class World implements IServerWorld {
	/** Also registers the game's own blocks, before any mod loads. */
	private static final BlockState AIR = Blocks.field_150350_a.func_176223_P();
	public final ServerPlayerEntity player = new ServerPlayerEntity();
	/** Placed block states by position; air where unset. */
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	/** Each position whose state changed, with its state before, in order; a command clears it first. */
	public final Map<BlockPos, BlockState> changed = new LinkedHashMap<>();
	/** Entities in the world by their id (#1, #2, ...). */
	public final Map<Integer, Entity> entities = new LinkedHashMap<>();
	/** 15 by day, 0 by night, at every position. */
	public int light = 15;

	@Override
	public BlockState func_180495_p(BlockPos pos) {
		return blocks.getOrDefault(pos, AIR);
	}

	/** Puts the state at pos (air removes the block); then each neighbour updates its own state to the change. */
	public void setBlockState(BlockPos pos, BlockState state) {
		BlockState old = func_180495_p(pos);
		if (old.equals(state))
			return;
		changed.putIfAbsent(pos, old);
		if (state.equals(AIR))
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		for (Direction side : Direction.values()) {
			BlockPos next = pos.func_177972_a(side);
			BlockState neighbour = func_180495_p(next);
			setBlockState(next, neighbour.func_177230_c().updatePostPlacement(neighbour, side.func_176734_d(), state));
		}
	}

	@Override
	public int func_226659_b_(BlockPos pos, int amount) {
		return Math.max(0, light - amount);
	}

	public Entity func_73045_a(int id) {
		return entities.get(id);
	}
}
