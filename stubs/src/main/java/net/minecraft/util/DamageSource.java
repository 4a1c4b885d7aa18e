// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

/** A kind of damage; the shared constants are compared by identity. */
public class DamageSource {
	public static final DamageSource field_76379_h = new DamageSource("fall");
	public static final DamageSource field_76369_e = new DamageSource("drown");
	public static final DamageSource field_76377_j = new DamageSource("generic");
	public static final DamageSource field_76380_i = new DamageSource("outOfWorld");
	private final String type;

	public DamageSource(String type) {
		this.type = type;
	}

	public static DamageSource func_76365_a(PlayerEntity player) {
		return new EntityDamageSource("player", player);
	}

	public String func_76355_l() {
		return type;
	}

	/** The entity that caused it, or null. */
	public Entity func_76346_g() {
		return null;
	}

	@Override
	public String toString() {
		return type;
	}
}
