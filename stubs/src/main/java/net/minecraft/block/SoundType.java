// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.block;

/** The sounds of a block, by name. */
public final class SoundType {
	public static final SoundType field_185848_a = new SoundType("wood");
	public static final SoundType field_185851_d = new SoundType("stone");
	public static final SoundType field_185852_e = new SoundType("metal");
	public static final SoundType field_222474_u = new SoundType("nether_wart");
	public static final SoundType field_235602_z_ = new SoundType("hyphae");
	public static final SoundType field_235579_A_ = new SoundType("nylium");
	public static final SoundType field_235580_B_ = new SoundType("fungus");
	private final String name;

	private SoundType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
