/*
 * Defines a door block and registers it, together with a matching item, through the mod's element
 * lists, and on the client gives the block a render layer. initElements adds suppliers rather than
 * finished objects: the block supplier builds a CustomBlock, and the item supplier reads the
 * static block field. Forge fills that field after the block is registered, so the item supplier
 * and clientLoad both depend on block registration having happened first. The drop override
 * returns nothing for the upper half. For the lower half it uses the parent's result, or one door
 * when that result is empty.
 */
package net.tordazo.torument.block;

import java.util.Collections;
import java.util.List;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

@TorumentModElements.ModElement.Tag
public class BlaziumDoorBlock extends TorumentModElements.ModElement {
	/**
	 * Forge injects the registered block into this field by its registry name. Until that
	 * injection happens the field stays null.
	 */
	@ObjectHolder("torument:blazium_door")
	public static final Block block = null;
	public BlaziumDoorBlock(TorumentModElements instance) {
		super(instance, 124);
	}

	@Override
	public void initElements() {
		// The block is only constructed when the element list's supplier is invoked, not when
		// initElements runs.
		elements.blocks.add(() -> new CustomBlock());
		// The item takes the block's registry name. Because the field is read inside the supplier,
		// it must run after the block registry has been processed or block is still null.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// This reads the injected block field, so it only works once registration is complete; the
		// annotation keeps it off dedicated servers.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends DoorBlock {
		public CustomBlock() {
			// The final call in the chain is given a predicate that returns false for every state,
			// reader and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f).func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.AXE).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			setRegistryName("blazium_door");
		}

		/**
		 * Returns true for every state, reader and position, whatever the door's open or half
		 * state.
		 */
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return true;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// only the lower half of the door drops anything
			if (state.func_177229_b(BlockStateProperties.field_208163_P) != DoubleBlockHalf.LOWER)
				return Collections.emptyList();
			// The parent's result wins whenever it is non-empty, so a loot table that supplies
			// drops fully replaces the fallback below.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// With no loot drops, breaking the lower half yields exactly one door item. Together
			// with the upper-half check, a whole door gives one item rather than two.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
