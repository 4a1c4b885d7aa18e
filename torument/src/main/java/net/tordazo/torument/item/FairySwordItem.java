/*
 * Registers a sword named fairy_sword, built from an anonymous tier that returns fixed values.
 * initElements only queues a supplier, so the sword and its read of TorumentItemGroup.tab are
 * created when that supplier is called.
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
public class FairySwordItem extends TorumentModElements.ModElement {
	@ObjectHolder("torument:fairy_sword")
	public static final Item item = null;

	public FairySwordItem(TorumentModElements instance) {
		super(instance, 33);

	}

	@Override
	public void initElements() {
		// SwordItem takes the tier, then 3 and -2.1f as its damage and speed modifiers; the empty
		// braces after the arguments make an anonymous subclass that adds nothing.
		elements.items.add(() -> (new SwordItem(new IItemTier() {
			public int func_200926_a() {
				return 1526;
			}

			public float func_200928_b() {
				return 4f;
			}

			public float func_200929_c() {
				return 5.2f;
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
		}, 3, -2.1f, new Item.Properties().func_200916_a(TorumentItemGroup.tab)) {
		}).setRegistryName("fairy_sword"));
	}
}
