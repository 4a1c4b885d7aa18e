// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	/** No overlay: u 0 (no white flash) and v 10 (no red hurt tint), packed u | v << 16. */
	public static final int field_229196_a_ = 10 << 16;
}
