// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

/** The game's own items that the mod names. */
public class Items {
	public static final Item field_151123_aH = item("slime_ball");
	public static final Item field_151016_H = item("gunpowder");
	public static final Item field_151114_aO = item("glowstone_dust");

	private static Item item(String name) {
		return new Item(new Item.Properties()).setRegistryName(new ResourceLocation(name));
	}
}
