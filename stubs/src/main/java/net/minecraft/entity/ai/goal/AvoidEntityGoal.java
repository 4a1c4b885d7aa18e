// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.LivingEntity;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
	protected final CreatureEntity field_75380_a;
	protected final Class<T> field_75381_h;
	private final float avoidDistance;
	private final double farSpeed, nearSpeed;

	public AvoidEntityGoal(CreatureEntity creature, Class<T> avoidClass, float distance, double farSpeed, double nearSpeed) {
		this.field_75380_a = creature;
		this.field_75381_h = avoidClass;
		this.avoidDistance = distance;
		this.farSpeed = farSpeed;
		this.nearSpeed = nearSpeed;
		describe(name(avoidClass) + ", distance " + distance + ", speed " + farSpeed + "/" + nearSpeed);
	}
}
