// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.fluid.Fluids;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.gen.Heightmap;

/** Where each entity type may spawn naturally: a placement type, a heightmap and a rule. */
public class EntitySpawnPlacementRegistry {
	private static final Map<EntityType<?>, Entry> REGISTRY = new HashMap<>();

	public static <T extends MobEntity> void func_209343_a(EntityType<T> type, PlacementType placementType, Heightmap.Type heightmapType, IPlacementPredicate<T> predicate) {
		if (REGISTRY.putIfAbsent(type, new Entry(placementType, heightmapType, predicate)) != null)
			throw new IllegalStateException("spawn placement registered twice for " + type);
	}

	/** What func_209343_a stored for the type, or null. */
	public static Entry getEntry(EntityType<?> type) {
		return REGISTRY.get(type);
	}

	/** canSpawnEntity: the placement type holds at pos and the type's own rule says yes; true for a type with no rule. */
	@SuppressWarnings("unchecked")
	public static <T extends Entity> boolean canSpawnAt(EntityType<T> type, IServerWorld world, SpawnReason reason, BlockPos pos, Random random) {
		Entry entry = REGISTRY.get(type);
		return entry == null || entry.placementType.canSpawnAt(world, pos) && ((IPlacementPredicate<T>) entry.predicate).test(type, world, reason, pos, random);
	}

	public static class Entry {
		public final PlacementType placementType;
		public final Heightmap.Type heightmapType;
		public final IPlacementPredicate<?> predicate;

		Entry(PlacementType placementType, Heightmap.Type heightmapType, IPlacementPredicate<?> predicate) {
			this.placementType = placementType;
			this.heightmapType = heightmapType;
			this.predicate = predicate;
		}
	}

	public enum PlacementType {
		ON_GROUND, IN_WATER;

		/** IN_WATER: water at pos; ON_GROUND: a solid block under pos. */
		public boolean canSpawnAt(IWorldReader world, BlockPos pos) {
			if (this == IN_WATER)
				return world.getFluid(pos) == Fluids.WATER;
			return world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76220_a();
		}
	}

	@FunctionalInterface
	public interface IPlacementPredicate<T extends Entity> {
		boolean test(EntityType<T> type, IServerWorld world, SpawnReason reason, BlockPos pos, Random random);
	}
}
