/*
 * Defines a sea slug mob as a mod element. initElements builds the entity type and a spawn egg,
 * init defers attribute registration and sets water spawn placement, and a biome hook adds spawn
 * entries to four ocean biomes. The static entity field is state shared by the renderer
 * registration, the spawn egg, the biome hook, the client-side constructor and the attribute
 * setup, so each of these depends on initElements having run first. On the client, an anonymous
 * MobRenderer draws a model made of linked head, body, segment and tail parts. The mob swims
 * through a custom movement controller and a swimmer path navigator.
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
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.passive.SquidEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.pathfinding.SwimmerPathNavigator;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.gen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.ForgeMod;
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
public class SeaSlugEntity extends TorumentModElements.ModElement {
	/**
	 * Stays null until initElements assigns it; the suppliers added there read it only when
	 * invoked, so they see the built type only if called afterwards.
	 */
	public static EntityType entity = null;

	public SeaSlugEntity(TorumentModElements instance) {
		super(instance, 71);
		// Registered on two buses: the model handler goes on the mod event bus, and this instance
		// goes on the Forge event bus so addFeatureToBiomes receives BiomeLoadingEvent.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
		MinecraftForge.EVENT_BUS.register(this);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Reads the static entity type when the event fires, so initElements must already have
			// built it; the renderer uses a fixed texture path and a shadow size of 0.5f.
			RenderingRegistry.registerEntityRenderingHandler(SeaSlugEntity.entity, renderManager -> {
				return new MobRenderer(renderManager, new Modelsea_slug(), 0.5f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/sea_slug.png");
					}
				};
			});
		}
	}

	@Override
	public void initElements() {
		// The builder chain sets velocity updates, a tracking range of 64 and an update interval
		// of 3. It also sets a client factory so that spawn packets construct CustomEntity through
		// its packet constructor.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.WATER_CREATURE)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 0.9f)).func_206830_a("sea_slug")
						.setRegistryName("sea_slug");
		elements.entities.add(() -> entity);
		// The egg is built inside a supplier, so it reads entity when the supplier runs rather
		// than when this line executes.
		elements.items.add(() -> new SpawnEggItem(entity, -14067321, -13952648,
				new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName("sea_slug_spawn_egg"));
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Unqualified names get the default minecraft namespace, so these match the vanilla ocean
		// biomes; any other biome returns before the spawn list is touched.
		boolean biomeCriteria = false;
		if (new ResourceLocation("lukewarm_ocean").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("warm_ocean").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("deep_ocean").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("ocean").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// Adds a water-creature entry with weight 20 and a group size from 4 to 4, so every group
		// spawns exactly four slugs.
		event.getSpawns().getSpawner(EntityClassification.WATER_CREATURE)
				.add(new MobSpawnInfo.Spawners(entity, 20, 4, 4));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Attribute setup is queued through DeferredWorkQueue rather than run directly; placement
		// uses the in-water type with the squid's placement predicate.
		DeferredWorkQueue.runLater(this::setupAttributes);
		EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.IN_WATER,
				Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SquidEntity::func_223365_b);
	}

	/**
	 * Client model whose parts form a chain: body_scale hangs off body and tail hangs off
	 * body_scale, each offset 6 along z from its parent.
	 */
	public static class Modelsea_slug extends EntityModel<Entity> {
		private final ModelRenderer head;
		private final ModelRenderer body;
		private final ModelRenderer body_scale;
		private final ModelRenderer tail;

		public Modelsea_slug() {
			field_78090_t = 64;
			field_78089_u = 64;

			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 21.0F, -4.0F);
			addBoxHelper(head, 0, 0, -4.0F, -3.0F, -6.0F, 9, 6, 6, 0.0F, false);

			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 21.0F, -4.0F);
			addBoxHelper(body, 0, 12, -4.0F, -2.0F, 0.0F, 9, 5, 6, 0.0F, false);
			// Eight zero-width fins spread along x from -3 to 4 share one texture region at (0,
			// 27); with no depth in x they render as flat planes.
			addBoxHelper(body, 0, 27, -1.0F, -6.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body, 0, 27, 4.0F, -6.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body, 0, 27, 3.0F, -6.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body, 0, 27, 2.0F, -6.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body, 0, 27, 1.0F, -6.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body, 0, 27, 0.0F, -6.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body, 0, 27, -2.0F, -6.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body, 0, 27, -3.0F, -6.0F, 0.0F, 0, 4, 6, 0.0F, false);

			// The 6 offset along z matches the 6-deep body box, so this segment starts where the
			// body ends; the tail below uses the same offset.
			body_scale = new ModelRenderer(this);
			body_scale.func_78793_a(0.0F, 0.0F, 6.0F);
			body.func_78792_a(body_scale);
			addBoxHelper(body_scale, 0, 23, -4.0F, -1.0F, 0.0F, 9, 4, 6, 0.0F, false);
			addBoxHelper(body_scale, 24, 17, -1.0F, -5.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body_scale, 24, 17, -2.0F, -5.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body_scale, 24, 17, -3.0F, -5.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body_scale, 24, 17, 0.0F, -5.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body_scale, 24, 17, 4.0F, -5.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body_scale, 24, 17, 3.0F, -5.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body_scale, 24, 17, 2.0F, -5.0F, 0.0F, 0, 4, 6, 0.0F, false);
			addBoxHelper(body_scale, 24, 17, 1.0F, -5.0F, 0.0F, 0, 4, 6, 0.0F, false);

			tail = new ModelRenderer(this);
			tail.func_78793_a(0.0F, 0.0F, 6.0F);
			body_scale.func_78792_a(tail);
			addBoxHelper(tail, 24, 6, -4.0F, 0.0F, 0.0F, 9, 3, 6, 0.0F, false);
			addBoxHelper(tail, 12, 29, -1.0F, -4.0F, 0.0F, 0, 4, 4, 0.0F, false);
			addBoxHelper(tail, 12, 29, -2.0F, -4.0F, 0.0F, 0, 4, 4, 0.0F, false);
			addBoxHelper(tail, 12, 29, -3.0F, -4.0F, 0.0F, 0, 4, 4, 0.0F, false);
			addBoxHelper(tail, 12, 29, 1.0F, -4.0F, 0.0F, 0, 4, 4, 0.0F, false);
			addBoxHelper(tail, 12, 29, 0.0F, -4.0F, 0.0F, 0, 4, 4, 0.0F, false);
			addBoxHelper(tail, 12, 29, 2.0F, -4.0F, 0.0F, 0, 4, 4, 0.0F, false);
			addBoxHelper(tail, 12, 29, 3.0F, -4.0F, 0.0F, 0, 4, 4, 0.0F, false);
			addBoxHelper(tail, 12, 29, 4.0F, -4.0F, 0.0F, 0, 4, 4, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			// Only head and body are drawn here; body_scale and tail are reached through the
			// func_78792_a links made in the constructor.
			head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
			// Dividing by 180/pi converts degrees to radians, so a yaw of 90 becomes about 1.571.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// All three linked parts get the same swing value, scaled by limbSwingAmount, so a
			// still slug with amount 0 gets no sway.
			this.tail.field_78796_g = MathHelper.func_76134_b(limbSwing * 1F) * -1F * limbSwingAmount;
			this.body.field_78796_g = MathHelper.func_76134_b(limbSwing * 1F) * -1F * limbSwingAmount;
			this.body_scale.field_78796_g = MathHelper.func_76134_b(limbSwing * 1F) * -1F * limbSwingAmount;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx,
			int dy, int dz, float delta) {
		// This overload keeps whatever mirror flag the renderer already holds.
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx,
			int dy, int dz, float delta, boolean mirror) {
		// The flag stays set on the renderer and applies to any box added to it later.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}

	public static class CustomEntity extends CreatureEntity {
		/**
		 * The packet is ignored; the type comes from the static field, so it must be non-null when
		 * the client spawns the entity.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			field_70728_aV = 0;
			func_94061_f(false);
			this.field_70765_h = new MovementController(this) {
				public void func_75641_c() {
					// When the fluid-tag check passes, 0.005 is added to upward velocity on every
					// tick, before any steering runs.
					if (CustomEntity.this.func_208600_a(FluidTags.field_206959_a))
						CustomEntity.this.func_213317_d(CustomEntity.this.func_213322_ci().func_72441_c(0, 0.005, 0));
					// Steering runs only in the MOVE_TO action while the navigator check is false;
					// otherwise the speed is set to zero.
					if (this.field_188491_h == MovementController.Action.MOVE_TO
							&& !CustomEntity.this.func_70661_as().func_75500_f()) {
						double dx = this.field_75646_b - CustomEntity.this.func_226277_ct_();
						double dy = this.field_75647_c - CustomEntity.this.func_226278_cu_();
						double dz = this.field_75644_d - CustomEntity.this.func_226281_cx_();
						// dy becomes the vertical share of the distance: a target 4 blocks across
						// and 3 up gives a distance of 5 and a dy of 0.6.
						dy = dy / MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
						// The target yaw is the atan2 angle of (dz, dx) in degrees minus 90,
						// passed together with the current yaw and 90 as the limit argument.
						CustomEntity.this.field_70177_z = this.func_75639_a(CustomEntity.this.field_70177_z,
								(float) (MathHelper.func_181159_b(dz, dx) * (double) (180F / (float) Math.PI)) - 90.0F,
								90.0F);
						CustomEntity.this.field_70761_aq = CustomEntity.this.field_70177_z;
						// Speed is derived from 0.125, the current speed, and the move speed times
						// the attribute; with a speed modifier of 1 and the attribute at 0.3, that
						// product is 0.3.
						CustomEntity.this.func_70659_e(MathHelper.func_219799_g(0.125F,
								CustomEntity.this.func_70689_ay(),
								(float) (this.field_75645_e * CustomEntity.this.func_233637_b_(Attributes.field_233821_d_))));
						// The vertical push is speed times dy times 0.1; for example, 0.3 × 0.6 ×
						// 0.1 gives 0.018.
						CustomEntity.this.func_213317_d(CustomEntity.this.func_213322_ci()
								.func_72441_c(0, CustomEntity.this.func_70689_ay() * dy * 0.1, 0));
					} else {
						CustomEntity.this.func_70659_e(0);
					}
				}
			};
			// Replaces the default navigator with a swimmer navigator so that paths are planned
			// through water.
			this.field_70699_by = new SwimmerPathNavigator(this, this.field_70170_p);
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Uses the Forge spawning packet so the client side builds the entity through the
			// custom client factory.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Lower numbers run first: plain wandering at speed 1, then water-avoiding wandering
			// at speed 4, then random looking.
			this.field_70714_bg.func_75776_a(1, new RandomWalkingGoal(this, 1));
			this.field_70714_bg.func_75776_a(2, new WaterAvoidingRandomWalkingGoal(this, 4));
			this.field_70714_bg.func_75776_a(3, new LookRandomlyGoal(this));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Hurt and death sounds are looked up by name in the Forge sound registry on each
			// call.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.cod.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.cod.death"));
		}

		@Override
		public boolean func_70648_aU() {
			return true;
		}

		@Override
		public boolean func_205019_a(IWorldReader world) {
			// Passes the world a shape built from this entity's bounding box and returns the
			// world's answer.
			return world.func_195585_a(this, VoxelShapes.func_197881_a(this.func_174813_aQ()));
		}

		@Override
		public boolean func_96092_aw() {
			return false;
		}
	}

	private void setupAttributes() {
		// Starts from the base mob attribute builder and overrides five values, including a swim
		// speed of 0.3; the field_233821_d_ value of 0.3 is the one the movement controller
		// multiplies by.
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 17);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 0);
		attributes = attributes.func_233815_a_(ForgeMod.SWIM_SPEED.get(), 0.3);
		// Registers the finished map for the entity type, which initElements must already have
		// built.
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}
}
