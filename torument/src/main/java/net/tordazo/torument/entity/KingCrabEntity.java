/*
 * Defines a hostile mob, its spawn egg, its base attribute values, its client renderer and its
 * block model. The static entity field is built in initElements. The egg supplier,
 * setupAttributes, the renderer lambda and the packet constructor all read it later, so they
 * depend on initElements having run first. CustomEntity sets its AI goals, runs
 * KingCrabEntityIsHurtProcedure on every damage call before filtering two damage sources, and
 * keeps a red boss bar fed with a ratio on each server tick. Modelking_crab hangs two claws and a
 * crown off the body and animates six separate legs in two opposing groups.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.HashMap;
import java.util.Map;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.tordazo.torument.procedures.KingCrabEntityIsHurtProcedure;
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
public class KingCrabEntity extends TorumentModElements.ModElement {
	/**
	 * Stays null until initElements assigns it, then is shared by every reader in this file;
	 * anything that runs earlier would see null.
	 */
	public static EntityType entity = null;
	public KingCrabEntity(TorumentModElements instance) {
		super(instance, 33);
		// Registering an instance on the mod event bus is what lets the @SubscribeEvent method in
		// ModelRegisterHandler receive ModelRegistryEvent.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// The client factory resolves to the packet constructor, so client-side spawns also end up
		// using this same static type; tracking range is 64 and the update interval is 3.
		entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER).setShouldReceiveVelocityUpdates(true)
				.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1.8f).func_206830_a("king_crab")
				.setRegistryName("king_crab");
		// Registration reads the type through a supplier; it returns the value assigned just
		// above.
		elements.entities.add(() -> entity);
		// The egg is created inside the supplier, so it captures entity only when registration
		// asks for it, after the assignment above.
		elements.items.add(() -> new SpawnEggItem(entity, -3394816, -13312, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName("king_crab_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// setupAttributes is queued through DeferredWorkQueue instead of being called directly in
		// the setup event handler.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// The renderer factory builds a new MobRenderer with a fresh Modelking_crab and a 0.8
			// shadow size each time it is invoked; the override below returns one fixed texture
			// path whatever entity it is given.
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				return new MobRenderer(renderManager, new Modelking_crab(), 0.8f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/king_crab.png");
					}
				};
			});
		}
	}

	private void setupAttributes() {
		// Starts from the MobEntity base map and overrides four values, 0.3, 250, 1.6 and 20; each
		// func_233815_a_ returns the builder, which is reassigned every step.
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 250);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 1.6);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 20);
		// The map is stored under the static entity, so it must already be non-null when this
		// deferred task runs.
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}

	public static class CustomEntity extends MonsterEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet's contents are ignored; the static type is used, which must already be
			// set by initElements.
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
			// Superclass goals are added first, then the ones below; the priority numbers 1 to 11
			// are unique across both selectors, and lower numbers win.
			super.func_184651_r();
			// field_70714_bg receives the movement goals (melee at speed 1.2, wandering, looking,
			// swimming), while field_70715_bh receives the six target searches and the
			// hurt-by-target goal.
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
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// Keys here are the names the procedure reads; values are boxed positions, the world,
			// this entity and the damage source's func_76346_g result.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("entity", this);
			dependencies.put("sourceentity", source.func_76346_g());
			dependencies.put("x", this.func_226277_ct_());
			dependencies.put("y", this.func_226278_cu_());
			dependencies.put("z", this.func_226281_cx_());
			dependencies.put("world", this.field_70170_p);
			// The procedure runs before the source checks below, so it fires even for the two
			// sources that then return false without reaching the superclass.
			KingCrabEntityIsHurtProcedure.executeProcedure(dependencies);
			// immune to fall and drowning damage
			if (source == DamageSource.field_76379_h)
				return false;
			if (source == DamageSource.field_76369_e)
				return false;
			return super.func_70097_a(source, amount);
		}

		@Override
		public boolean func_184222_aU() {
			return false;
		}

		/**
		 * Field initializers run after the super constructor and before the rest of the
		 * constructor body, so the boss bar's name comes from func_145748_c_ at that point.
		 */
		private final ServerBossInfo bossInfo = new ServerBossInfo(this.func_145748_c_(), BossInfo.Color.RED, BossInfo.Overlay.PROGRESS);
		@Override
		public void func_184178_b(ServerPlayerEntity player) {
			super.func_184178_b(player);
			// The superclass handling runs first, then the player is passed on to bossInfo; the
			// removal override below mirrors this pairing.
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
			// The bar value is the ratio of the two getters, for example 125 over 250 gives 0.5;
			// it is recomputed every time this override runs.
			this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
		}
	}
	public static class Modelking_crab extends EntityModel<Entity> {
		private final ModelRenderer body;
		private final ModelRenderer claw0;
		private final ModelRenderer claw1;
		private final ModelRenderer crown;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;
		private final ModelRenderer leg4;
		private final ModelRenderer leg5;
		public Modelking_crab() {
			// Both values are set to 128, which the box texture offsets (up to 51) fall within.
			field_78090_t = 128;
			field_78089_u = 128;
			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 10.0F, 0.0F);
			addBoxHelper(body, 0, 0, -10.0F, -5.0F, -8.0F, 20, 13, 16, 0.0F, false);
			claw0 = new ModelRenderer(this);
			claw0.func_78793_a(6.0F, 3.0F, -8.0F);
			// Claws and the crown are handed to body via func_78792_a and are never drawn on their
			// own below, so they follow body's position.
			body.func_78792_a(claw0);
			addBoxHelper(claw0, 28, 32, -3.0F, 0.0F, -8.0F, 10, 3, 8, 0.0F, false);
			claw1 = new ModelRenderer(this);
			claw1.func_78793_a(-6.0F, 3.0F, -8.0F);
			body.func_78792_a(claw1);
			addBoxHelper(claw1, 0, 29, -7.0F, 0.0F, -8.0F, 10, 3, 8, 0.0F, false);
			crown = new ModelRenderer(this);
			crown.func_78793_a(-3.0F, -5.0F, 0.0F);
			body.func_78792_a(crown);
			addBoxHelper(crown, 0, 40, -3.0F, -9.0F, -3.0F, 7, 9, 7, 0.0F, false);
			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(8.0F, 16.0F, -5.0F);
			// 0.7854 is about pi/4, a 45 degree tilt; right-side legs (x = 8) get the positive
			// angle and left-side legs (x = -8) the negative one, and left boxes run from -11 to
			// 0, so each side points outward.
			setRotationAngle(leg0, 0.0F, 0.0F, 0.7854F);
			addBoxHelper(leg0, 28, 51, 0.0F, -2.0F, -2.0F, 11, 4, 4, 0.0F, false);
			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(-8.0F, 16.0F, -5.0F);
			setRotationAngle(leg1, 0.0F, 0.0F, -0.7854F);
			addBoxHelper(leg1, 28, 43, -11.0F, -2.0F, -2.0F, 11, 4, 4, 0.0F, false);
			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(8.0F, 16.0F, 0.0F);
			setRotationAngle(leg2, 0.0F, 0.0F, 0.7854F);
			addBoxHelper(leg2, 28, 51, 0.0F, -2.0F, -2.0F, 11, 4, 4, 0.0F, false);
			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(-8.0F, 16.0F, 0.0F);
			setRotationAngle(leg3, 0.0F, 0.0F, -0.7854F);
			addBoxHelper(leg3, 28, 43, -11.0F, -2.0F, -2.0F, 11, 4, 4, 0.0F, false);
			leg4 = new ModelRenderer(this);
			leg4.func_78793_a(8.0F, 16.0F, 5.0F);
			setRotationAngle(leg4, 0.0F, 0.0F, 0.7854F);
			addBoxHelper(leg4, 28, 51, 0.0F, -2.0F, -2.0F, 11, 4, 4, 0.0F, false);
			leg5 = new ModelRenderer(this);
			leg5.func_78793_a(-8.0F, 16.0F, 5.0F);
			setRotationAngle(leg5, 0.0F, 0.0F, -0.7854F);
			addBoxHelper(leg5, 28, 43, -11.0F, -2.0F, -2.0F, 11, 4, 4, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// Seven render calls: body, which carries the claws and crown, plus the six legs,
			// which have no parent.
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg4.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg5.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			// Sets the three rotation fields directly; only the constructor uses this, and the
			// animation method later overwrites y alone.
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		/**
		 * Only the y rotation is written here, so the 45 degree z tilt set in the constructor
		 * stays. All legs share one wave term of limbSwing scaled by limbSwingAmount. The middle pair takes it positive
		 * and the front and back pairs negative, so they swing in opposition. With limbSwingAmount at 0 every
		 * leg rests at 0.
		 */
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			this.leg0.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * -1 * limbSwingAmount;
			this.leg1.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * -1 * limbSwingAmount;
			this.leg4.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * -1 * limbSwingAmount;
			this.leg5.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * -1 * limbSwingAmount;
			this.leg2.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * 1 * limbSwingAmount;
			this.leg3.field_78796_g = MathHelper.func_76134_b(limbSwing * 1) * 1 * limbSwingAmount;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
		// Passes the renderer's current mirror flag back in, so this overload leaves the flag
		// unchanged.
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {
		// The flag stays set on the renderer after the box is added, so it also applies to later
		// boxes built through the other overload; every call in this file passes false.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}
}
