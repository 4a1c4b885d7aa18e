package net.tordazo.torument.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class KingSlimeEntityIsHurtProcedure {
	/**
	 * Every hit on the king slime that has a source entity calls one slime to where the king slime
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
		Entity minion = EntityType.field_200743_ai.func_200721_a(world);
		if (minion == null)
			return;
		minion.func_70012_b(x, y, z, entity.field_70177_z, 0);
		if (minion instanceof MobEntity && sourceentity instanceof LivingEntity)
			((MobEntity) minion).func_70624_b((LivingEntity) sourceentity);
		world.func_217376_c(minion);
	}
}
