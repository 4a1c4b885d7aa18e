// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraftforge.registries;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block.class);
	public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.class);
	public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>(EntityType.class);
	/** Answers every minecraft: sound (the game's built-in sounds) besides the registered ones. */
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<SoundEvent>(SoundEvent.class) {
		@Override
		public SoundEvent getValue(ResourceLocation key) {
			SoundEvent sound = super.getValue(key);
			if (sound == null && key.getNamespace().equals("minecraft"))
				register(sound = new SoundEvent(key).setRegistryName(key));
			return sound;
		}
	};

	/** The registries in the order the loader posts their Register events. */
	public static final List<IForgeRegistry<?>> ORDER = Arrays.asList(BLOCKS, ITEMS, ENTITIES);
}
