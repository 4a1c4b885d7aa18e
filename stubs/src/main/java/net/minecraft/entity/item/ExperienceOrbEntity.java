// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

/** Experience lying in the world. */
public class ExperienceOrbEntity extends Entity {
	private int xpValue;

	public ExperienceOrbEntity(EntityType<? extends ExperienceOrbEntity> type, World world) {
		super(type, world);
	}

	public ExperienceOrbEntity(World world, double x, double y, double z, int value) {
		this(EntityType.EXPERIENCE_ORB, world);
		func_70107_b(x, y, z);
		this.xpValue = value;
	}

	public int getXpValue() {
		return xpValue;
	}
}
