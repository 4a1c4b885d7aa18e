// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.ai.controller;

import net.minecraft.entity.MobEntity;
import net.minecraft.util.math.MathHelper;

/** Holds where the mob was told to move and how fast. */
public class MovementController {
	protected final MobEntity field_75648_a;
	protected double field_75646_b;
	protected double field_75647_c;
	protected double field_75644_d;
	protected double field_75645_e;
	protected MovementController.Action field_188491_h = Action.WAIT;

	public MovementController(MobEntity mob) {
		this.field_75648_a = mob;
	}

	/** setMoveTo */
	public void func_75642_a(double x, double y, double z, double speed) {
		this.field_75646_b = x;
		this.field_75647_c = y;
		this.field_75644_d = z;
		this.field_75645_e = speed;
		this.field_188491_h = Action.MOVE_TO;
	}

	/** tick */
	public void func_75641_c() {
	}

	/** limitAngle: turns from current toward target by at most maxChange degrees. */
	protected float func_75639_a(float current, float target, float maxChange) {
		float change = Math.max(-maxChange, Math.min(maxChange, MathHelper.func_76142_g(target - current)));
		return current + change;
	}

	public enum Action {
		WAIT, MOVE_TO
	}
}
