/*
 * Registers a block with the id torument:pearl_block and a BlockItem that places it, shown in the
 * mod's creative tab. initElements queues a supplier for each. The item supplier reads the static
 * block field, which Forge's ObjectHolder fills only after the block is registered. The block's
 * loot override falls back to the block itself when the normal result is empty.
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
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

@TorumentModElements.ModElement.Tag
public class PearlBlockBlock extends TorumentModElements.ModElement {
	/**
	 * Declared null; Forge injects the registered block here, and the BlockItem and its registry
	 * name both read this field.
	 */
	@ObjectHolder("torument:pearl_block")
	public static final Block block = null;

	public PearlBlockBlock(TorumentModElements instance) {
		super(instance, 56);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 10f)
					.func_235838_a_(state -> 0).harvestLevel(1).harvestTool(ToolType.PICKAXE));
			setRegistryName("pearl_block");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// The superclass result is kept whenever it has anything in it; only an empty list
			// falls through, and then exactly one stack of this block is returned.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
