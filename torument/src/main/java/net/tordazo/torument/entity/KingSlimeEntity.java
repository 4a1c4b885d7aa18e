/*
 * Defines a boss monster for the mod: it registers the entity type and its spawn egg, sets up
 * attributes after common setup, and on the client registers a renderer that draws a custom box
 * model with a fixed texture. initElements assigns the static entity type, and the attribute
 * setup, the renderer registration and the network constructor of CustomEntity all read it, so
 * each of them depends on initElements having run first. CustomEntity adds melee and targeting
 * goals, passes every damage call to KingSlimeEntityIsHurtProcedure, and keeps a green boss bar
 * whose viewers follow the players that track it. Modelking_slime builds a chair and a cube body
 * with eight legs, and moves the legs and the body from walk and head inputs.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.HashMap;
import java.util.Map;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.tordazo.torument.procedures.KingSlimeEntityIsHurtProcedure;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.CreatureAttribute;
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
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.passive.SnowGolemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.BossInfo;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerBossInfo;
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
public class KingSlimeEntity extends TorumentModElements.ModElement {
	/**
	 * Shared static handle to the registered type; it stays null until initElements runs, and the
	 * spawn egg, the attributes, the renderer and the packet constructor all read it later.
	 */
	public static EntityType entity = null;
	/**
	 * Registers the client model handler on the mod event bus as soon as the element is built, so
	 * it is in place before the model registry event fires.
	 */
	public KingSlimeEntity(TorumentModElements instance) {
		super(instance, 79);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	/**
	 * Builds the entity type as a monster, with velocity updates on, a tracking range of 64 and an
	 * update interval of 3, and names it "king_slime"; the same constructor reference serves as
	 * both the normal factory and the custom client factory.
	 */
	@Override
	public void initElements() {
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1.5f)).func_206830_a("king_slime")
						.setRegistryName("king_slime");
		// Suppliers are queued rather than values, so the lambdas read the static field only when
		// they are called, after the assignment above.
		elements.entities.add(() -> entity);
		// The spawn egg takes the two packed int colors and is placed in the mod's item group.
		elements.items.add(() -> new SpawnEggItem(entity, -5497314, -7777967,
				new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName("king_slime_spawn_egg"));
	}

	/**
	 * Attribute registration is deferred with DeferredWorkQueue.runLater instead of running
	 * directly on the setup event.
	 */
	@Override
	public void init(FMLCommonSetupEvent event) {
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	/**
	 * Client-only listener that binds the entity type to an anonymous MobRenderer using a new
	 * Modelking_slime and a shadow size of 0.5.
	 */
	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Every entity of this type gets the same texture path, whatever instance is passed to
			// the override.
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				return new MobRenderer(renderManager, new Modelking_slime(), 0.5f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/king_slime.png");
					}
				};
			});
		}
	}

	/**
	 * Starts from the MobEntity base attribute map, overrides four attributes with 0.3, 350, 0 and
	 * 13, and stores the built map for the type in GlobalEntityTypeAttributes.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 350);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 13);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}
	/**
	 * The live monster; its goal setup, hurt hook and boss bar all run on the entity itself.
	 */
	public static class CustomEntity extends MonsterEntity {
		/**
		 * Used by the client factory; it ignores the packet and builds from the static type, so
		 * that field must already be set.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			field_70728_aV = 0;
			func_94061_f(false);
			func_110163_bv();
		}

		/**
		 * Returns Forge's spawn packet so the client builds this class through the custom client
		 * factory given at registration.
		 */
		@Override
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		/**
		 * Goals are added with priorities 1 to 11 spread over two goal sets; the target goals at 2
		 * to 8 cover server players, iron and snow golems, any player and both worm guard types,
		 * with HurtByTargetGoal placed at 7 between them.
		 */
		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, ServerPlayerEntity.class, false, false));
			this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, IronGolemEntity.class, false, false));
			this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal(this, SnowGolemEntity.class, false, false));
			this.field_70715_bh.func_75776_a(5, new NearestAttackableTargetGoal(this, PlayerEntity.class, false, false));
			this.field_70715_bh.func_75776_a(6, new NearestAttackableTargetGoal(this, WormGuardEntity.CustomEntity.class, false, false));
			this.field_70715_bh.func_75776_a(7, new HurtByTargetGoal(this));
			this.field_70715_bh.func_75776_a(8, new NearestAttackableTargetGoal(this, PowerfulWormGuardEntity.CustomEntity.class, false, false));
			this.field_70714_bg.func_75776_a(9, new RandomWalkingGoal(this, 1));
			this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(11, new SwimGoal(this));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		/**
		 * Returns false whatever the distance passed in.
		 */
		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			return false;
		}

		/**
		 * Both sounds are looked up by resource name in the Forge sound registry on each call,
		 * rather than held in a field.
		 */
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.slime.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.slime.death"));
		}

		/**
		 * Collects the entity, the damage source's entity, the current position and the world into
		 * a map keyed by plain strings, which the procedure reads by name.
		 */
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("entity", this);
			dependencies.put("sourceentity", source.func_76346_g());
			dependencies.put("x", this.func_226277_ct_());
			dependencies.put("y", this.func_226278_cu_());
			dependencies.put("z", this.func_226281_cx_());
			dependencies.put("world", this.field_70170_p);
			// The procedure runs before the parent handles the damage, so it fires on every call,
			// even when the parent then rejects the hit and returns false.
			KingSlimeEntityIsHurtProcedure.executeProcedure(dependencies);
			return super.func_70097_a(source, amount);
		}

		@Override
		public boolean func_184222_aU() {
			return false;
		}

		/**
		 * Field initialisers run after the superclass constructor, so the entity's name is
		 * available here; the bar is green with a progress overlay.
		 */
		private final ServerBossInfo bossInfo = new ServerBossInfo(this.func_145748_c_(), BossInfo.Color.GREEN,
				BossInfo.Overlay.PROGRESS);

		/**
		 * A player that starts tracking the entity is added to the boss bar, and one that stops
		 * tracking is removed, so the bar is only shown near the boss.
		 */
		@Override
		public void func_184178_b(ServerPlayerEntity player) {
			super.func_184178_b(player);
			this.bossInfo.func_186760_a(player);
		}

		@Override
		public void func_184203_c(ServerPlayerEntity player) {
			super.func_184203_c(player);
			this.bossInfo.func_186761_b(player);
		}

		@Override
		public void func_70619_bc() {
			super.func_70619_bc();
			// Each update sets the bar to the ratio of two of the entity's own values, after the
			// parent's update has run.
			this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
		}
	}

	/**
	 * Texture is 64 by 32; children such as cube_r1, eye0, eye1 and mouth are attached to chair or
	 * cube and are drawn through their parent.
	 */
	public static class Modelking_slime extends EntityModel<Entity> {
		private final ModelRenderer chair;
		private final ModelRenderer cube_r1;
		private final ModelRenderer cube;
		private final ModelRenderer cube_r2;
		private final ModelRenderer eye0;
		private final ModelRenderer eye1;
		private final ModelRenderer mouth;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;
		private final ModelRenderer leg4;
		private final ModelRenderer leg5;
		private final ModelRenderer leg6;
		private final ModelRenderer leg7;

		public Modelking_slime() {
			field_78090_t = 64;
			field_78089_u = 32;

			chair = new ModelRenderer(this);
			chair.func_78793_a(0.0F, 16.0F, 0.0F);
			chair.func_78784_a(26, 17).func_228303_a_(-4.0F, -1.0F, -6.0F, 8.0F, 4.0F, 11.0F, 0.0F, false);
			chair.func_78784_a(38, 4).func_228303_a_(4.0F, -2.0F, -6.0F, 2.0F, 2.0F, 11.0F, 0.0F, false);
			chair.func_78784_a(38, 4).func_228303_a_(-6.0F, -2.0F, -6.0F, 2.0F, 2.0F, 11.0F, 0.0F, false);

			// Child of chair pivoted at (0, -4, 3) and tilted by 1.3526 about its first axis,
			// reusing the seat's texture offset and box so a second copy of the seat stands up as
			// a backrest.
			cube_r1 = new ModelRenderer(this);
			cube_r1.func_78793_a(0.0F, -4.0F, 3.0F);
			chair.func_78792_a(cube_r1);
			setRotationAngle(cube_r1, 1.3526F, 0.0F, 0.0F);
			cube_r1.func_78784_a(26, 17).func_228303_a_(-4.0F, -1.0F, -6.0F, 8.0F, 4.0F, 11.0F, 0.0F, false);

			cube = new ModelRenderer(this);
			cube.func_78793_a(0.0F, 11.0F, -1.0F);
			cube.func_78784_a(0, 16).func_228303_a_(-3.0F, -2.0F, -3.0F, 6.0F, 6.0F, 6.0F, 0.0F, true);

			// Child of cube pivoted at (2, -1, 1) and turned 0.5236 about the third axis, giving a
			// tilted 3 by 4 by 3 block on top of the body.
			cube_r2 = new ModelRenderer(this);
			cube_r2.func_78793_a(2.0F, -1.0F, 1.0F);
			cube.func_78792_a(cube_r2);
			setRotationAngle(cube_r2, 0.0F, 0.0F, 0.5236F);
			cube_r2.func_78784_a(24, 21).func_228303_a_(-2.0F, -4.0F, -2.0F, 3.0F, 4.0F, 3.0F, 0.0F, false);

			// The eye boxes start at x = 1.3 and x = -3.3 with width 2, so they span 1.3 to 3.3
			// and -3.3 to -1.3, symmetric about the centre.
			eye0 = new ModelRenderer(this);
			eye0.func_78793_a(0.0F, 4.0F, 0.0F);
			cube.func_78792_a(eye0);
			eye0.func_78784_a(32, 0).func_228303_a_(1.3F, -5.0F, -3.5F, 2.0F, 2.0F, 2.0F, 0.0F, true);

			eye1 = new ModelRenderer(this);
			eye1.func_78793_a(0.0F, 4.0F, 0.0F);
			cube.func_78792_a(eye1);
			eye1.func_78784_a(32, 4).func_228303_a_(-3.3F, -5.0F, -3.5F, 2.0F, 2.0F, 2.0F, 0.0F, true);

			mouth = new ModelRenderer(this);
			mouth.func_78793_a(0.0F, 4.0F, 0.0F);
			cube.func_78792_a(mouth);
			mouth.func_78784_a(32, 8).func_228303_a_(-1.0F, -2.0F, -3.5F, 1.0F, 1.0F, 1.0F, 0.0F, true);

			// Legs sit at x = 5 with boxes starting at -1 (4 to 6) and at x = -4 with boxes
			// starting at -2 (-6 to -4), so each pair is symmetric; the two sides tilt by -0.1745
			// and +0.1745 so the legs splay outward.
			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(5.0F, 18.0F, -5.0F);
			setRotationAngle(leg0, 0.0F, 0.0F, -0.1745F);
			leg0.func_78784_a(41, 7).func_228303_a_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(-4.0F, 18.0F, -5.0F);
			setRotationAngle(leg1, 0.0F, 0.0F, 0.1745F);
			leg1.func_78784_a(41, 7).func_228303_a_(-2.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(5.0F, 18.0F, -2.0F);
			setRotationAngle(leg2, 0.0F, 0.0F, -0.1745F);
			leg2.func_78784_a(41, 7).func_228303_a_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(-4.0F, 18.0F, -2.0F);
			setRotationAngle(leg3, 0.0F, 0.0F, 0.1745F);
			leg3.func_78784_a(41, 7).func_228303_a_(-2.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

			leg4 = new ModelRenderer(this);
			leg4.func_78793_a(5.0F, 18.0F, 1.0F);
			setRotationAngle(leg4, 0.0F, 0.0F, -0.1745F);
			leg4.func_78784_a(41, 7).func_228303_a_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

			leg5 = new ModelRenderer(this);
			leg5.func_78793_a(-4.0F, 18.0F, 1.0F);
			setRotationAngle(leg5, 0.0F, 0.0F, 0.1745F);
			leg5.func_78784_a(41, 7).func_228303_a_(-2.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

			leg6 = new ModelRenderer(this);
			leg6.func_78793_a(5.0F, 18.0F, 4.0F);
			setRotationAngle(leg6, 0.0F, 0.0F, -0.1745F);
			leg6.func_78784_a(41, 7).func_228303_a_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

			leg7 = new ModelRenderer(this);
			leg7.func_78793_a(-4.0F, 18.0F, 4.0F);
			setRotationAngle(leg7, 0.0F, 0.0F, 0.1745F);
			leg7.func_78784_a(41, 7).func_228303_a_(-2.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);
		}

		/**
		 * Draws only the top-level parts; the colour arguments are not passed on, and children are
		 * drawn by their parents.
		 */
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			chair.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			cube.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg0.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg1.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg2.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg3.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg4.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg5.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg6.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg7.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		}

		/**
		 * Writes the three rotation fields in radians, the same fields the animation method later
		 * overwrites for legs and body.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		/**
		 * Legs at z = -5 and z = 1 get the negated swing while legs at z = -2 and z = 4 get the
		 * positive one, so neighbouring pairs move in opposite directions, scaled by
		 * limbSwingAmount.
		 */
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
			this.leg0.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			this.leg1.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			this.leg4.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			this.leg5.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			this.leg2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
			this.leg3.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
			this.leg6.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
			// Head angles arrive in degrees and are divided by 180/π, so a yaw of 45 becomes about
			// 0.785 radians; the whole cube, with its eyes and mouth, turns with the head.
			this.cube.field_78796_g = netHeadYaw / (180f / (float) Math.PI);
			this.cube.field_78795_f = headPitch / (180f / (float) Math.PI);
			this.leg7.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
		}
	}
}
