// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

/** Handed to every renderer it builds; tells the light an entity is drawn in. */
public class EntityRendererManager {
	/** The light at the entity packed as block light << 4 | sky light << 20: the world's light is sky light, with no block light. */
	public int getPackedLight(Entity entity) {
		return entity.field_70170_p.light << 20;
	}
}
