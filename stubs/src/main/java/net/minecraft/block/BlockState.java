// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.block;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.state.Property;

/** A block with a value for each of its properties. */
public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.values = values;
	}

	public Block func_177230_c() {
		return block;
	}

	public Material func_185904_a() {
		return block.field_149764_J;
	}

	public Collection<Property<?>> getProperties() {
		return values.keySet();
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T func_177229_b(Property<T> property) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("no property " + property.getName() + " in " + this);
		return (T) values.get(property);
	}

	/** This state with the property set to the value. */
	public <T extends Comparable<T>> BlockState with(Property<T> property, T value) {
		if (!values.containsKey(property) || !property.getAllowedValues().contains(value))
			throw new IllegalArgumentException(property.getName() + "=" + value + " is not allowed in " + this);
		// A new state object is made on every call, even for a value the property already has. The
		// game instead returns one shared instance per combination, so its states can be compared
		// with ==; here only equals, which compares values, tells two states apart.
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockState && ((BlockState) o).block == block && ((BlockState) o).values.equals(values);
	}

	@Override
	public int hashCode() {
		return block.hashCode() * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(block.toString());
		String sep = "[";
		for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
			s.append(sep).append(e.getKey().getName()).append('=').append(e.getValue());
			sep = ",";
		}
		return values.isEmpty() ? s.toString() : s.append(']').toString();
	}
}
