/*
 * Defines a fence block and registers it, with an item, through suppliers on the mod's element
 * lists. The item supplier reads the Forge-injected static block field, so it needs the block
 * registered first. The block overrides the neighbour-connection test to join fences of the same
 * material and suitable fence gates. The drop override falls back to one fence item when the
 * parent yields nothing.
 */
package net.tordazo.torument.block;

import java.util.Collections;
import java.util.List;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.Direction;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

@TorumentModElements.ModElement.Tag
public class BlaziumFenceBlock extends TorumentModElements.ModElement {
	/**
	 * Forge injects this after the block registers. It is null before then.
	 */
	@ObjectHolder("torument:blazium_fence")
	public static final Block block = null;
	public BlaziumFenceBlock(TorumentModElements instance) {
		super(instance, 132);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Reads the injected field when the supplier runs, so it must follow block registration.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	public static class CustomBlock extends FenceBlock {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f).func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.AXE));
			setRegistryName("blazium_fence");
		}

		/**
		 * Decides whether this fence links to a neighbour with the given state on the given face.
		 */
		public boolean func_220111_a(BlockState state, boolean checkattach, Direction face) {
			// The neighbour counts as a matching fence only if it is a FenceBlock and its material
			// equals this block's field_149764_J.
			boolean sameFence = state.func_177230_c() instanceof FenceBlock && state.func_185904_a() == field_149764_J;
			// Gates only count when FenceGateBlock's own check passes for this face.
			boolean fenceGate = state.func_177230_c() instanceof FenceGateBlock && FenceGateBlock.func_220253_a(state, face);
			// Because && binds tighter than ||, this reads (!func_220073_a(block) && checkattach)
			// || sameFence || fenceGate. For example, with checkattach false a neighbouring gate
			// still connects if fenceGate is true.
			return !func_220073_a(state.func_177230_c()) && checkattach || sameFence || fenceGate;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// Fallback of one fence when the parent returns an empty list.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
