/*
 * Defines a hostile crab mob: its entity type, spawn egg, client renderer and model, attribute set
 * and the entity class with its AI and damage rules. The static `entity` field is shared state
 * that every other part reads, so `initElements` must assign it before the attribute setup queued
 * by `init`, before the model registry event and before any spawn through the packet constructor.
 * The entity class uses `entity` both for its own type and for spawning on the client from a
 * network packet.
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
public class HostileCrabEntity extends TorumentModElements.ModElement {
	/**
	 * Stays null until `initElements` runs. The spawn egg supplier, renderer registration,
	 * attribute setup and packet constructor all read it at call time, not at construction.
	 */
	public static EntityType entity = null;
	public HostileCrabEntity(TorumentModElements instance) {
		super(instance, 36);
		// The handler is registered on the mod event bus at construction, but its method reads
		// `entity` only when the event fires, which must be after `initElements` has assigned it.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// `CustomEntity::new` is passed twice: the first resolves to the type-and-world
		// constructor, and the client factory resolves to the packet-and-world constructor. The
		// string "hostile_crab" is also used as the registry name.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 0.9f)
				.func_206830_a("hostile_crab").setRegistryName("hostile_crab"));
		// Registered as suppliers, so `entity` is read when the registry asks for it rather than
		// now.
		elements.entities.add(() -> entity);
		elements.items
				.add(() -> new SpawnEggItem(entity, -3394816, -9412315, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
						.setRegistryName("hostile_crab_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// The attribute setup is queued instead of run inline, so the write into the global
		// attribute map happens on the work queue after the common setup event rather than during
		// it.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	// Entity's Renderer
	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Each renderer built by this factory draws a new `Modelcrab` and returns one fixed
			// texture, whichever crab instance is passed in.
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				return new MobRenderer(renderManager, new Modelcrab(), 0.5f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/crab.png");
					}
				};
			});
		}
	}

	/**
	 * Starts from the attribute builder returned by `MobEntity`, sets four attributes to 0.3, 10,
	 * 0 and 5, then stores the built map under `entity`. A null `entity` at this point would
	 * register the map under no type.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 10);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 5);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}

	// Make model
	public static class Modelcrab extends EntityModel<Entity> {
		private final ModelRenderer body;
		private final ModelRenderer claw0;
		private final ModelRenderer claw1;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;
		private final ModelRenderer leg4;
		private final ModelRenderer leg5;
		/**
		 * `claw0` and `claw1` are handed to `body` and are never rendered directly below, so they
		 * can only appear through `body`. The left legs 0, 2 and 4 sit at x = -4 with boxes
		 * running from -5 to 0, and the right legs 1, 3 and 5 sit at x = 4 with boxes running from
		 * 0 to 5.
		 */
		public Modelcrab() {
			field_78090_t = 32;
			field_78089_u = 32;
			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 22.0F, 0.0F);
			addBoxHelper(body, 0, 0, -4.0F, -5.0F, -3.0F, 8, 5, 6, 0.0F, false);
			claw0 = new ModelRenderer(this);
			claw0.func_78793_a(-3.0F, -1.0F, -3.0F);
			body.func_78792_a(claw0);
			addBoxHelper(claw0, 0, 11, -3.0F, -1.0F, -4.0F, 5, 1, 4, 0.0F, false);
			claw1 = new ModelRenderer(this);
			claw1.func_78793_a(3.0F, -1.0F, -3.0F);
			body.func_78792_a(claw1);
			addBoxHelper(claw1, 0, 16, -2.0F, -1.0F, -4.0F, 5, 1, 4, 0.0F, false);
			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(-4.0F, 21.0F, -2.0F);
			setRotationAngle(leg0, 0.0F, -0.3491F, -0.3491F);
			addBoxHelper(leg0, 14, 11, -5.0F, -1.0F, -1.0F, 5, 2, 2, 0.0F, false);
			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(4.0F, 21.0F, -2.0F);
			setRotationAngle(leg1, 0.0F, 0.3491F, 0.4363F);
			addBoxHelper(leg1, 14, 11, 0.0F, -1.0F, -1.0F, 5, 2, 2, 0.0F, false);
			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(-4.0F, 21.0F, 0.0F);
			setRotationAngle(leg2, 0.0F, 0.0F, -0.3491F);
			addBoxHelper(leg2, 14, 11, -5.0F, -1.0F, -1.0F, 5, 2, 2, 0.0F, false);
			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(4.0F, 21.0F, 0.0F);
			setRotationAngle(leg3, 0.0F, 0.0F, 0.4363F);
			addBoxHelper(leg3, 14, 11, 0.0F, -1.0F, -1.0F, 5, 2, 2, 0.0F, false);
			leg4 = new ModelRenderer(this);
			leg4.func_78793_a(-4.0F, 21.0F, 2.0F);
			setRotationAngle(leg4, 0.0F, 0.3491F, -0.3491F);
			addBoxHelper(leg4, 14, 11, -5.0F, -1.0F, -1.0F, 5, 2, 2, 0.0F, false);
			leg5 = new ModelRenderer(this);
			leg5.func_78793_a(4.0F, 21.0F, 2.0F);
			setRotationAngle(leg5, 0.0F, -0.3491F, 0.4363F);
			addBoxHelper(leg5, 14, 11, 0.0F, -1.0F, -1.0F, 5, 2, 2, 0.0F, false);
		}
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg4.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg5.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}
		/**
		 * Writes all three angles of the part directly and keeps no copy of them, so a later write
		 * to one of these fields replaces the value set here.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// These overwrite the y rotations set in the constructor, so the rest angles of legs
			// 0, 1, 4 and 5 do not survive once this runs. When limbSwingAmount is 0, every leg gets 0.
			this.leg0.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * -1F * limbSwingAmount;
			// All six legs take the same helper value h of `limbSwing`. Legs 0, 1, 4 and 5 get -h
			// times the amount, and the middle pair 2 and 3 get +h times it, so for h = 1 and
			// amount 0.5 the outer legs get -0.5 and the middle legs get 0.5.
			this.leg1.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * -1F * limbSwingAmount;
			this.leg4.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * -1F * limbSwingAmount;
			this.leg5.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * -1F * limbSwingAmount;
			this.leg2.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * 1F * limbSwingAmount;
			this.leg3.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * 1F * limbSwingAmount;
		}
	}
	public static class CustomEntity extends MonsterEntity {
		/**
		 * Ignores the packet and builds the crab with the static `entity`, so it needs
		 * `initElements` to have run on the client too.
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

		@Override
		public IPacket<?> func_213297_N() {
			// Uses the Forge spawning packet so the client creates the crab through the custom
			// client factory set in `initElements`.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		// Defines the AI that makes the entity move and
		// attack and defend
		@Override
		protected void func_184651_r() {
			// Lower numbers mean higher priority within each selector. The target goals, including
			// the two worm guard classes, are tried in the order 2 through 7, and the hurt-by
			// target goal comes after them at 9.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, true));
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, IronGolemEntity.class, false, true));
			this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, SnowGolemEntity.class, false, true));
			this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal(this, PlayerEntity.class, false, true));
			this.field_70715_bh.func_75776_a(5, new NearestAttackableTargetGoal(this, ServerPlayerEntity.class, false, true));
			this.field_70715_bh.func_75776_a(6, new NearestAttackableTargetGoal(this, WormGuardEntity.CustomEntity.class, false, true));
			this.field_70715_bh.func_75776_a(7, new NearestAttackableTargetGoal(this, PowerfulWormGuardEntity.CustomEntity.class, false, true));
			this.field_70714_bg.func_75776_a(8, new RandomWalkingGoal(this, 1));
			this.field_70715_bh.func_75776_a(9, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(11, new SwimGoal(this));
		}

		// Type of entity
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
			// Looks up the sound by name in the Forge registry on every call, and the same sound
			// is used for every damage source.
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
			// Both checks compare by reference against shared static sources. Either match returns
			// false before `super` runs, so that damage is never applied, and all other sources go
			// through the normal path.
			if (source == DamageSource.field_76379_h)
				return false;
			if (source == DamageSource.field_76369_e)
				return false;
			return super.func_70097_a(source, amount);
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int u, int v, float x, float y, float z, int width, int height, int depth, float delta) {
		// Passes the renderer's current mirror flag, so this overload leaves that flag unchanged.
		addBoxHelper(renderer, u, v, x, y, z, width, height, depth, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int u, int v, float x, float y, float z, int width, int height, int depth, float delta, boolean mirror) {
		// The flag is set before the box is added, and it stays on the renderer for later boxes.
		// The constructor always passes false. The texture offsets u and v move to the end of the
		// call, and the box name is empty.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, width, height, depth, delta, u, v);
	}
}
