// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.client.renderer.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

/** A model part: a pivot, rotation angles, its boxes and its child parts, drawn together. */
public class ModelRenderer {
	/** rotateAngleX, rotateAngleY, rotateAngleZ in radians. */
	public float field_78795_f;
	public float field_78796_g;
	public float field_78808_h;
	/** mirror: boxes added from now on are mirrored. */
	public boolean field_78809_i;
	private float pivotX, pivotY, pivotZ;
	private int textureOffsetU, textureOffsetV;
	private final List<Box> boxes = new ArrayList<>();
	private final List<ModelRenderer> children = new ArrayList<>();

	/** One box of a part, in model units, with its texture offset. */
	public static class Box {
		public final float x, y, z, width, height, depth, delta;
		public final int textureU, textureV;
		public final boolean mirror;

		Box(float x, float y, float z, float width, float height, float depth, float delta, int textureU, int textureV, boolean mirror) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.width = width;
			this.height = height;
			this.depth = depth;
			this.delta = delta;
			this.textureU = textureU;
			this.textureV = textureV;
			this.mirror = mirror;
		}
	}

	public ModelRenderer(Model model) {
		model.addPart(this);
	}

	/** setRotationPoint */
	public void func_78793_a(float x, float y, float z) {
		pivotX = x;
		pivotY = y;
		pivotZ = z;
	}

	/** addChild */
	public void func_78792_a(ModelRenderer child) {
		children.add(child);
	}

	/** setTextureOffset, for the boxes added after it. */
	public ModelRenderer func_78784_a(int u, int v) {
		textureOffsetU = u;
		textureOffsetV = v;
		return this;
	}

	/** addBox at the current texture offset. */
	public ModelRenderer func_228303_a_(float x, float y, float z, float width, float height, float depth, float delta, boolean mirror) {
		boxes.add(new Box(x, y, z, width, height, depth, delta, textureOffsetU, textureOffsetV, mirror));
		return this;
	}

	/** addBox with a part name and its own texture offset; mirrored as the part's mirror flag says. */
	public ModelRenderer func_217178_a(String partName, float x, float y, float z, int width, int height, int depth, float delta, int texU, int texV) {
		func_78784_a(texU, texV);
		boxes.add(new Box(x, y, z, width, height, depth, delta, texU, texV, field_78809_i));
		return this;
	}

	/** render: the part's boxes (six faces each), then its children, in the part's pose. */
	public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		if (boxes.isEmpty() && children.isEmpty())
			return;
		matrixStack.push();
		for (int i = 0; i < boxes.size(); i++)
			for (int face = 0; face < 6; face++)
				buffer.addFace(packedLight, packedOverlay, red, green, blue, alpha);
		for (ModelRenderer child : children)
			child.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		matrixStack.pop();
	}

	/** render in white, fully opaque. */
	public void func_228308_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay) {
		func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	public List<Box> boxes() {
		return Collections.unmodifiableList(boxes);
	}

	public List<ModelRenderer> children() {
		return Collections.unmodifiableList(children);
	}

	/** The rotation point (pivot) x, y, z. */
	public float[] pivot() {
		return new float[] {pivotX, pivotY, pivotZ};
	}
}
