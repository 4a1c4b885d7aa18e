// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.state;

import java.util.List;
import java.util.Optional;

/** A named property of block states with its allowed values; a value is written as its toString. */
public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected Property(String name, List<T> values) {
		this.name = name;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	public List<T> getAllowedValues() {
		return values;
	}

	public Optional<T> parseValue(String value) {
		return values.stream().filter(v -> v.toString().equals(value)).findFirst();
	}
}
