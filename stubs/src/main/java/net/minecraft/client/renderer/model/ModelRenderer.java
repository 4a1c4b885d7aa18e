// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.client.renderer.model;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

/** A model part: rotation angles, its boxes and its child parts, drawn together. */
public class ModelRenderer {
	/** rotateAngleX, rotateAngleY, rotateAngleZ in radians. */
	public float field_78795_f;
	public float field_78796_g;
	public float field_78808_h;
	/** mirror: boxes added from now on are mirrored. */
	public boolean field_78809_i;
	private int boxes;
	private final List<ModelRenderer> children = new ArrayList<>();

	public ModelRenderer(Model model) {
		model.addPart(this);
	}

	/** setRotationPoint: the stand-in draws no positions, so the pivot is not kept. */
	public void func_78793_a(float x, float y, float z) {
	}

	/** addChild */
	public void func_78792_a(ModelRenderer child) {
		children.add(child);
	}

	/** setTextureOffset, for the boxes added after it; the stand-in draws no texture coordinates. */
	public ModelRenderer func_78784_a(int u, int v) {
		return this;
	}

	/** addBox */
	public ModelRenderer func_228303_a_(float x, float y, float z, float width, float height, float depth, float delta, boolean mirror) {
		boxes++;
		return this;
	}

	/** addBox with a part name and its own texture offset. */
	public ModelRenderer func_217178_a(String partName, float x, float y, float z, int width, int height, int depth, float delta, int texU, int texV) {
		boxes++;
		return this;
	}

	/** render: the part's boxes (six faces each), then its children, in the part's pose. */
	public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		for (int i = 0; i < boxes; i++)
			for (int face = 0; face < 6; face++)
				buffer.addFace(packedLight, packedOverlay, red, green, blue, alpha);
		for (ModelRenderer child : children)
			child.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/** render in white, fully opaque. */
	public void func_228308_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay) {
		func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
