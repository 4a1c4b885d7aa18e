/*
 * Defines an edible item named cooked_frog_leg. initElements queues a supplier for the nested
 * FoodItemCustom, whose constructor reads TorumentItemGroup.tab, so that supplier must not run
 * before TorumentItemGroup.initElements has assigned the tab.
 */
package net.tordazo.torument.item;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.item.UseAction;
import net.minecraftforge.registries.ObjectHolder;

@TorumentModElements.ModElement.Tag
public class CookedFrogLegItem extends TorumentModElements.ModElement {
	/**
	 * Forge fills this null field with the registered item, so the key must match torument: plus
	 * the name set in the constructor below, or the field stays null.
	 */
	@ObjectHolder("torument:cooked_frog_leg")
	public static final Item item = null;

	public CookedFrogLegItem(TorumentModElements instance) {
		super(instance, 54);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new FoodItemCustom());
	}

	public static class FoodItemCustom extends Item {
		public FoodItemCustom() {
			super(new Item.Properties().func_200916_a(TorumentItemGroup.tab).func_200917_a(64).func_208103_a(Rarity.COMMON).func_221540_a(
					new Food.Builder().func_221456_a(4).func_221454_a(0.5f).func_221453_d()));
			setRegistryName("cooked_frog_leg");
		}

		@Override
		public UseAction func_77661_b(ItemStack itemstack) {
			return UseAction.EAT;
		}
	}
}
