/*
 * Creates an ItemGroup labelled tabtorument and publishes it in the static tab field, which every
 * item element in this package passes to its properties.
 */
package net.tordazo.torument.itemgroup;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.item.FairyDustItem;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@TorumentModElements.ModElement.Tag
public class TorumentItemGroup extends TorumentModElements.ModElement {
	public static ItemGroup tab;

	public TorumentItemGroup(TorumentModElements instance) {
		super(instance, 9);

	}

	@Override
	public void initElements() {
		tab = new ItemGroup("tabtorument") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				// FairyDustItem.item is read at call time, so it must already be injected; before
				// that, the stack is built from null.
				return new ItemStack(FairyDustItem.item, 1);
			}

			@OnlyIn(Dist.CLIENT)
			public boolean hasSearchBar() {
				return false;
			}
		};
	}
}
