/*
 * Defines the maggot_food item. It matches the frog leg items except that the food builder
 * receives 0.3f instead of 0.5f, a value it shares with worm_food.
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
public class MaggotFoodItem extends TorumentModElements.ModElement {
	@ObjectHolder("torument:maggot_food")
	public static final Item item = null;

	public MaggotFoodItem(TorumentModElements instance) {
		super(instance, 94);
	}

	@Override
	public void initElements() {
		// Only a supplier is queued here. Each call builds a new item, and its constructor reads
		// TorumentItemGroup.tab, which must already be set.
		elements.items.add(() -> new FoodItemCustom());
	}

	public static class FoodItemCustom extends Item {
		public FoodItemCustom() {
			super(new Item.Properties().func_200916_a(TorumentItemGroup.tab).func_200917_a(64).func_208103_a(Rarity.COMMON).func_221540_a(
					new Food.Builder().func_221456_a(4).func_221454_a(0.3f).func_221453_d()));
			setRegistryName("maggot_food");
		}

		@Override
		public UseAction func_77661_b(ItemStack itemstack) {
			return UseAction.EAT;
		}
	}
}
