// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;

/** The one overworld of the stand-in game, with its one player. */
public class World implements IServerWorld {
	/** Also registers the game's own blocks, before any mod loads. */
	private static final BlockState AIR = Blocks.field_150350_a.func_176223_P();
	public final ServerPlayerEntity player = new ServerPlayerEntity(this);
	/** Placed block states by position; air where unset. */
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	/** Each position whose state changed, with its state before, in order; a command clears it first. */
	public final Map<BlockPos, BlockState> changed = new LinkedHashMap<>();
	/** Entities in the world by their id (#1, #2, ...). */
	public final Map<Integer, Entity> entities = new LinkedHashMap<>();
	/** 15 by day, 0 by night, at every position. */
	public int light = 15;
	/** Sounds played and particles added, as lines, until a command prints and clears them. */
	public final List<String> sounds = new ArrayList<>();
	public final List<String> particles = new ArrayList<>();
	private int nextId = 1;

	public World() {
		player.func_70107_b(0, 64, 0);
	}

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

	@Override
	public Fluid getFluid(BlockPos pos) {
		BlockState state = func_180495_p(pos);
		return state.func_185904_a() == Material.field_151586_h ? Fluids.WATER : Fluids.EMPTY;
	}

	public Entity func_73045_a(int id) {
		return entities.get(id);
	}

	/** addEntity: gives it the next id and starts tracking it for the player. */
	public boolean func_217376_c(Entity entity) {
		entity.id = nextId++;
		entities.put(entity.id, entity);
		entity.func_184178_b(player);
		return true;
	}

	/** Takes it out of the world and stops tracking it for the player. */
	public void removeEntity(Entity entity) {
		if (entities.remove(entity.id, entity))
			entity.func_184203_c(player);
	}

	@Override
	public boolean func_195585_a(Entity entity, VoxelShape shape) {
		for (Entity other : entities.values())
			if (other != entity && other instanceof LivingEntity && other.func_174813_aQ().func_72326_a(shape.getBoundingBox()))
				return false;
		return true;
	}

	/** addParticle */
	public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
		particles.add(particle + " at " + x + " " + y + " " + z);
	}

	public void playSound(Entity source, SoundEvent sound, float volume, float pitch) {
		sounds.add(sound.toString());
	}
}
