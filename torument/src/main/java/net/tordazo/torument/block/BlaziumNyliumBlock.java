/*
 * Defines a solid, shovel-harvested block and registers it with its item through suppliers on the
 * mod's element lists. The item supplier reads the static block field that Forge injects after
 * registration, so block registration must come first. When the parent's drop computation yields
 * nothing, the fallback is a vanilla block rather than this block itself.
 */
package net.tordazo.torument.block;

import java.util.Collections;
import java.util.List;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

@TorumentModElements.ModElement.Tag
public class BlaziumNyliumBlock extends TorumentModElements.ModElement {
	/**
	 * Forge injects the block here after registration; it starts as null.
	 */
	@ObjectHolder("torument:blazium_nylium")
	public static final Block block = null;
	public BlaziumNyliumBlock(TorumentModElements instance) {
		super(instance, 120);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Must run after block registration, because it dereferences block.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_235579_A_).func_200948_a(1f, 10f).func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.SHOVEL));
			setRegistryName("blazium_nylium");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty parent result, such as one from a loot table, is returned unchanged.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// The fallback is one Blocks.field_150424_aL, not this block. Without loot-table
			// drops, breaking it therefore never gives back the block itself.
			return Collections.singletonList(new ItemStack(Blocks.field_150424_aL, 1));
		}
	}
}
