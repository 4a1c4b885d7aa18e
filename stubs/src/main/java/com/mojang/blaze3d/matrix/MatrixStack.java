// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package com.mojang.blaze3d.matrix;

/** The pose stack handed through a render; the stand-in keeps only its depth (no transforms are drawn). */
public class MatrixStack {
	private int depth;

	public void push() {
		depth++;
	}

	public void pop() {
		if (depth == 0)
			throw new IllegalStateException("pop of an empty pose stack");
		depth--;
	}

	/** 0 when every push has been popped. */
	public int depth() {
		return depth;
	}
}
