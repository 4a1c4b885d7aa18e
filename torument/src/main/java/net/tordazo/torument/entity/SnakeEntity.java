/*
 * Registers a hostile creature with the mod element list, along with its spawn egg, its attribute
 * set and a client renderer that draws a segmented model plus an extra eye layer. The constructor
 * puts a model handler on the mod event bus, initElements builds the static entity type that the
 * renderer, the attribute setup and the packet constructor all read, and common setup queues the
 * attributes for later. CustomEntity fills its two goal selectors with a melee attack, a long list
 * of target types (several mod creatures, several vanilla creatures and server players), then
 * wandering, retaliation, looking and swimming. Modelsnake sways its body chain from limb swing
 * while the head follows the look angles.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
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
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.CaveSpiderEntity;
import net.minecraft.entity.monster.EndermiteEntity;
import net.minecraft.entity.monster.SilverfishEntity;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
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
public class SnakeEntity extends TorumentModElements.ModElement {
	/**
	 * Read by the renderer registration, the attribute setup and the packet constructor; it stays
	 * null until initElements assigns it.
	 */
	public static EntityType entity = null;
	public SnakeEntity(TorumentModElements instance) {
		super(instance, 78);
		// Registering at construction puts the handler on the mod bus before the client's model
		// registration event can fire.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// Same builder chain as the snail's but with MONSTER classification; "snake" is both the
		// builder id and the registry name.
		entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1.0f).func_206830_a("snake")
				.setRegistryName("snake");
		// Stored as a supplier, so the list reads entity only when it calls the supplier, after
		// the assignment above.
		elements.entities.add(() -> entity);
		// The two int arguments are the egg colours, handed to SpawnEggItem unchanged along with
		// the same type object.
		elements.items
				.add(() -> new SpawnEggItem(entity, -12290278, -6077115, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
						.setRegistryName("snake_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Deferred rather than run during the event, so the attribute map is registered on the
		// deferred work pass.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				// Each call returns a new renderer with its own Modelsnake and a 0.5f shadow
				// radius; its instance initialiser hands the renderer a GlowingLayer bound to
				// itself, so the eye pass runs alongside the base texture.
				return new MobRenderer(renderManager, new Modelsnake(), 0.5f) {
					{
						this.func_177094_a(new GlowingLayer<>(this));
					}

					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						// One texture for every snake, whichever entity is passed.
						return new ResourceLocation("torument:textures/snake.png");
					}
				};
			});
		}
	}

	// movement speed, max health, armor, attack damage
	private void setupAttributes() {
		// In the order the comment above lists them, the snake gets speed 0.4, health 25, armor 16
		// and attack damage 10.
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.4);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 25);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 16);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 10);
		// Keyed by the static type, so this relies on initElements having assigned it first.
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}

	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet is not read; the instance is built from the static type.
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// Applied to every instance, whether it came from a packet or was spawned in the
			// world.
			field_70728_aV = 0;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Forge's spawn packet lets the client build the entity through the custom client
			// factory.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// Goals go to two selectors: the attack, wandering, looking and swimming go to the
			// first, and the target choices go to the second. Lower numbers take precedence, so if
			// a spider and a player are both candidates, the spider goal at 9 outranks the player
			// goal at 14. Retaliation at 16 ranks below every specific target.
			super.func_184651_r();
			// Chases at a speed factor of 1.2, faster than the 1 used for wandering at priority
			// 15.
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, HostileCrabEntity.CustomEntity.class, false, false));
			this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, WormEntity.CustomEntity.class, false, false));
			this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal(this, WormGuardEntity.CustomEntity.class, false, false));
			this.field_70715_bh.func_75776_a(5, new NearestAttackableTargetGoal(this, TarantulaEntity.CustomEntity.class, false, false));
			this.field_70715_bh.func_75776_a(6, new NearestAttackableTargetGoal(this, FlyEntity.CustomEntity.class, false, false));
			this.field_70715_bh.func_75776_a(7, new NearestAttackableTargetGoal(this, OpticalCrawlerEntity.CustomEntity.class, false, false));
			this.field_70715_bh.func_75776_a(8, new NearestAttackableTargetGoal(this, TarantulaEntity.CustomEntity.class, false, false));
			this.field_70715_bh.func_75776_a(9, new NearestAttackableTargetGoal(this, SpiderEntity.class, false, false));
			this.field_70715_bh.func_75776_a(10, new NearestAttackableTargetGoal(this, SilverfishEntity.class, false, false));
			this.field_70715_bh.func_75776_a(11, new NearestAttackableTargetGoal(this, EndermiteEntity.class, false, false));
			this.field_70715_bh.func_75776_a(12, new NearestAttackableTargetGoal(this, CaveSpiderEntity.class, false, false));
			this.field_70715_bh.func_75776_a(13, new NearestAttackableTargetGoal(this, CrabEntity.CustomEntity.class, false, false));
			// ServerPlayerEntity is the player class on the server, where these goals run.
			this.field_70715_bh.func_75776_a(14, new NearestAttackableTargetGoal(this, ServerPlayerEntity.class, false, false));
			this.field_70714_bg.func_75776_a(15, new RandomWalkingGoal(this, 1));
			this.field_70715_bh.func_75776_a(16, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(17, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(18, new SwimGoal(this));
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
			// Hurt and death use two different vanilla sounds, each looked up by name in the Forge
			// registry on every call.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.snow_golem.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.death"));
		}
	}

	public static class Modelsnake extends EntityModel<Entity> {
		private final ModelRenderer head;
		private final ModelRenderer body0;
		private final ModelRenderer body1;
		private final ModelRenderer body2;
		private final ModelRenderer body3;
		private final ModelRenderer body4;
		private final ModelRenderer tail;
		/**
		 * The head and body0 share a pivot at y 22, z -10. The head box runs from z -5 to 0 and
		 * body0 runs from 0 to 5, so the two meet at the pivot. body1 to body4 sit 5, 10, 15 and
		 * 20 units behind it, and the tail starts 5 units behind body4.
		 */
		public Modelsnake() {
			field_78090_t = 32;
			field_78089_u = 32;
			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 22.0F, -10.0F);
			head.func_78784_a(0, 10).func_228303_a_(-4.0F, -3.0F, -5.0F, 8.0F, 5.0F, 5.0F, 0.0F, false);
			body0 = new ModelRenderer(this);
			body0.func_78793_a(0.0F, 22.0F, -10.0F);
			body0.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 5.0F, 0.0F, false);
			body1 = new ModelRenderer(this);
			body1.func_78793_a(0.0F, 0.0F, 5.0F);
			// body1 is attached to body0 rather than chained, as are body2 to body4, so each
			// segment's own turn is added on top of body0's turn about the segment's own pivot.
			body0.func_78792_a(body1);
			body1.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 5.0F, 0.0F, false);
			body2 = new ModelRenderer(this);
			body2.func_78793_a(0.0F, 0.0F, 10.0F);
			body0.func_78792_a(body2);
			body2.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 5.0F, 0.0F, false);
			body3 = new ModelRenderer(this);
			body3.func_78793_a(0.0F, 0.0F, 15.0F);
			body0.func_78792_a(body3);
			body3.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 5.0F, 0.0F, false);
			body4 = new ModelRenderer(this);
			body4.func_78793_a(0.0F, 0.0F, 20.0F);
			body0.func_78792_a(body4);
			body4.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 5.0F, 0.0F, false);
			tail = new ModelRenderer(this);
			tail.func_78793_a(0.0F, 0.0F, 5.0F);
			// The tail hangs off body4, so it inherits body4's swing as well as body0's.
			body4.func_78792_a(tail);
			// Three boxes narrow from 6 by 4 to 4 by 3 to 2 by 2, each starting where the previous
			// one ends in z, at 0, 2 and 3.
			tail.func_78784_a(0, 20).func_228303_a_(-3.0F, -2.0F, 0.0F, 6.0F, 4.0F, 2.0F, 0.0F, false);
			tail.func_78784_a(16, 20).func_228303_a_(-2.0F, -1.0F, 2.0F, 4.0F, 3.0F, 1.0F, 0.0F, false);
			tail.func_78784_a(21, 0).func_228303_a_(-1.0F, 0.0F, 3.0F, 2.0F, 2.0F, 1.0F, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// Only the head and body0 are drawn here; body1 to body4 and the tail are reached as
			// children of body0. This overload gets no colour, so the red, green, blue and alpha
			// arguments are not forwarded.
			this.head.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			this.body0.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Degrees are divided by 180/π to give radians for the head only.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// body segments swing side to side in alternating directions
			this.body0.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * -1 * limbSwingAmount;
			// With limbSwing 0 and limbSwingAmount 0.5, the cosine is 1, so the own angles are
			// -0.5, 0.5, -0.5, 0.5 and -0.5. Because body1 to body4 inherit body0's -0.5, their
			// net turns are 0, -1.0, 0 and -1.0 radians.
			this.body1.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * 1 * limbSwingAmount;
			this.body2.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * -1 * limbSwingAmount;
			this.body3.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * 1 * limbSwingAmount;
			this.body4.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * -1 * limbSwingAmount;
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
		public GlowingLayer(IEntityRenderer<T, M> er) {
			super(er);
		}

		@Override
		public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entity, float limbSwing, float limbSwingAmount, float partialTicks,
						   float ageInTicks, float netHeadYaw, float headPitch) {
			// The eye texture is fetched through its own render type, and the layer's model is
			// drawn again into that buffer in white at full alpha.
			IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("torument:textures/snake_eyes.png")));
			// eyes are drawn at full brightness
			this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
		}
	}

}
