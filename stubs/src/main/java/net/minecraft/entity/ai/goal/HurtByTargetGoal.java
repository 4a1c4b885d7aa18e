// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.ai.goal;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.entity.CreatureEntity;

public class HurtByTargetGoal extends Goal {
	private final Class<?>[] excluded;
	private Class<?>[] callsForHelp;

	public HurtByTargetGoal(CreatureEntity creature, Class<?>... excluded) {
		this.excluded = excluded;
		update();
	}

	/** setCallsForHelp: these kinds of mob join in against the attacker. */
	public HurtByTargetGoal func_220794_a(Class<?>... types) {
		this.callsForHelp = types;
		update();
		return this;
	}

	private void update() {
		String text = excluded.length == 0 ? "" : "excluding " + names(excluded);
		if (callsForHelp != null)
			text += (text.isEmpty() ? "" : ", ") + "calls for help " + names(callsForHelp);
		describe(text);
	}

	private static String names(Class<?>[] types) {
		return Arrays.stream(types).map(Goal::name).collect(Collectors.joining(" "));
	}
}
