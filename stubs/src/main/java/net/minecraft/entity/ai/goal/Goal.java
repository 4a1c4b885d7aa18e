// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity.ai.goal;

/** A goal of a mob, shown by its class and the arguments it was made with. */
public abstract class Goal {
	private String arguments = "";

	/** Sets the arguments that toString shows. */
	protected void describe(String arguments) {
		this.arguments = arguments;
	}

	/** A class, nested ones as Outer.Inner. */
	public static String name(Class<?> type) {
		return type.getEnclosingClass() == null ? type.getSimpleName() : type.getEnclosingClass().getSimpleName() + "." + type.getSimpleName();
	}

	@Override
	public String toString() {
		Class<?> type = getClass();
		String name = type.isAnonymousClass() ? "anonymous " + type.getSuperclass().getSimpleName() : type.getSimpleName();
		return arguments.isEmpty() ? name : name + "(" + arguments + ")";
	}
}
