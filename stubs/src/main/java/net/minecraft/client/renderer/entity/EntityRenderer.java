// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class EntityRenderer<T extends Entity> {
	private float shadowSize;

	protected EntityRenderer(EntityRendererManager manager) {
	}

	/** getEntityTexture; declared only here (raw renderer subclasses override it as func_110775_a(Entity)). */
	public abstract ResourceLocation func_110775_a(T entity);

	/** Draws the entity once into the buffer; a plain entity renderer draws nothing of its own. */
	public void render(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
	}

	public float getShadowSize() {
		return shadowSize;
	}

	protected void setShadowSize(float shadowSize) {
		this.shadowSize = shadowSize;
	}
}
