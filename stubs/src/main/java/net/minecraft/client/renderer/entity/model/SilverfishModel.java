// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

/** A plain segmented stand-in: five body segments in a row on a 64x32 sheet, swaying with the limb swing. */
public class SilverfishModel<T extends Entity> extends EntityModel<T> {
	private final ModelRenderer[] segments = new ModelRenderer[5];

	public SilverfishModel() {
		for (int i = 0; i < segments.length; i++) {
			float width = i == 0 || i == segments.length - 1 ? 4.0F : 6.0F;
			segments[i] = new ModelRenderer(this);
			segments[i].func_78793_a(0.0F, 22.0F, -4.0F + i * 2.0F);
			segments[i].func_78784_a(0, i * 5).func_228303_a_(-width / 2, -2.0F, -1.0F, width, 3.0F, 2.0F, 0.0F, false);
		}
	}

	@Override
	public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		for (int i = 0; i < segments.length; i++)
			segments[i].field_78796_g = (float) Math.sin(limbSwing + i) * 0.2F * limbSwingAmount;
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		for (ModelRenderer segment : segments)
			segment.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
