/*
 * Registers a spider-based hostile mob. initElements builds the EntityType and its spawn egg, init
 * defers attribute registration, and a mod-bus handler gives the client a SpiderModel renderer
 * with a glowing eye layer. The static entity field is the shared state: initElements assigns it,
 * and the egg supplier, renderer registration, setupAttributes and packet constructor all read it,
 * so they must run after initElements. CustomEntity keeps SpiderEntity's goals and adds hunting
 * and avoidance goals.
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
import net.minecraft.client.renderer.entity.model.SpiderModel;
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
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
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
public class TarantulaEntity extends TorumentModElements.ModElement {
	/**
	 * Stays null until initElements runs; every other member of this file reads it when called
	 * instead of keeping its own copy.
	 */
	public static EntityType entity = null;
	public TarantulaEntity(TorumentModElements instance) {
		super(instance, 16);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// The client factory points at the packet constructor, which pairs with func_213297_N
		// returning NetworkHooks.getEntitySpawningPacket: the server sends Forge's spawn packet
		// and the client builds the entity from it.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(1.4f, 0.9f).func_206830_a("tarantula")
						.setRegistryName("tarantula"));
		// Added as a supplier, so the lambda reads entity when the registry calls it, not when
		// this line runs.
		elements.entities.add(() -> entity);
		// The egg is built inside its supplier for the same reason: SpawnEggItem receives entity
		// at construction, so entity must already be assigned by then.
		elements.items.add(() -> new SpawnEggItem(entity, -10092442, -6750157, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName("tarantula_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// runLater queues setupAttributes to run on the main thread after the parallel
		// common-setup phase instead of during it.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Client only: binds the static type to an anonymous MobRenderer using the vanilla
			// SpiderModel and a shadow size of 0.5f.
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				// The instance initializer adds GlowingLayer while the renderer is constructed, so
				// the eye layer is drawn after the base model each frame.
				return new MobRenderer(renderManager, new SpiderModel(), 0.5f) {{
					this.func_177094_a(new GlowingLayer(this));
				}
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/tarantula.png");
					}
				};
			});
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
		public GlowingLayer(IEntityRenderer<T, M> er) {
			super(er);
		}

		@Override
		public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
			// A buffer for the eyes texture is requested on each call, and the parent model writes
			// its vertices into it instead of the base buffer.
			IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("torument:textures/tarantula_eyes.png")));
			// full-bright light value so the eyes render as glowing
			this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1F, 1F, 1F, 1F);
		}
	}

	/**
	 * Starts from the MobEntity base map and overrides four attributes. Each func_233815_a_ call
	 * returns the builder, so the reassignments only chain. The built map is stored under the
	 * static entity, so this must run after initElements.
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
	 * There are two constructors because the builder needs one for normal spawning and one for the
	 * client spawn packet.
	 */
	public static class CustomEntity extends SpiderEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// Takes the type from the static field and ignores the packet, so it depends on
			// initElements having run before any spawn packet arrives.
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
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
			// Keeps the goals SpiderEntity registers and adds more. Lower priority numbers win
			// when goals compete, so the melee attack at 1 outranks the avoidance goals at 4 to 9.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, true));
			// Target goals go into field_70715_bh and movement and action goals into
			// field_70714_bg; flies and worms are the chosen targets.
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, FlyEntity.CustomEntity.class, false, true));
			this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, WormEntity.CustomEntity.class, false, true));
			// Each avoidance goal flees from its class within 6 blocks, at walk speed 1 and sprint
			// speed 1.2. TreeFrogEntity in turn targets TarantulaEntity.CustomEntity, so the two
			// form a chase-and-flee pair.
			this.field_70714_bg.func_75776_a(4, new AvoidEntityGoal(this, FrogEntity.CustomEntity.class, 6, 1, 1.2));
			this.field_70714_bg.func_75776_a(5, new AvoidEntityGoal(this, TreeFrogEntity.CustomEntity.class, 6, 1, 1.2));
			this.field_70714_bg.func_75776_a(6, new AvoidEntityGoal(this, BlueCreeplingEntity.CustomEntity.class, 6, 1, 1.2));
			this.field_70714_bg.func_75776_a(7, new AvoidEntityGoal(this, YellowPoisonDartFrogEntity.CustomEntity.class, 6, 1, 1.2));
			this.field_70714_bg.func_75776_a(8, new AvoidEntityGoal(this, BluePoisonDartFrogEntity.CustomEntity.class, 6, 1, 1.2));
			this.field_70714_bg.func_75776_a(9, new AvoidEntityGoal(this, SnakeEntity.CustomEntity.class, 6, 1, 1.2));
			this.field_70714_bg.func_75776_a(10, new RandomWalkingGoal(this, 1));
			this.field_70715_bh.func_75776_a(11, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(12, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(13, new SwimGoal(this));
		}
		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223224_c_;
		}
		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			return false;
		}
		@Override
		public SoundEvent func_184639_G() {
			// A sound id with no namespace resolves to the minecraft namespace, so these overrides
			// look up the vanilla spider sounds.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.spider.ambient"));
		}
		@Override
		public void func_180429_a(BlockPos pos, BlockState blockIn) {
			// Unlike the other sound overrides, this plays the step sound directly each time
			// instead of returning it.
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
}
