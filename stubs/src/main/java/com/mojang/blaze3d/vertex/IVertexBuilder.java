// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package com.mojang.blaze3d.vertex;

/** Takes what a render draws. The stand-in draws whole faces (four vertices each) instead of single vertices. */
public interface IVertexBuilder {
	void addFace(int packedLight, int packedOverlay, float red, float green, float blue, float alpha);
}
