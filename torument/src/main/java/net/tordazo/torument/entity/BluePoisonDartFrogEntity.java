/*
 * Registers and runs a mod creature: initElements builds the entity type and its spawn egg, init
 * adds its attribute set and ground spawn rule, addFeatureToBiomes adds it to the jungle spawn
 * list, and the nested handler attaches a renderer on the client. The static field entity is
 * shared state that starts null and is set only in initElements, so every other registration step
 * reads whatever value that call left there. CustomEntity holds the creature's goals, sounds and
 * damage filtering, while Modelfrog builds and animates the box model that the renderer draws.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.monster.CaveSpiderEntity;
import net.minecraft.entity.monster.EndermiteEntity;
import net.minecraft.entity.monster.SilverfishEntity;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.gen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DeferredWorkQueue;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

@TorumentModElements.ModElement.Tag
public class BluePoisonDartFrogEntity extends TorumentModElements.ModElement {
	/**
	 * Raw type, null until initElements assigns it; the suppliers, spawn rules, attributes and
	 * renderer below all read this one static.
	 */
	public static EntityType entity = null;

	/**
	 * Registering this on MinecraftForge.EVENT_BUS is what lets addFeatureToBiomes receive
	 * BiomeLoadingEvent; the model handler goes on the mod bus instead.
	 */
	public BluePoisonDartFrogEntity(TorumentModElements instance) {
		super(instance, 66);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		// setCustomClientFactory pairs with the packet constructor of CustomEntity, so the client
		// can build the entity from the spawn packet sent by func_213297_N.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE)
						.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
						.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1f).func_206830_a("blue_poison_dart_frog")
						.setRegistryName("blue_poison_dart_frog"));
		// The lambdas read the static field when they are called, not when they are added, so they
		// see the type assigned just above.
		elements.entities.add(() -> entity);
		elements.items.add(() -> new SpawnEggItem(entity, -13395712, -16724941, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
				.setRegistryName("blue_poison_dart_frog_spawn_egg"));
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// ResourceLocation.equals is false for a null name, so such events return early without
		// adding anything.
		boolean biomeCriteria = false;
		if (new ResourceLocation("jungle").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// Spawners takes weight 20 and a group size from 4 to 4, so frogs come in groups of
		// exactly four.
		event.getSpawns().getSpawner(EntityClassification.CREATURE).add(new MobSpawnInfo.Spawners(entity, 20, 4, 4));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// setupAttributes is queued through DeferredWorkQueue rather than called here, so it runs
		// later in setup.
		DeferredWorkQueue.runLater(this::setupAttributes);
		// Placement is allowed only when the material found at pos.func_177977_b() equals
		// Material.field_151577_b and world.func_226659_b_(pos, 0) is above 8; a value of exactly
		// 8 rejects the spot.
		EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
				Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> (world.func_180495_p(pos.func_177977_b())
						.func_185904_a() == Material.field_151577_b && world.func_226659_b_(pos, 0) > 8));
	}

	/**
	 * Kept separate from the outer class because it is registered on the mod event bus, and its
	 * method is marked client-only.
	 */
	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				return new MobRenderer(renderManager, new Modelfrog(), 0.5f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						// Each call returns a new ResourceLocation for the same texture, so every
						// frog shares one texture whatever its state.
						return new ResourceLocation("torument:textures/blue_dart_frog.png");
					}
				};
			});
		}
	}

	private void setupAttributes() {
		// Each func_233815_a_ call returns the builder, which is reassigned so the four values
		// stack before func_233813_a_ builds the final map.
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 21);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 6);
		// Keyed by the static entity, so this must run after initElements has set it.
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}

	public static class CustomEntity extends CreatureEntity {
		/**
		 * Ignores the packet and delegates with the static type, so the client and server build
		 * the same type.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			field_70728_aV = 0;
			func_94061_f(false);
		}

		@Override
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Attack and wander goals go on field_70714_bg while the target choices go on
			// field_70715_bh, each with its own priority number from 1 to 10.
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, true));
			// FlyEntity.CustomEntity and TarantulaEntity.CustomEntity are other mod creatures,
			// listed here alongside the game's spiders, silverfish and endermites as targets.
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, FlyEntity.CustomEntity.class, false, true));
			this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, SpiderEntity.class, false, true));
			this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal(this, SilverfishEntity.class, false, true));
			this.field_70715_bh.func_75776_a(5, new NearestAttackableTargetGoal(this, TarantulaEntity.CustomEntity.class, false, true));
			this.field_70715_bh.func_75776_a(6, new NearestAttackableTargetGoal(this, EndermiteEntity.class, false, true));
			this.field_70715_bh.func_75776_a(7, new NearestAttackableTargetGoal(this, CaveSpiderEntity.class, false, true));
			this.field_70715_bh.func_75776_a(8, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(9, new RandomWalkingGoal(this, 1.0));
			this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// The sound is looked up in the Forge registry on every call rather than cached.
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.generic.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.generic.death"));
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// Sources are compared by identity, so only these two shared DamageSource instances
			// are refused; any other source, even of a similar kind, goes to super.
			if (source == DamageSource.field_76379_h)
				return false;
			if (source == DamageSource.field_76369_e)
				return false;
			return super.func_70097_a(source, amount);
		}
	}

	/**
	 * Fields are created once in the constructor; leg_scale1 and leg_scale3 are not drawn directly
	 * in func_225598_a_ but are handed to leg1 and leg3 through func_78792_a.
	 */
	public static class Modelfrog extends EntityModel<Entity> {
		private final ModelRenderer body;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg_scale1;
		private final ModelRenderer head;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;
		private final ModelRenderer leg_scale3;

		public Modelfrog() {
			field_78090_t = 64;
			field_78089_u = 64;

			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 15.0F, -4.0F);
			// The body is the only part given a fixed rotation here, tilted by -0.3491 around x.
			setRotationAngle(body, -0.3491F, 0.0F, 0.0F);
			addBoxHelper(body, 0, 0, -4.0F, -3.0F, 0.0F, 8, 6, 11, 0.0F, false);

			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(-3.0F, 18.0F, -3.0F);
			addBoxHelper(leg0, 27, 27, -1.0F, 0.0F, -1.0F, 3, 6, 3, 0.0F, false);

			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(-4.0F, 19.0F, 4.0F);
			addBoxHelper(leg1, 0, 0, -2.0F, -2.0F, -1.0F, 2, 5, 3, 0.0F, false);

			leg_scale1 = new ModelRenderer(this);
			leg_scale1.func_78793_a(0.0F, 3.0F, 0.0F);
			leg1.func_78792_a(leg_scale1);
			addBoxHelper(leg_scale1, 23, 17, -2.0F, -1.0F, -3.0F, 3, 3, 4, 0.0F, false);

			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 15.0F, -6.0F);
			addBoxHelper(head, 0, 17, -4.0F, -3.0F, -5.0F, 8, 5, 7, 0.0F, false);
			// The head carries three boxes: the main block and two 3 by 3 by 3 boxes placed at x
			// -5 and x 2, one on each side.
			addBoxHelper(head, 0, 29, -5.0F, -4.0F, -3.0F, 3, 3, 3, 0.0F, false);
			addBoxHelper(head, 27, 0, 2.0F, -4.0F, -3.0F, 3, 3, 3, 0.0F, false);

			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(2.0F, 18.0F, -3.0F);
			addBoxHelper(leg2, 27, 27, -1.0F, 0.0F, -1.0F, 3, 6, 3, 0.0F, false);

			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(4.0F, 19.0F, 4.0F);
			addBoxHelper(leg3, 0, 0, 0.0F, -2.0F, -1.0F, 2, 5, 3, 0.0F, false);

			leg_scale3 = new ModelRenderer(this);
			leg_scale3.func_78793_a(0.0F, 3.0F, 0.0F);
			leg3.func_78792_a(leg_scale3);
			// Mirrors leg_scale1 with its box moved from x -2 to x -1, matching the outward shift
			// between leg1 and leg3.
			addBoxHelper(leg_scale3, 23, 17, -1.0F, -1.0F, -3.0F, 3, 3, 4, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green,
				float blue, float alpha) {
			// Draw order is body, legs and head; the two scale parts are not passed here.
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		public void func_225597_a_(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

			this.leg0.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			// Dividing by 180 over pi turns degrees into radians, so a netHeadYaw of 90 gives
			// about 1.5708.
			this.head.field_78796_g = netHeadYaw / (180f / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180f / (float) Math.PI);
			// leg0 and leg2 use the negated product while leg1 and leg3 use the positive one, so
			// the pairs swing opposite; with func_76134_b giving 0.5 and limbSwingAmount 0.4, leg0
			// gets -0.2 and leg1 gets 0.2.
			this.leg1.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
			this.leg2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			this.leg3.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;

		}
	}

	/**
	 * Passing renderer.field_78809_i back in keeps whatever mirror flag the renderer already has.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta,
			boolean mirror) {
		// The flag is set on the renderer before the box is added and stays set afterwards, so it
		// also carries over into later calls of the shorter overload.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}
}
