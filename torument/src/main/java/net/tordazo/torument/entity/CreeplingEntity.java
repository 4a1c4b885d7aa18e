/*
 * Registers the creepling mob: its entity type and spawn egg, base attributes, a client renderer
 * with a four-legged model, and the mob class. The constructor subscribes ModelRegisterHandler to
 * the mod event bus, initElements fills the static entity field and queues suppliers for the type
 * and egg, and init defers setupAttributes to DeferredWorkQueue. All later steps read that static
 * field. The mob walks, looks around and swims, uses the creeper hurt sound, refuses one kind of
 * damage and adds one extra item stack to its drops on each death.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DeferredWorkQueue;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

@TorumentModElements.ModElement.Tag
public class CreeplingEntity extends TorumentModElements.ModElement {
	/**
	 * Null until initElements; the renderer, setupAttributes and the packet constructor all depend
	 * on that call having run first.
	 */
	public static EntityType entity = null;

	public CreeplingEntity(TorumentModElements instance) {
		super(instance, 46);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// setCustomClientFactory routes client creation to the packet constructor, which pairs
		// with the NetworkHooks packet returned by func_213297_N.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1f)).func_206830_a("creepling")
						.setRegistryName("creepling");
		elements.entities.add(() -> entity);
		// Both the egg and the read of entity happen when the supplier is called, not when it is
		// queued.
		elements.items.add(() -> new SpawnEggItem(entity, -10092493, -10066432,
				new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName("creepling_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Deferred rather than run inline, so entity must be set by the time the queue runs it.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Client-only; every creepling gets the same texture regardless of the entity passed,
			// with 0.5f given to MobRenderer alongside the model.
			RenderingRegistry.registerEntityRenderingHandler(entity,
					renderManager -> new MobRenderer(renderManager, new Modelcreepling(), 0.5f) {
						@Override
						public ResourceLocation func_110775_a(Entity entity) {
							return new ResourceLocation("torument:textures/creepling.png");
						}
					});
		}
	}

	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		// Four values are chained onto the base map from MobEntity.func_233666_p_, and
		// func_233813_a_ builds the map stored for entity.
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 12.0);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0.0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 0.0);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}
	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// Ignores the packet's contents and always uses the static type.
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			// Each path into the mob, server type or client packet, runs these three settings.
			super(type, world);
			field_70728_aV = 0;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// super's goals are kept; swimming is added last with 3, after walking with 1 and
			// looking with 2.
			this.field_70714_bg.func_75776_a(1, new RandomWalkingGoal(this, 1.0));
			this.field_70714_bg.func_75776_a(2, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(3, new SwimGoal(this));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			// Returns false for every distance.
			return false;
		}

		@Override
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			// super runs first so its drops are kept; one stack of Items.field_151016_H is then
			// added every time, whatever looting and recentlyHitIn are, so looting 3 still adds
			// exactly one.
			super.func_213333_a(source, looting, recentlyHitIn);
			this.func_199701_a_(new ItemStack(Items.field_151016_H, 1));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Creeper hurt sound but generic death sound; names without a namespace resolve under
			// minecraft.
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.creeper.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.generic.death"));
		}

		/**
		 * Only DamageSource.field_76379_h is rejected, compared by reference; every other source
		 * reaches super.
		 */
		public boolean func_70097_a(DamageSource source, float amount) {
			if (source == DamageSource.field_76379_h)
				return false;
			return super.func_70097_a(source, amount);
		}
	}

	/**
	 * None of the six parts is attached to another, so each one is rendered directly.
	 */
	public static class Modelcreepling extends EntityModel<Entity> {
		private final ModelRenderer head;
		private final ModelRenderer body;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;

		public Modelcreepling() {
			field_78090_t = 64;
			field_78089_u = 32;
			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 16.0F, 0.0F);
			// The head box starts at y -8 with height 8, so it reaches from -8 up to its pivot at
			// 0, and it uses texture offset (0, 0).
			addBoxHelper(head, 0, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F, false);
			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 15.0F, 0.0F);
			addBoxHelper(body, 16, 16, -4.0F, 1.0F, -2.0F, 8, 2, 4, 0.0F, false);
			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(2.0F, 18.0F, -2.0F);
			// Legs share texture offset (0, 16). Front legs (pivot z -2) start their box at z -3
			// and back legs (pivot z 2) at -1, so with depth 4 the front box spans -3 to 1 and the
			// back box -1 to 3.
			addBoxHelper(leg0, 0, 16, -2.0F, 0.0F, -3.0F, 4, 6, 4, 0.0F, false);
			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(-2.0F, 18.0F, -2.0F);
			addBoxHelper(leg1, 0, 16, -2.0F, 0.0F, -3.0F, 4, 6, 4, 0.0F, false);
			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(2.0F, 18.0F, 2.0F);
			addBoxHelper(leg2, 0, 16, -2.0F, 0.0F, -1.0F, 4, 6, 4, 0.0F, false);
			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(-2.0F, 18.0F, 2.0F);
			addBoxHelper(leg3, 0, 16, -2.0F, 0.0F, -1.0F, 4, 6, 4, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			// Each part is drawn on its own with identical light, overlay and colour arguments.
			head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Dividing by 180/π turns degrees into radians: a netHeadYaw of 90 gives 90 / 57.2958
			// ≈ 1.5708.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			// headPitch goes into field_78795_f the same way, so only the head follows the look
			// angles while the body stays fixed.
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Legs 0 and 2 (x 2) share the -1 sign and legs 1 and 3 (x -2) share +1. Legs on one
			// side swing together and the two sides swing opposite, and limbSwingAmount = 0 leaves all four at
			// 0.
			this.leg0.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			// Worked case: with a func_76134_b result of 0.5 and limbSwingAmount 1, legs 0 and 2
			// get -0.5 and legs 1 and 3 get 0.5.
			this.leg1.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			this.leg2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.leg3.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
		}
	}
	/**
	 * Client-only; in this file only Modelcreepling's constructor calls it, and that model is
	 * built only in registerModels.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texOffX, int texOffY, float x, float y,
			float z, int dx, int dy, int dz, float delta) {
		// Passes the renderer's current field_78809_i back in, so the last flag set on that
		// renderer carries over.
		addBoxHelper(renderer, texOffX, texOffY, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texOffX, int texOffY,
			float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {
		// Stored on the renderer before func_217178_a and left set afterwards; each call in this
		// file passes false.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texOffX, texOffY);
	}

}
