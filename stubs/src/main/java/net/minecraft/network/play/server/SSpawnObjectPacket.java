// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.network.IPacket;

/** The plain spawn packet: the client builds the copy through the type's own factory. */
public class SSpawnObjectPacket implements IPacket<Object> {
	private final EntityType<?> type;
	private final int id;

	public SSpawnObjectPacket(Entity entity) {
		this.type = entity.func_200600_R();
		this.id = entity.func_145782_y();
	}

	public EntityType<?> getType() {
		return type;
	}

	public int getEntityID() {
		return id;
	}
}
