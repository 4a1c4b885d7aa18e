/*
 * Defines a monster-class spider mob for the mod and wires it into loading: initElements builds
 * the entity type into a static field and queues suppliers for it and its spawn egg, init defers
 * the attribute setup, and a client-side handler registered in the constructor attaches the
 * renderer. The static entity field is shared by every part, so initElements must run before the
 * attribute setup, the renderer registration and any CustomEntity built from a spawn packet. The
 * renderer draws Modelcrawler with a body texture and adds GlowingLayer, which redraws the same
 * model with an eyes texture. Modelcrawler builds its boxes through the shared addBoxHelper
 * overloads and swings its six legs in two opposing groups.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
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
public class OpticalCrawlerEntity extends TorumentModElements.ModElement {
	/**
	 * Set once in initElements and read by everything else here, including lambdas that read it
	 * when they run; it stays null until then.
	 */
	public static EntityType entity = null;
	/**
	 * Registers ModelRegisterHandler on the mod event bus as soon as this element is constructed.
	 */
	public OpticalCrawlerEntity(TorumentModElements instance) {
		super(instance, 4);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// The same CustomEntity::new reference serves as the normal factory and, through
		// setCustomClientFactory, as the packet-based one; Java picks the matching constructor for
		// each from the parameter types.
		entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new)
				.func_220321_a(0.6f, 0.9f).func_206830_a("optical_crawler").setRegistryName("optical_crawler");
		// Both suppliers read the static field when they are called, not now, so the spawn egg
		// gets whatever entity holds at that moment.
		elements.entities.add(() -> entity);
		elements.items.add(
				() -> new SpawnEggItem(entity, -7980486, -12316913, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
						.setRegistryName("optical_crawler_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Runs setupAttributes later on the deferred work queue instead of inside this handler; it
		// needs entity already set by initElements.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	/**
	 * Subscriber object for the mod bus; its one method is client-only.
	 */
	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				// Anonymous renderer: the instance initializer adds the eyes layer once per
				// renderer, and the texture method returns the same body texture for every entity.
				return new MobRenderer(renderManager, new Modelcrawler(), 0.5f) {
					{
						func_177094_a(new GlowingLayer<>(this));
					}

					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/crawler.png");
					}
				};
			});
		}
	}

	/**
	 * Starts from the MobEntity base builder, overrides four attributes with 0.3, 16, 0 and 5, and
	 * stores the built map for this entity type; each call returns the builder, which is
	 * reassigned to keep the chain going.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 16);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 5);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}
	/**
	 * Extends the vanilla spider, keeping the goals from super and adding more, with spider sounds
	 * looked up by name.
	 */
	public static class CustomEntity extends SpiderEntity {
		/**
		 * Client-side constructor reached through the custom client factory; the packet is not
		 * read, and the type comes from the static field.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			field_70728_aV = 4;
			func_94061_f(false);
			func_110163_bv();
		}

		/**
		 * Forge's spawning packet makes the client build the entity through the custom client
		 * factory registered in initElements.
		 */
		@Override
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// The spider's own goals are added first, then these; a smaller number means higher
			// priority, so melee at speed 1.2 outranks wandering, and avoiding
			// SnakeEntity.CustomEntity within 6 blocks ranks between wandering and looking around.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new RandomWalkingGoal(this, 1));
			this.field_70714_bg.func_75776_a(3, new AvoidEntityGoal(this, SnakeEntity.CustomEntity.class, 6, 1, 1.2));
			this.field_70715_bh.func_75776_a(4, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(5, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(6, new SwimGoal(this));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			return false;
		}

		@Override
		public SoundEvent func_184639_G() {
			// A path with no namespace resolves to minecraft, and the registry lookup runs again
			// on every call.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.spider.ambient"));
		}

		@Override
		public void func_180429_a(BlockPos pos, BlockState blockIn) {
			this.func_184185_a(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.spider.step")), 0.15f, 1);
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.spider.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.spider.death"));
		}
	}
	/**
	 * Generic over any entity and model, so it fits the raw MobRenderer it is added to.
	 */
	@OnlyIn(Dist.CLIENT)
	private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
		public GlowingLayer(IEntityRenderer<T, M> er) {
			super(er);
		}

		@Override
		public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing,
				float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
			// Gets a buffer for a render type built from the eyes texture, then draws the parent
			// renderer's model into it with all four colour factors at 1.0.
			IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("torument:textures/crawlers_eyes.png")));
			// rendered at full brightness so the eyes glow
			this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
		}
	}
	public static class Modelcrawler extends EntityModel<Entity> {
		private final ModelRenderer head;
		private final ModelRenderer body;
		private final ModelRenderer big_body;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;
		private final ModelRenderer leg4;
		private final ModelRenderer leg5;

		public Modelcrawler() {
			field_78090_t = 48;
			field_78089_u = 48;
			head = new ModelRenderer(this);
			// Head and body share the pivot (0, 17, -3); the head box spans z -6 to 0 in front of
			// it, the body boxes z 0 to 4 and 4 to 8 behind.
			head.func_78793_a(0.0F, 17.0F, -3.0F);
			addBoxHelper(head, 0, 14, -3.0F, -3.0F, -6.0F, 6, 6, 6, 0.0F, false);
			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 17.0F, -3.0F);
			// -0.1745 rad is about -10 degrees; big_body's 0.3491 rad further down is about 20
			// degrees.
			setRotationAngle(body, -0.1745F, 0.0F, 0.0F);
			addBoxHelper(body, 20, 22, -2.0F, -2.0F, 0.0F, 4, 5, 4, 0.0F, false);
			addBoxHelper(body, 24, 0, -2.0F, -1.0F, 4.0F, 4, 4, 4, 0.0F, false);
			big_body = new ModelRenderer(this);
			// big_body's pivot z of 8 matches where the second body box ends (4 + 4).
			big_body.func_78793_a(0.0F, 0.0F, 8.0F);
			setRotationAngle(big_body, 0.3491F, 0.0F, 0.0F);
			body.func_78792_a(big_body);
			addBoxHelper(big_body, 0, 0, -4.0F, -3.0F, 0.0F, 8, 6, 8, 0.0F, false);
			leg0 = new ModelRenderer(this);
			// Even legs pivot at x 2 with boxes from x 0 to 6, odd legs at x -2 with boxes from -6
			// to 0, with opposite z rotations of 0.9599 rad (about 55 degrees); the pairs sit at z
			// -2, 1 and 4, three units apart.
			leg0.func_78793_a(2.0F, 19.0F, -2.0F);
			setRotationAngle(leg0, 0.0F, 0.0F, 0.9599F);
			addBoxHelper(leg0, 24, 18, 0.0F, -1.0F, -1.0F, 6, 2, 2, 0.0F, false);
			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(-2.0F, 19.0F, -2.0F);
			setRotationAngle(leg1, 0.0F, 0.0F, -0.9599F);
			addBoxHelper(leg1, 18, 14, -6.0F, -1.0F, -1.0F, 6, 2, 2, 0.0F, false);
			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(2.0F, 19.0F, 1.0F);
			setRotationAngle(leg2, 0.0F, 0.0F, 0.9599F);
			addBoxHelper(leg2, 24, 18, 0.0F, -1.0F, -1.0F, 6, 2, 2, 0.0F, false);
			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(-2.0F, 19.0F, 1.0F);
			setRotationAngle(leg3, 0.0F, 0.0F, -0.9599F);
			addBoxHelper(leg3, 18, 14, -6.0F, -1.0F, -1.0F, 6, 2, 2, 0.0F, false);
			leg4 = new ModelRenderer(this);
			leg4.func_78793_a(2.0F, 19.0F, 4.0F);
			setRotationAngle(leg4, 0.0F, 0.0F, 0.9599F);
			addBoxHelper(leg4, 24, 18, 0.0F, -1.0F, -1.0F, 6, 2, 2, 0.0F, false);
			leg5 = new ModelRenderer(this);
			leg5.func_78793_a(-2.0F, 19.0F, 4.0F);
			setRotationAngle(leg5, 0.0F, 0.0F, -0.9599F);
			addBoxHelper(leg5, 18, 14, -6.0F, -1.0F, -1.0F, 6, 2, 2, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green,
				float blue, float alpha) {
			// big_body is not drawn directly here; it was passed to body in the constructor.
			head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg4.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg5.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		/**
		 * Writes the three rotation fields for x, y and z; the head code below shows they hold
		 * radians.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Angles arrive in degrees; dividing by 180/pi converts them, so a yaw of 90 becomes
			// about 1.571.
			head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Legs 0, 1, 4 and 5 take the negated cosine and legs 2 and 3 the plain one, so the
			// middle pair swings against the front and back pairs. With cos(limbSwing) = 1 and limbSwingAmount = 0.5
			// the outer legs get -0.5 and the middle legs +0.5.
			leg0.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			leg1.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			leg4.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			leg5.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			leg2.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
			leg3.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta,
			boolean mirror) {
		// The flag is set before the box is added and stays set on the renderer afterwards,
		// carrying over to later boxes.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}
}
