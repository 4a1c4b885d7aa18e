// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package com.mojang.blaze3d.matrix;

/** The pose stack handed through a render; the stand-in draws no positions, so it is only passed along. */
public class MatrixStack {
}
