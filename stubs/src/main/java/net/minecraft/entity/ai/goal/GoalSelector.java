// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The goals of a mob with their priorities (lower first). */
public class GoalSelector {
	private final List<PrioritizedGoal> goals = new ArrayList<>();

	/** addGoal */
	public void func_75776_a(int priority, Goal goal) {
		goals.add(new PrioritizedGoal(priority, goal));
	}

	/**
	 * tick: the first walking goal by priority that wants to run starts (they all move the mob, so
	 * one at a time); the stand-in runs no other kind of goal, those stay listed only.
	 */
	public void tick() {
		for (PrioritizedGoal g : getGoals())
			if (g.goal instanceof RandomWalkingGoal && ((RandomWalkingGoal) g.goal).func_75250_a()) {
				((RandomWalkingGoal) g.goal).func_75249_e();
				return;
			}
	}

	/** The goals by priority, in the order they were added within one priority. */
	public List<PrioritizedGoal> getGoals() {
		List<PrioritizedGoal> sorted = new ArrayList<>(goals);
		sorted.sort(Comparator.comparingInt(g -> g.priority));
		return sorted;
	}

	public static class PrioritizedGoal {
		public final int priority;
		public final Goal goal;

		PrioritizedGoal(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}

		@Override
		public String toString() {
			return priority + " " + goal;
		}
	}
}
