/*
 * Defines a flower-type plant block, registered with its item through suppliers on the mod's
 * element lists, and on the client gives the block a render layer. The item supplier and
 * clientLoad both read the static block field that Forge injects after registration, so they need
 * the block registered first. The block reports fixed fire values for every face. It declares the
 * Nether plant type, which Forge consults when checking whether soil can hold the plant. It also
 * uses the same drop fallback as the mod's other blocks: one of itself when the parent yields
 * nothing.
 */
package net.tordazo.torument.block;

import java.util.Collections;
import java.util.List;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowerBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.potion.Effects;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

@TorumentModElements.ModElement.Tag
public class BlaziumFungusBlock extends TorumentModElements.ModElement {
	/**
	 * Null until Forge injects the registered block.
	 */
	@ObjectHolder("torument:blazium_fungus")
	public static final Block block = null;
	public BlaziumFungusBlock(TorumentModElements instance) {
		super(instance, 134);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// The supplier reads block when invoked, so it has to run after block registration.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only; reads the injected block, so it must run after registration.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class BlockCustomFlower extends FlowerBlock {
		public BlockCustomFlower() {
			// FlowerBlock's first two arguments are passed straight through to the parent;
			// hardness and resistance are both 0.
			super(Effects.field_76443_y, 0, AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_200947_a(SoundType.field_235580_B_).func_200948_a(0, 0).func_235838_a_(s -> 0));
			setRegistryName("blazium_fungus");
		}

		/**
		 * Forge asks this how readily the block catches fire. It returns 100 for every state,
		 * position and face.
		 */
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 100;
		}

		/**
		 * Returns 60 for every face, so fire spreads from it at the same rate whichever side is
		 * burning.
		 */
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 60;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// One of this block when no loot table supplied drops.
			return Collections.singletonList(new ItemStack(this, 1));
		}

		/**
		 * Returns NETHER for every position. Forge soil checks use this plant type to decide which
		 * blocks can sustain it.
		 */
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			return PlantType.NETHER;
		}
	}
}
