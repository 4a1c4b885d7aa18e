/*
 * Defines the shrimp_food item with the same builder values as the frog leg items, 4 and 0.5f, and
 * EAT as its use action for every stack.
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
public class ShrimpFoodItem extends TorumentModElements.ModElement {
	/**
	 * Forge sets this field once torument:shrimp_food is registered; renaming the item in the
	 * constructor without changing this key leaves it null.
	 */
	@ObjectHolder("torument:shrimp_food")
	public static final Item item = null;

	public ShrimpFoodItem(TorumentModElements instance) {
		super(instance, 12);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new FoodItemCustom());
	}

	public static class FoodItemCustom extends Item {
		public FoodItemCustom() {
			super(new Item.Properties().func_200916_a(TorumentItemGroup.tab).func_200917_a(64).func_208103_a(Rarity.COMMON).func_221540_a(
					new Food.Builder().func_221456_a(4).func_221454_a(0.5f).func_221453_d()));
			setRegistryName("shrimp_food");
		}

		@Override
		public UseAction func_77661_b(ItemStack itemstack) {
			return UseAction.EAT;
		}
	}
}
