// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.MobEntity;

public abstract class TargetGoal extends Goal {
	protected final MobEntity field_188509_g;
	protected final boolean field_75297_f;

	public TargetGoal(MobEntity mob, boolean checkSight) {
		this.field_188509_g = mob;
		this.field_75297_f = checkSight;
	}
}
