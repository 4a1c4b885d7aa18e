// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.ai.controller;

import net.minecraft.entity.MobEntity;

public class FlyingMovementController extends MovementController {
	private final boolean noGravity;

	public FlyingMovementController(MobEntity mob, int maxPitchChange, boolean noGravity) {
		super(mob);
		this.noGravity = noGravity;
	}

	/** tick: a move order is taken (back to WAIT) with gravity off; with none, gravity is back unless made to keep it off. */
	@Override
	public void func_75641_c() {
		if (field_188491_h == Action.MOVE_TO) {
			field_188491_h = Action.WAIT;
			field_75648_a.func_189654_d(true);
		} else if (!noGravity)
			field_75648_a.func_189654_d(false);
	}
}
