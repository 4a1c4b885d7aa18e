/*
 * Defines the moon jelly mob and wires it into the game: it builds the entity type and a spawn
 * egg, adds the mob to the monster spawn lists of five End biomes, and during common setup
 * registers its attributes and spawn placement. On the client it binds a renderer that draws a
 * tiered-dome model with seven tentacles plus an extra glow texture layer. CustomEntity builds on
 * the enderman class, swaps in flying movement and navigation, and keeps gravity switched off. The
 * static entity field is shared by every part and is read lazily, so initElements has to run
 * before spawning, setup, attribute registration or rendering.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Random;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.controller.FlyingMovementController;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.EndermanEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.pathfinding.FlyingPathNavigator;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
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
public class MoonJellyEntity extends TorumentModElements.ModElement {
	/**
	 * Holds the built entity type and stays null until initElements runs; suppliers, spawn
	 * handlers, the renderer and the packet constructor all read it from here.
	 */
	public static EntityType entity = null;
	/**
	 * Registers the model handler on the mod event bus and this instance on the Forge bus, where
	 * addFeatureToBiomes listens for biome loading.
	 */
	public MoonJellyEntity(TorumentModElements instance) {
		super(instance, 72);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		// The custom client factory resolves to the packet constructor of CustomEntity, which
		// takes the type from the static field instead of the packet.
		entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER).setShouldReceiveVelocityUpdates(true)
				.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 0.9f)
				.func_206830_a("moon_jelly")
				.setRegistryName("moon_jelly");
		// The lambda reads the field when the supplier is called, not when it is added, so it
		// returns the type assigned just above.
		elements.entities.add(() -> entity);
		// The egg is built inside a supplier, so each call creates a new item bound to whatever
		// type the static field holds at that moment.
		elements.items.add(() -> new SpawnEggItem(entity, -7725698, -6662739, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
				.setRegistryName("moon_jelly_spawn_egg"));
	}

	/**
	 * Each of the five comparisons can only set the flag, so a name matching any of them leads to
	 * the spawn entry and every other biome returns early.
	 */
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;
		// A ResourceLocation written without a namespace falls into the minecraft namespace, so
		// these match the vanilla End biomes.
		if (new ResourceLocation("the_end").equals(event.getName()))
			biomeCriteria = true;
        if (new ResourceLocation("end_midlands").equals(event.getName()))
            biomeCriteria = true;
		if (new ResourceLocation("end_highlands").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("end_barrens").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("small_end_islands").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// The entry uses weight 20 and a group size from 4 to 4, so each successful spawn attempt
		// places a group of exactly four.
		event.getSpawns().getSpawner(EntityClassification.MONSTER).add(new MobSpawnInfo.Spawners(entity, 20, 4, 4));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Attribute registration is queued to run later instead of running here, while the spawn
		// placement just below is registered right away.
		DeferredWorkQueue.runLater(this::setupAttributes);
        EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
		    Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, MonsterEntity::func_223324_d);
	}
	
	private static class ModelRegisterHandler
	{
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event)
		{
            // The factory is called with the render manager, so each renderer it returns carries
            // its own model instance and glow layer.
            RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				// The anonymous subclass adds the glow layer in its instance initializer, and it
				// returns the same moon_jelly texture for every entity passed in.
				return new MobRenderer(renderManager, new Modeljellyfish(), 0.5f) {
					{ func_177094_a(new GlowingLayer(this));}
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/moon_jelly.png");
					}
				};
			});
        }
    }
	
	/**
	 * Starts from the base map of MobEntity, overrides five attributes on it, and stores the built
	 * map globally for this entity type. Each call returns the same builder, so reassigning the
	 * variable only keeps the chain readable.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 26.0);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0.0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 9.0);
		attributes = attributes.func_233815_a_(Attributes.field_233822_e_, 0.3);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}	
	/**
	 * Extends the enderman class, so it keeps the behaviour and goals that class defines unless an
	 * override below replaces them.
	 */
	public static class CustomEntity extends EndermanEntity {

        @Override
        public IPacket<?> func_213297_N() {
            return NetworkHooks.getEntitySpawningPacket(this);
        }

        /**
         * Used when a client receives the spawn packet. The packet itself is ignored, and the type
         * comes from the static field, which must already be set.
         */
        public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
            this(entity, world);
        }

        public CustomEntity(EntityType<CustomEntity> type, World world) {
            super(type, world);
            field_70728_aV = 0;
            func_94061_f(false);
			func_110163_bv(); //Prevent despawning

			// Flying movement
			field_70765_h = new FlyingMovementController(this, 10, true);
			// Both controllers are replaced after the super constructor runs, so they override
			// whatever the parent installed.
			field_70699_by = new FlyingPathNavigator(this, field_70170_p);
		}

        @Override
        protected void func_184651_r() { //registerGoals
			// Super is called first, so the enderman's own goals stay in place and the ones added
			// here compete with them by priority number.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false)); // Attack nearby entities

			// Move
			this.field_70714_bg.func_75776_a(2, new RandomWalkingGoal(this, 0.8D, 20) {
				@Override
				protected Vector3d func_190864_f() { //random target position within 16 blocks on each axis
					Random random = func_70681_au();
					
					double dir_x = CustomEntity.this.func_226277_ct_() + (random.nextFloat() * 2.0F - 1.0F) * 16.0D;
					double dir_y = CustomEntity.this.func_226278_cu_() + (random.nextFloat() * 2.0F - 1.0F) * 16.0D;
					double dir_z = CustomEntity.this.func_226281_cx_() + (random.nextFloat() * 2.0F - 1.0F) * 16.0D;

					return new Vector3d(dir_x, dir_y, dir_z);
				}
			});

			// A second wandering goal at lower priority, using the parent class's default way of
			// choosing a position.
			this.field_70714_bg.func_75776_a(3, new RandomWalkingGoal(this, 1.0D));

			// Added to the second goal selector, unlike the others, so retaliation targeting runs
			// alongside the movement goals instead of competing with them.
			this.field_70715_bh.func_75776_a(4, new HurtByTargetGoal(this));
            this.field_70714_bg.func_75776_a(5, new LookRandomlyGoal(this));
            this.field_70714_bg.func_75776_a(6, new SwimGoal(this));
        }

		//-----------------------------------------------------------------------------------------
		@Override
		public CreatureAttribute func_70668_bt() { //getCreatureAttribute
			// Returns the same constant for every instance, whatever the state of the entity.
			return CreatureAttribute.field_223222_a_;
		}
		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			return false;
		}
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Looked up by name in the Forge sound registry on each call instead of being cached.
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.squid.hurt"));
		}
		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.generic.death"));
		}
		@Override
		public boolean func_225503_b_(float distance, float damageMultiplier) {
			return false;
		}
		/**
		 * Left empty, so none of the parent's handling for this call takes place.
		 */
		@Override
		protected void func_184231_a(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
		}
		@Override
		public void func_189654_d(boolean ignored) {
			//setNoGravity, always on
			super.func_189654_d(true);
		}
		/**
		 * Calls the parent first and then forces the no-gravity flag again, so anything the parent
		 * does during this call that clears the flag is undone before it returns.
		 */
		@Override
		public void func_70636_d() {
			super.func_70636_d();
			this.func_189654_d(true);
		}
		//-----------------------------------------------------------------------------------------

	}

	/**
	 * Forwards to the full overload with the renderer's current mirror flag, so the box keeps
	 * whatever mirroring was set last.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {
		// The mirror flag is written to the renderer itself and stays set, so it also applies to
		// boxes added to this renderer later through the short overload.
		renderer.field_78809_i = mirror;
		// The box is added with an empty name, and the texture offsets move from the front to the
		// end of the argument list.
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}

	// Rendering layer with glow
	@OnlyIn(Dist.CLIENT)
	private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
		public GlowingLayer(IEntityRenderer<T, M> er) {
			super(er);
		}

		@Override
		public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
				T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
				float netHeadYaw, float headPitch) {
			// Draws with its own render type built from the glow texture instead of the renderer's
			// main texture.
			IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("torument:textures/moon_jelly_glows.png")));
			// packedLightIn is ignored in favour of a constant light value, so the layer's
			// lighting does not change with the entity's surroundings, and colour and alpha are
			// fixed at 1.
			func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 0xF00000, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	public static class Modeljellyfish extends EntityModel<Entity> {
		private final ModelRenderer body;
		private final ModelRenderer tentacle0;
		private final ModelRenderer tentacle1;
		private final ModelRenderer tentacle2;
		private final ModelRenderer tentacle3;
		private final ModelRenderer tentacle4;
		private final ModelRenderer tentacle5;
		private final ModelRenderer tentacle6;
		public Modeljellyfish() {
			// Both values are set before any part is created, since each ModelRenderer below is
			// built from this model.
			field_78090_t = 48;
			field_78089_u = 48;

			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 15.0F, 0.0F);
			// The three body boxes shrink from 10 to 8 to 6 wide while rising by one unit each, so
			// they stack into a tiered dome around the pivot.
			addBoxHelper(body, 0, 0, -5.0F, 0.0F, -5.0F, 10, 3, 10, 0.0F);
			addBoxHelper(body, 0, 13, -4.0F, -1.0F, -4.0F, 8, 3, 8, 0.0F);
			addBoxHelper(body, 0, 24, -3.0F, -2.0F, -3.0F, 6, 3, 6, 0.0F);

			// Every tentacle pivots at y 18, which is the body pivot of 15 plus the 3-unit height
			// of the lowest body box, so each one hangs from the dome's underside.
			tentacle0 = new ModelRenderer(this);
			tentacle0.func_78793_a(-1.0F, 18.0F, -3.0F);
			// Each tentacle is 5 tall with zero depth on one axis, so it is a flat plane; the
			// 2x5x0 and 0x5x2 boxes alternate between the two facings.
			addBoxHelper(tentacle0, 4, 13, -1.0F, 0.0F, 0.0F, 2, 5, 0, 0.0F);

			tentacle1 = new ModelRenderer(this);
			tentacle1.func_78793_a(4.0F, 18.0F, -1.0F);
			addBoxHelper(tentacle1, 4, 0, 0.0F, 0.0F, -1.0F, 0, 5, 2, 0.0F);

			tentacle2 = new ModelRenderer(this);
			tentacle2.func_78793_a(3.0F, 18.0F, 3.0F);
			addBoxHelper(tentacle2, 0, 13, -1.0F, 0.0F, 0.0F, 2, 5, 0, 0.0F);

			tentacle3 = new ModelRenderer(this);
			tentacle3.func_78793_a(-4.0F, 18.0F, 1.0F);
			addBoxHelper(tentacle3, 0, 0, 0.0F, 0.0F, -1.0F, 0, 5, 2, 0.0F);

			tentacle4 = new ModelRenderer(this);
			tentacle4.func_78793_a(3.0F, 18.0F, -4.0F);
			addBoxHelper(tentacle4, 0, 13, -1.0F, 0.0F, 0.0F, 2, 5, 0, 0.0F);

			tentacle5 = new ModelRenderer(this);
			tentacle5.func_78793_a(-1.0F, 18.0F, 3.0F);
			addBoxHelper(tentacle5, 4, 0, 0.0F, 0.0F, -1.0F, 0, 5, 2, 0.0F);

			tentacle6 = new ModelRenderer(this);
			tentacle6.func_78793_a(-3.0F, 18.0F, -2.0F);
			addBoxHelper(tentacle6, 0, 0, 0.0F, 0.0F, -1.0F, 0, 5, 2, 0.0F);
		}

		/**
		 * Left empty, so no part is ever posed per frame, and the model stays in the pose set in
		 * the constructor.
		 */
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder vertexBuilder, int packedLight, int overlay, float red, float green, float blue, float alpha) {
			// Every part receives the same matrix stack, buffer, light, overlay and colour, so a
			// layer's arguments apply to the whole model.
			body.func_228309_a_(matrixStack, vertexBuilder, packedLight, overlay, red, green, blue, alpha);
			tentacle0.func_228309_a_(matrixStack, vertexBuilder, packedLight, overlay, red, green, blue, alpha);
			tentacle1.func_228309_a_(matrixStack, vertexBuilder, packedLight, overlay, red, green, blue, alpha);
			tentacle2.func_228309_a_(matrixStack, vertexBuilder, packedLight, overlay, red, green, blue, alpha);
			tentacle3.func_228309_a_(matrixStack, vertexBuilder, packedLight, overlay, red, green, blue, alpha);
			tentacle4.func_228309_a_(matrixStack, vertexBuilder, packedLight, overlay, red, green, blue, alpha);
			tentacle5.func_228309_a_(matrixStack, vertexBuilder, packedLight, overlay, red, green, blue, alpha);
			tentacle6.func_228309_a_(matrixStack, vertexBuilder, packedLight, overlay, red, green, blue, alpha);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

	}
}
