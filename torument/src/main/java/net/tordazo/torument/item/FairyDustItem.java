/*
 * Declares the fairy dust item as a mod element with sort id 34. Its initElements queues a
 * supplier that builds ItemCustom when TorumentMod handles item registration, and Forge then fills
 * the ObjectHolder field with the object registered as torument:fairy_dust.
 */
package net.tordazo.torument.item;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.item.Item;
import net.minecraft.item.Rarity;
import net.minecraftforge.registries.ObjectHolder;

@TorumentModElements.ModElement.Tag
public class FairyDustItem extends TorumentModElements.ModElement {
	@ObjectHolder("torument:fairy_dust")
	public static final Item item = null;

	public FairyDustItem(TorumentModElements instance) {
		super(instance, 34);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}

	public static class ItemCustom extends Item {
		public ItemCustom() {
			super(new Item.Properties().func_200916_a(TorumentItemGroup.tab).func_200917_a(64).func_208103_a(Rarity.COMMON));
			setRegistryName("fairy_dust");
		}
	}
}
