// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.ai.goal;

import java.util.Random;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.util.math.vector.Vector3d;

public class RandomWalkingGoal extends Goal {
	protected final CreatureEntity field_75457_a;
	protected final double field_75455_e;
	protected int field_179481_f;
	private Vector3d destination;

	public RandomWalkingGoal(CreatureEntity creature, double speed) {
		this(creature, speed, 120);
	}

	public RandomWalkingGoal(CreatureEntity creature, double speed, int executionChance) {
		this.field_75457_a = creature;
		this.field_75455_e = speed;
		this.field_179481_f = executionChance;
		describe("speed " + speed + ", chance 1/" + executionChance);
	}

	/** shouldExecute: when the creature's RNG hits 1 in the execution chance and getPosition gives a spot. */
	public boolean func_75250_a() {
		if (field_75457_a.func_70681_au().nextInt(field_179481_f) != 0)
			return false;
		destination = func_190864_f();
		return destination != null;
	}

	/** startExecuting: sends the navigator to that spot. */
	public void func_75249_e() {
		field_75457_a.func_70661_as().func_75492_a(destination.field_72450_a, destination.field_72448_b, destination.field_72449_c, field_75455_e);
	}

	/** getPosition: a spot up to 10 blocks away across and 7 up or down. */
	protected Vector3d func_190864_f() {
		Random random = field_75457_a.func_70681_au();
		return new Vector3d(field_75457_a.func_226277_ct_() + random.nextInt(21) - 10, field_75457_a.func_226278_cu_() + random.nextInt(15) - 7,
				field_75457_a.func_226281_cx_() + random.nextInt(21) - 10);
	}
}
