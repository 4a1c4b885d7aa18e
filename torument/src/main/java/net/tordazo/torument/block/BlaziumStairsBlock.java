/*
 * Defines a stairs block and registers it with its item through suppliers on the mod's element
 * lists. The item supplier reads the static block field that Forge injects, so block registration
 * must happen first. The stairs are built from the default state of a separate, freshly
 * constructed block, while the stairs' own material, sound and tool settings come from a second
 * properties chain. The drop fallback returns one of itself.
 */
package net.tordazo.torument.block;

import java.util.Collections;
import java.util.List;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.StairsBlock;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

@TorumentModElements.ModElement.Tag
public class BlaziumStairsBlock extends TorumentModElements.ModElement {
	/**
	 * Forge fills this in after registration; before that it is null.
	 */
	@ObjectHolder("torument:blazium_stairs")
	public static final Block block = null;
	public BlaziumStairsBlock(TorumentModElements instance) {
		super(instance, 131);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The supplier dereferences block, so it has to run after block registration.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	public static class CustomBlock extends StairsBlock {
		public CustomBlock() {
			// The first argument is the default state of a new Block built here and kept only for
			// the parent's base state. It uses its own material and strength, separate from the
			// second properties chain that configures these stairs.
			super(new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200948_a(1f, 10f)).func_176223_P(), AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f).func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.AXE));
			setRegistryName("blazium_stairs");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// With no parent drops, breaking any stair state yields one stairs item.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
