/*
 * Defines the worm_food item, identical to maggot_food apart from its registry name and the number
 * 75 passed to the base constructor.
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
public class WormFoodItem extends TorumentModElements.ModElement {
	@ObjectHolder("torument:worm_food")
	public static final Item item = null;

	public WormFoodItem(TorumentModElements instance) {
		super(instance, 75);
	}

	@Override
	public void initElements() {
		// Queues a supplier rather than an item, so construction, including the read of
		// TorumentItemGroup.tab, waits until the supplier is called.
		elements.items.add(() -> new FoodItemCustom());
	}

	public static class FoodItemCustom extends Item {
		public FoodItemCustom() {
			super(new Item.Properties().func_200916_a(TorumentItemGroup.tab).func_200917_a(64).func_208103_a(Rarity.COMMON).func_221540_a(
					new Food.Builder().func_221456_a(4).func_221454_a(0.3f).func_221453_d()));
			setRegistryName("worm_food");
		}

		@Override
		public UseAction func_77661_b(ItemStack itemstack) {
			return UseAction.EAT;
		}
	}
}
