/*
 * Defines a hostile, spider-based mob, together with its entity type, spawn egg, spawns,
 * attributes and client-side model and renderer. The static entity field is set in initElements.
 * The spawn egg, biome spawn handler, common-setup attributes, placement rule, renderer
 * registration and packet constructor all read that field, so they only work after initElements
 * has run. The constructor wires two listeners: the model handler on the mod bus, and this element
 * on the Forge bus for biome loading.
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
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.MonsterEntity;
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
public class BasaltProudBugEntity extends TorumentModElements.ModElement {
	/**
	 * This is the single shared entity type. It stays null until initElements assigns it.
	 */
	public static EntityType entity = null;

	public BasaltProudBugEntity(TorumentModElements instance) {
		super(instance, 99);
		// Rendering registration goes through the mod event bus. Biome spawns need the Forge bus,
		// which is why this object itself is registered there.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		// The type is built once. The custom client factory points to the packet constructor, so
		// clients create the mob from the spawn packet sent by func_213297_N.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER).setShouldReceiveVelocityUpdates(true)
				.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220320_c().func_220321_a(0.6f, 1.2f)
				.func_206830_a("basalt_proud_bug").setRegistryName("basalt_proud_bug"));
		elements.entities.add(() -> entity);
		// The egg captures the entity built on the line above, so these two statements must stay
		// in this order.
		elements.items.add(() -> new SpawnEggItem(entity, -12566464, -11184811, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
				.setRegistryName("basalt_proud_bug_spawn_egg"));
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// A ResourceLocation without a namespace defaults to "minecraft". Only the vanilla
		// basalt_deltas biome matches, and every other biome returns with no change.
		boolean biomeCriteria = false;
		if (new ResourceLocation("basalt_deltas").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// The arguments give spawn weight 20 and a minimum and maximum group size of 4 each, so
		// groups always hold exactly four.
		event.getSpawns().getSpawner(EntityClassification.MONSTER).add(new MobSpawnInfo.Spawners(entity, 20, 4, 4));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Attributes are put in the global map from deferred work queued here, not directly inside
		// the setup event.
		DeferredWorkQueue.runLater(this::setupAttributes);
		// Spawns are placed on the ground, using the heightmap that ignores leaves, and are
		// filtered by MonsterEntity's spawn predicate.
		EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
				Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, MonsterEntity::func_223324_d);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Each instance uses a new model with shadow size 0.5 and the one fixed texture below.
			RenderingRegistry.registerEntityRenderingHandler(BasaltProudBugEntity.entity,
					renderManager -> new MobRenderer(renderManager, new Modelbasalt_proud_bug(), 0.5f) {
						@Override
						public ResourceLocation func_110775_a(Entity entity) {
							return new ResourceLocation("torument:textures/basalt_proud_bug.png");
						}
					});
		}
	}

	private void setupAttributes() {
		// This starts from MobEntity's base attribute set, then overrides four attributes with
		// 0.3, 40, 0 and 5. The result is built and stored for this entity type only.
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 40);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 5);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}

	/**
	 * The model has a body, a head with four thin extra boxes, and six legs in three mirrored
	 * pairs.
	 */
	public static class Modelbasalt_proud_bug extends EntityModel<Entity> {
		private final ModelRenderer body;
		private final ModelRenderer head;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;
		private final ModelRenderer leg4;
		private final ModelRenderer leg5;

		public Modelbasalt_proud_bug() {
			// Both fields are set to 64, which matches the UV offsets used below, all of which
			// fall inside 64.
			field_78090_t = 64;
			field_78089_u = 64;

			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 15.0F, 0.0F);
			body.func_78784_a(0, 0).func_228303_a_(-5.0F, -3.0F, -6.0F, 10.0F, 9.0F, 13.0F, 0.0F, false);

			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 19.0F, -6.0F);
			head.func_78784_a(0, 22).func_228303_a_(-3.0F, -4.0F, -5.0F, 6.0F, 6.0F, 5.0F, 0.0F, false);
			head.func_78784_a(0, 5).func_228303_a_(-2.0F, -5.0F, -10.0F, 0.0F, 2.0F, 5.0F, 0.0F, false);
			head.func_78784_a(0, 5).func_228303_a_(2.0F, -5.0F, -10.0F, 0.0F, 2.0F, 5.0F, 0.0F, false);
			head.func_78784_a(0, 0).func_228303_a_(-3.0F, 1.0F, -10.0F, 2.0F, 0.0F, 5.0F, 0.0F, false);
			head.func_78784_a(0, 5).func_228303_a_(1.0F, 1.0F, -10.0F, 2.0F, 0.0F, 5.0F, 0.0F, false);

			// Left legs (0, 2, 4) pivot at x = -5 with boxes from -6 to 0. Right legs (1, 3, 5)
			// pivot at x = 5 with boxes from 0 to 6. The pairs sit at z = -3, 1 and 5.
			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(-5.0F, 20.0F, -3.0F);
			// 0.6981 rad is about 40 degrees. The sign flips per side, so each leg tilts away from
			// the body.
			setRotationAngle(leg0, 0.0F, 0.0F, -0.6981F);
			leg0.func_78784_a(17, 22).func_228303_a_(-6.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, 0.0F, false);

			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(5.0F, 20.0F, -3.0F);
			setRotationAngle(leg1, 0.0F, 0.0F, 0.6981F);
			leg1.func_78784_a(17, 22).func_228303_a_(0.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, 0.0F, false);

			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(-5.0F, 20.0F, 1.0F);
			setRotationAngle(leg2, 0.0F, 0.0F, -0.6981F);
			leg2.func_78784_a(17, 22).func_228303_a_(-6.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, 0.0F, false);

			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(5.0F, 20.0F, 1.0F);
			setRotationAngle(leg3, 0.0F, 0.0F, 0.6981F);
			leg3.func_78784_a(17, 22).func_228303_a_(0.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, 0.0F, false);

			leg4 = new ModelRenderer(this);
			leg4.func_78793_a(-5.0F, 20.0F, 5.0F);
			setRotationAngle(leg4, 0.0F, 0.0F, -0.6981F);
			leg4.func_78784_a(17, 22).func_228303_a_(-6.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, 0.0F, false);

			leg5 = new ModelRenderer(this);
			leg5.func_78793_a(5.0F, 20.0F, 5.0F);
			setRotationAngle(leg5, 0.0F, 0.0F, 0.6981F);
			leg5.func_78784_a(17, 22).func_228303_a_(0.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green,
				float blue, float alpha) {
			// All eight parts share one matrix stack and buffer. The color and alpha arguments are
			// not used.
			body.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			head.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg0.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg1.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg2.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg3.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg4.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			leg5.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Divides degrees by 180/π to get radians. Example: a netHeadYaw of 90 gives about
			// 1.571.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Every leg uses the same value of limbSwing, scaled by limbSwingAmount. Left legs are
			// negated and right legs are not, so the two sides swing opposite ways. When
			// limbSwingAmount is 0, all legs rest at yaw 0.
			this.leg0.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			this.leg1.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * 1f * limbSwingAmount;
			this.leg4.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			this.leg5.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * 1f * limbSwingAmount;
			this.leg2.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			this.leg3.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * 1f * limbSwingAmount;
		}
	}

	public static class CustomEntity extends SpiderEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet's contents are ignored. The type comes from the static field, which must
			// already be set.
			this(BasaltProudBugEntity.entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			field_70728_aV = 0;
			func_94061_f(false);
		}

		@Override
		public IPacket<?> func_213297_N() {
			// This Forge packet lets the client rebuild the entity through the custom client
			// factory set in initElements.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// The goals from the super call stay in place, and the goals below are added alongside
			// them.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new RandomWalkingGoal(this, 1));
			// Retaliation goes into field_70715_bh while the other goals go into field_70714_bg.
			// No attacker types are excluded.
			this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(4, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(5, new SwimGoal(this));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Hurt and death sounds are looked up by name in the Forge registry on each call,
			// under the minecraft namespace.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}
	}
}
