package net.tordazo.torument.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.world.World;

public class JellyfishIsSmokesProcedure {
	/**
	 * A small puff of smoke where the jellyfish is, when it is hurt and when it dies. Without the
	 * entity or the world in the map nothing happens.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		Entity entity = (Entity) dependencies.get("entity");
		World world = (World) dependencies.get("world");
		if (entity == null || world == null)
			return;
		double x = (double) dependencies.get("x");
		double y = (double) dependencies.get("y");
		double z = (double) dependencies.get("z");
		// Five particles drifting slowly upward make the puff.
		for (int index = 0; index < 5; index++) {
			world.func_195594_a(ParticleTypes.field_197601_L, x, y, z, 0, 0.05, 0);
		}
	}
}
