/*
 * Registers a stone-type ore block that needs a pickaxe at harvest level 1, plus a block item for
 * it in the mod's creative tab. Registration is deferred through suppliers in initElements. The
 * item supplier depends on the static holder being filled by Forge once the block is registered.
 * Breaking the block returns the loot table's drops, or one magmatite ingot when the table yields
 * none.
 */
package net.tordazo.torument.block;

import java.util.Collections;
import java.util.List;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.item.MagmatiteIngotItem;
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
public class MagmatiteOreBlock extends TorumentModElements.ModElement {
	/**
	 * Null until Forge binds the "torument:magmatite_ore" block here after registration.
	 */
	@ObjectHolder("torument:magmatite_ore")
	public static final Block block = null;

	public MagmatiteOreBlock(TorumentModElements instance) {
		super(instance, 121);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The block item reuses the ore's registry name, so the block must be registered before
		// this supplier is called.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			// Hardness and resistance match the other magmatite blocks. The lambda passed to
			// func_235838_a_ returns 0 for every block state.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 10f)
					.func_235838_a_((bs) -> {
						return 0;
					}).harvestLevel(1).harvestTool(ToolType.PICKAXE));
			setRegistryName("magmatite_ore");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// When super yields nothing, the fallback is one MagmatiteIngotItem.item rather than
			// the ore itself. That holder must already be set by the time the block breaks.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Example: if the loot table drops the ore, that list is returned and no ingot is
			// added.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(MagmatiteIngotItem.item, 1));
		}

	}

}
