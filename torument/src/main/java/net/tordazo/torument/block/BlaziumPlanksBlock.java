/*
 * Defines a plain axe-harvested block and registers it with its item through suppliers on the
 * mod's element lists. The item supplier reads the Forge-injected static block field, so the block
 * must be registered first. The only behaviour beyond the properties is a drop fallback: it
 * returns one of itself when the parent's computed drops are empty.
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
public class BlaziumPlanksBlock extends TorumentModElements.ModElement {
	/**
	 * Stays null until Forge injects the registered block.
	 */
	@ObjectHolder("torument:blazium_planks")
	public static final Block block = null;
	public BlaziumPlanksBlock(TorumentModElements instance) {
		super(instance, 126);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Dereferences block when invoked, so it must run after the block registry is processed.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f).func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.AXE));
			setRegistryName("blazium_planks");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The parent's drops take priority; the fallback below only applies when they are
			// empty.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// One planks item is returned, whatever the block state.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
