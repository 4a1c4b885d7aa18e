// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.tags;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public interface ITag<T> {
	/** contains */
	boolean func_230235_a_(T value);

	interface INamedTag<T> extends ITag<T> {
	}

	/** A named tag holding a fixed list of values. */
	class Named<T> implements INamedTag<T> {
		private final ResourceLocation name;
		private final List<T> values;

		@SafeVarargs
		public Named(ResourceLocation name, T... values) {
			this.name = name;
			this.values = Arrays.asList(values);
		}

		@Override
		public boolean func_230235_a_(T value) {
			return values.contains(value);
		}

		@Override
		public String toString() {
			return "#" + name;
		}
	}
}
