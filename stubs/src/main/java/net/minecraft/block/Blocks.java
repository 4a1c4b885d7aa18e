// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's own blocks that the stand-in has, registered (with an item for those that drop) when first used. */
public class Blocks {
	public static final Block field_150350_a = register("air", Material.field_151579_a, false);
	public static final Block field_150348_b = register("stone", Material.field_151576_e, true);
	public static final Block field_196658_i = register("grass_block", Material.field_151577_b, true);
	public static final Block field_150355_j = register("water", Material.field_151586_h, false);
	public static final Block field_150425_aM = register("soul_sand", Material.field_151595_p, true);
	public static final Block field_150424_aL = register("netherrack", Material.field_151576_e, true);

	private static Block register(String name, Material material, boolean item) {
		Block block = new Block(AbstractBlock.Properties.func_200945_a(material)).setRegistryName("minecraft:" + name);
		ForgeRegistries.BLOCKS.register(block);
		if (item)
			ForgeRegistries.ITEMS.register(new BlockItem(block, new Item.Properties()).setRegistryName(block.getRegistryName()));
		return block;
	}
}
