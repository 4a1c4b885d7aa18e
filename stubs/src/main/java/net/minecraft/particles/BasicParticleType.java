// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.particles;

import net.minecraft.util.ResourceLocation;

/** A particle with no options, known by its name. */
public class BasicParticleType implements IParticleData {
	private final ResourceLocation name;

	public BasicParticleType(ResourceLocation name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name.toString();
	}
}
