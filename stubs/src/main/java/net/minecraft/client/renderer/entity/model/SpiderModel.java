// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

/** A plain eight-legged stand-in: head, body and eight legs on a 64x32 sheet; the legs swing with the limb swing and the head follows the head yaw and pitch. */
public class SpiderModel<T extends Entity> extends EntityModel<T> {
	private final ModelRenderer head;
	private final ModelRenderer body;
	private final ModelRenderer[] legs = new ModelRenderer[8];

	public SpiderModel() {
		head = new ModelRenderer(this);
		head.func_78793_a(0.0F, 16.0F, -5.0F);
		head.func_78784_a(0, 0).func_228303_a_(-3.0F, -3.0F, -6.0F, 6.0F, 6.0F, 6.0F, 0.0F, false);
		body = new ModelRenderer(this);
		body.func_78793_a(0.0F, 16.0F, -5.0F);
		body.func_78784_a(0, 12).func_228303_a_(-5.0F, -3.0F, 0.0F, 10.0F, 6.0F, 10.0F, 0.0F, false);
		for (int i = 0; i < legs.length; i++) {
			boolean right = i % 2 == 0;
			legs[i] = new ModelRenderer(this);
			legs[i].func_78793_a(right ? -5.0F : 5.0F, 16.0F, -4.0F + i / 2 * 2.5F);
			legs[i].func_78784_a(36, 0).func_228303_a_(right ? -12.0F : 0.0F, -1.0F, -1.0F, 12.0F, 2.0F, 2.0F, 0.0F, !right);
			legs[i].field_78808_h = right ? -0.5F : 0.5F;
		}
	}

	@Override
	public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		head.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);
		head.field_78795_f = headPitch * ((float) Math.PI / 180F);
		for (int i = 0; i < legs.length; i++)
			legs[i].field_78796_g = (float) Math.sin(limbSwing + i) * 0.3F * limbSwingAmount;
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		for (ModelRenderer leg : legs)
			leg.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
