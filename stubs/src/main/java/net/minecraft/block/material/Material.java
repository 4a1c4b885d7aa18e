// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.block.material;

/** What a block is made of, by name. */
public final class Material {
	public static final Material field_151579_a = new Material("air", false);
	public static final Material field_151577_b = new Material("organic");
	public static final Material field_151575_d = new Material("wood");
	public static final Material field_151576_e = new Material("rock");
	public static final Material field_151573_f = new Material("iron");
	public static final Material field_151586_h = new Material("water", false);
	public static final Material field_151585_k = new Material("plants", false);
	public static final Material field_151595_p = new Material("sand");
	public static final Material field_237214_y_ = new Material("nether_wood");
	public static final Material field_242934_h = new Material("nether_plants", false);
	private final String name;
	private final boolean solid;

	private Material(String name) {
		this(name, true);
	}

	private Material(String name, boolean solid) {
		this.name = name;
		this.solid = solid;
	}

	/** isSolid: air, water and plants are not. */
	public boolean func_76220_a() {
		return solid;
	}

	@Override
	public String toString() {
		return name;
	}
}
