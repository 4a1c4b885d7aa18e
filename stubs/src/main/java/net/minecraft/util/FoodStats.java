// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.util;

/** Food level (0 to 20) and saturation, which never exceeds the food level. */
public class FoodStats {
	private int foodLevel = 10;
	private float saturation = 0;

	public void func_75122_a(int hunger, float saturationModifier) {
		foodLevel = Math.min(foodLevel + hunger, 20);
		saturation = Math.min(saturation + hunger * saturationModifier * 2.0F, foodLevel);
	}

	public int func_75116_a() {
		return foodLevel;
	}

	public float func_75115_e() {
		return saturation;
	}
}
