package net.tordazo.torument.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;
import net.tordazo.torument.entity.WormGuardEntity;

public class PowerfulWormGuardEntityIsHurtProcedure {
	/**
	 * Every hit on the powerful worm guard that has a source entity calls one worm guard to where it
	 * stands, with the source entity, when it is a living one, as its attack target. A hit with no
	 * source entity (a fall, drowning) calls nobody; without the entity or the world in the map
	 * nothing happens.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		Entity entity = (Entity) dependencies.get("entity");
		Entity sourceentity = (Entity) dependencies.get("sourceentity");
		World world = (World) dependencies.get("world");
		if (entity == null || world == null || sourceentity == null)
			return;
		double x = (double) dependencies.get("x");
		double y = (double) dependencies.get("y");
		double z = (double) dependencies.get("z");
		Entity minion = WormGuardEntity.entity.func_200721_a(world);
		if (minion == null)
			return;
		minion.func_70012_b(x, y, z, entity.field_70177_z, 0);
		if (minion instanceof MobEntity && sourceentity instanceof LivingEntity)
			((MobEntity) minion).func_70624_b((LivingEntity) sourceentity);
		world.func_217376_c(minion);
	}
}
