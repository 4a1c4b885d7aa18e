/*
 * Registers a sword named fly_swatter the same way as fairy_sword. Its tier returns 100 and -0.2f
 * where that one returns 1526 and 5.2f, and it passes -0.5f in place of -2.1f.
 */
package net.tordazo.torument.item;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;

@TorumentModElements.ModElement.Tag
public class FlySwatterItem extends TorumentModElements.ModElement {
	@ObjectHolder("torument:fly_swatter")
	public static final Item item = null;

	public FlySwatterItem(TorumentModElements instance) {
		super(instance, 30);

	}

	@Override
	public void initElements() {
		// The supplier defers construction, so TorumentItemGroup.tab must be assigned before the
		// supplier is called, or a null tab is passed to the properties instead.
		elements.items.add(() -> (new SwordItem(new IItemTier() {
			public int func_200926_a() {
				return 100;
			}

			public float func_200928_b() {
				return 4f;
			}

			public float func_200929_c() {
				return -0.2f;
			}

			public int func_200925_d() {
				return 1;
			}

			public int func_200927_e() {
				return 2;
			}

			public Ingredient func_200924_f() {
				return Ingredient.field_193370_a;
			}
		}, 3, -0.5f, new Item.Properties().func_200916_a(TorumentItemGroup.tab)) {
		}).setRegistryName("fly_swatter"));
	}
}
