/*
 * Registers a flying creature type with its spawn egg, base attribute map and client renderer, and
 * defines the entity's behaviour and its box model. The static entity field is filled by
 * initElements, and later steps read it: the registry suppliers, the deferred attribute setup, the
 * renderer registration and the packet constructor of CustomEntity. CustomEntity swaps in flying
 * movement and navigation and ranks a list of wandering and fleeing goals. Modelfly builds body,
 * legs and wings from boxes through addBoxHelper and flaps the two wings from limb-swing values.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Random;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.block.BlockState;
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
import net.minecraft.entity.ai.controller.FlyingMovementController;
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.CaveSpiderEntity;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.pathfinding.FlyingPathNavigator;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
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
public class FlyEntity extends TorumentModElements.ModElement {
	/**
	 * Stays null until initElements runs; every lambda and method below reads it at call time, so
	 * none of them may run before it is set.
	 */
	public static EntityType entity = null;
	public FlyEntity(TorumentModElements instance) {
		super(instance, 6);
		// The renderer handler goes on the mod event bus here, in the constructor, so it is
		// subscribed before the model registry event is posted.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// The 0.6 by 0.9 size, tracking range 64 and update interval 3 are fixed on the builder
		// before it is built under the id "fly". The custom client factory lets the client build
		// the entity from a spawn packet.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 0.9f)).func_206830_a("fly")
				.setRegistryName("fly");
		// Both registrations are suppliers, so the static field is read when the registry asks for
		// it, not when the lambda is created.
		elements.entities.add(() -> entity);
		// The two negative ints are the egg's two colours as packed RGB values, passed as they are
		// to SpawnEggItem.
		elements.items.add(
				() -> new SpawnEggItem(entity, -13434829, -6750106, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName("fly_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// runLater queues setupAttributes on Forge's deferred work queue instead of running it
		// directly inside the setup event.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}
	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(entity,
					renderManager -> new MobRenderer(renderManager, new Modelfly(), 0.5f) {
						@Override
						public ResourceLocation func_110775_a(Entity entity) {
							return new ResourceLocation("torument:textures/fly.png");
						}
					});
		}
	}

	/**
	 * Starts from the base mob attribute builder and overrides five values; each setter returns
	 * the builder, so reassigning keeps the chain. The built map is stored with entity as its key,
	 * so entity must already be set.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 10);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233822_e_, 0.3);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}

	public static class CustomEntity extends CreatureEntity {
		/**
		 * The packet's contents are ignored; the client instance is built from the static type
		 * alone.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			field_70728_aV = 0;
			func_94061_f(false);
			func_110163_bv();
			// Flying movement control and a flying path navigator replace the ground defaults, so
			// paths chosen by the goals may lead through the air. The navigator is built from the
			// entity's own world field.
			field_70765_h = new FlyingMovementController(this, 10, true);
			field_70699_by = new FlyingPathNavigator(this, field_70170_p);
		}

		@Override
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}
		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Lower numbers win when goals compete for the same control flags, so both wandering
			// goals rank above every avoidance goal.
			field_70714_bg.func_75776_a(1, new RandomWalkingGoal(this, 1.2, 20){
				@Override
				protected Vector3d func_190864_f() {
					Random random = CustomEntity.this.func_70681_au();
					double dir_x = CustomEntity.this.func_226277_ct_() + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
					double dir_y = CustomEntity.this.func_226278_cu_() + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
					double dir_z = CustomEntity.this.func_226281_cx_() + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
					return new Vector3d(dir_x, dir_y, dir_z);
				}
			});
			field_70714_bg.func_75776_a(2, new RandomWalkingGoal(this, 1.0));
			// Each avoidance goal uses a range of 6 with speeds 1 and 1.2; the nine goals differ
			// only in the class they flee.
			field_70714_bg.func_75776_a(3, new AvoidEntityGoal(this, TarantulaEntity.CustomEntity.class, 6, 1, 1.2));
			field_70714_bg.func_75776_a(4, new AvoidEntityGoal(this, SpiderEntity.class, 6, 1, 1.2));
			field_70714_bg.func_75776_a(5, new AvoidEntityGoal(this, TreeFrogEntity.CustomEntity.class, 6, 1, 1.2));
			field_70714_bg.func_75776_a(6, new AvoidEntityGoal(this, FrogEntity.CustomEntity.class, 6, 1, 1.2));
			field_70714_bg.func_75776_a(7, new AvoidEntityGoal(this, SnakeEntity.CustomEntity.class, 6, 1, 1.2));
			field_70714_bg.func_75776_a(8, new AvoidEntityGoal(this, CaveSpiderEntity.class, 6, 1, 1.2));
			field_70714_bg.func_75776_a(9, new AvoidEntityGoal(this, RedPoisonDartFrogEntity.CustomEntity.class, 6, 1, 1.2));
			field_70714_bg.func_75776_a(10, new AvoidEntityGoal(this, YellowPoisonDartFrogEntity.CustomEntity.class, 6, 1, 1.2));
			field_70714_bg.func_75776_a(11, new AvoidEntityGoal(this, BluePoisonDartFrogEntity.CustomEntity.class, 6, 1, 1.2));
			field_70714_bg.func_75776_a(12, new LookRandomlyGoal(this));
			field_70714_bg.func_75776_a(13, new SwimGoal(this));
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
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Both sound ids carry no namespace, so ResourceLocation resolves them in the
			// minecraft namespace before the Forge registry lookup.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.bee.hurt"));
		}
		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.bee.death"));
		}
		@Override
		public boolean func_225503_b_(float distance, float damageMultiplier) {
			return false;
		}
		@Override
		protected void func_184231_a(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
		}
		// Always stays weightless, whatever value is requested
		@Override
		public void func_189654_d(boolean ignored) {
			super.func_189654_d(true);
		}
		@Override
		public void func_70636_d() {
			super.func_70636_d();
			// Calls the override above after the superclass update, so the flag is set back to
			// true on every call even if the update changed it.
			this.func_189654_d(true);
		}
	}

	public static class Modelfly extends EntityModel<Entity> {
		private final ModelRenderer body;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer wing0;
		private final ModelRenderer wing1;
		public Modelfly() {
			// Texture size is set before any ModelRenderer is created, because each renderer takes
			// the model's texture size when it is constructed.
			field_78090_t = 64;
			field_78089_u = 64;
			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 22.0F, 0.0F);
			FlyEntity.addBoxHelper(body, 0, 0, -4.0F, -7.0F, -6.0F, 7, 7, 10, 0.0F, false);
			FlyEntity.addBoxHelper(body, 2, 3, -3.0F, -7.0F, -9.0F, 1, 2, 3, 0.0F, false);
			FlyEntity.addBoxHelper(body, 2, 0, 1.0F, -7.0F, -9.0F, 1, 2, 3, 0.0F, false);
			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(-1.0F, 0.0F, -2.0F);
			// The legs are children of body, so they follow its pivot and rotation. Each is tilted
			// 0.3491 rad, about 20 degrees, about x, and has zero depth, so it is a flat plane.
			setRotationAngle(leg0, 0.3491F, 0.0F, 0.0F);
			body.func_78792_a(leg0);
			FlyEntity.addBoxHelper(leg0, 26, 1, -3.0F, 0.0F, 0.0F, 7, 2, 0, 0.0F, false);
			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(-1.0F, 0.0F, -1.0F);
			setRotationAngle(leg1, 0.3491F, 0.0F, 0.0F);
			body.func_78792_a(leg1);
			FlyEntity.addBoxHelper(leg1, 26, 3, -3.0F, 0.0F, 0.0F, 7, 2, 0, 0.0F, false);
			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(-1.0F, 0.0F, 0.0F);
			setRotationAngle(leg2, 0.3491F, 0.0F, 0.0F);
			body.func_78792_a(leg2);
			FlyEntity.addBoxHelper(leg2, 26, 5, -3.0F, 0.0F, 0.0F, 7, 2, 0, 0.0F, false);
			wing0 = new ModelRenderer(this);
			// The wings are not attached to body, so they keep their own pivot at y 15 and must be
			// rendered on their own.
			wing0.func_78793_a(-3.0F, 15.0F, -3.0F);
			FlyEntity.addBoxHelper(wing0, 2, 18, -7.0F, 0.0F, 0.0F, 7, 0, 6, 0.0F, false);
			wing1 = new ModelRenderer(this);
			wing1.func_78793_a(0.0F, 15.0F, -3.0F);
			FlyEntity.addBoxHelper(wing1, 9, 24, 1.0F, 0.0F, 0.0F, 7, 0, 6, 0.0F, false);
		}
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// Rendering body also draws its three leg children, so the legs are not rendered here;
			// rendering them again would draw them twice.
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			wing0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			wing1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// The wings get opposite z rotations from the same value, so they flap as mirror
			// images. For example, a value of 0.5 with limbSwingAmount 0.4 gives 0.2 rad and -0.2
			// rad. When limbSwingAmount is 0, both wings lie flat.
			wing1.field_78808_h = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
			wing0.field_78808_h = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
		}
	}
	@OnlyIn(Dist.CLIENT) public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
		// Passes the renderer's current mirror flag back in, so this overload leaves mirroring as
		// it was.
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}
	@OnlyIn(Dist.CLIENT) public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {
		// The flag stays set after the call and applies to later boxes on the same renderer. Each
		// call in this file passes false.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("",x, y, z, dx, dy, dz, delta, texU, texV);
	}
}
