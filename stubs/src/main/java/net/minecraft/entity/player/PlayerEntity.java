// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
	protected final FoodStats foodStats = new FoodStats();

	public PlayerEntity(World world) {
		super(EntityType.PLAYER, world);
	}

	public FoodStats func_71024_bL() {
		return foodStats;
	}
}
