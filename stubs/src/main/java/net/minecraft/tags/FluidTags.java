// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.tags;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.util.ResourceLocation;

public class FluidTags {
	public static final ITag.INamedTag<Fluid> field_206959_a = new ITag.Named<>(new ResourceLocation("water"), Fluids.WATER);
}
