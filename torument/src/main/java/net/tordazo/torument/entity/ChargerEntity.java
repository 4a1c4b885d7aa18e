/*
 * Defines a mod element that builds and registers an ambient creature type named "charger", plus
 * its spawn egg, renderer, attribute set, AI and a four-legged model with a three-part tail. The
 * static `entity` field is the shared state: initElements fills it, and the egg supplier,
 * setupAttributes, the renderer registration and the packet constructor all read it afterwards, so
 * initElements must run before any of them. CustomEntity supplies behaviour and sounds,
 * Modelcharger builds and animates the geometry, and the addBoxHelper pair adds each box to a
 * part.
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
import net.minecraft.entity.passive.ChickenEntity;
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
public class ChargerEntity extends TorumentModElements.ModElement {
	/**
	 * Null until initElements runs; every other member that uses it reads it later, so none may
	 * run earlier.
	 */
	public static EntityType entity = null;

	public ChargerEntity(TorumentModElements instance) {
		super(instance, 50);
		// The handler is registered on the mod event bus here, but its method only reads `entity`
		// once the model registry event fires, after initElements.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// The custom client factory sends client-side spawns through the packet constructor, which
		// also needs `entity` to be set by then.
		entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1.1f)

				.func_206830_a("charger").setRegistryName("charger");

		// Both suppliers read `entity` only when invoked, so they see the built type rather than
		// the null it held when the lambdas were created.
		elements.entities.add(() -> entity);
		elements.items.add(() -> new SpawnEggItem(entity, -6750208, -6711040, new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName("charger_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// The attributes are put through DeferredWorkQueue.runLater instead of being set directly
		// inside the setup event.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Every charger gets the same fixed texture, and 0.5f is the shadow size passed to
			// MobRenderer.
			RenderingRegistry.registerEntityRenderingHandler(entity,
					renderManager -> new MobRenderer(renderManager, new Modelcharger(), 0.5f) {
						@Override
						public ResourceLocation func_110775_a(Entity entity) {
							return new ResourceLocation("torument:textures/charger.png");
						}
					});
		}
	}

	private void setupAttributes() {
		// Starts from the base MobEntity attribute builder and overrides four values; each call
		// returns the builder, hence the reassignment chain.
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 15);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0.0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 4.0);
		// The built map is keyed by `entity`, so this needs initElements to have run first.
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}
	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// Used on the client when a spawn packet arrives; the packet contents are ignored and
			// the static type is used.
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
			// Forge's spawning packet is used, which is what lets the client factory and the
			// packet constructor above take part.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// Goals go into two separate selectors: the first takes actions (attack, wander, look,
			// swim), the second takes targeting (chickens, and whoever hurt it); priority numbers
			// only order goals within their own selector.
			super.func_184651_r();
			// The 1.2 is the speed multiplier while chasing a target.
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, ChickenEntity.class, false, true));
			this.field_70714_bg.func_75776_a(3, new RandomWalkingGoal(this, 1.0));
			this.field_70715_bh.func_75776_a(4, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(5, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(6, new SwimGoal(this));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			// Returns false whatever the distance, so distance to players never triggers this
			// check.
			return false;
		}

		@Override
		public SoundEvent func_184639_G() {
			// Each call looks the sound up by name in the Forge registry instead of caching it.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.fox.ambient"));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.fox.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.fox.death"));
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// Immune to fall damage
			if (source == DamageSource.field_76379_h)
				return false;
			// Any other source goes to the normal handling; returning false above reports that no
			// damage was taken.
			return super.func_70097_a(source, amount);
		}
	}

	public static class Modelcharger extends EntityModel<Entity> {
		private final ModelRenderer head;
		private final ModelRenderer body;
		private final ModelRenderer leg0;
		private final ModelRenderer tail;
		private final ModelRenderer tail_scale;
		private final ModelRenderer tail_scale_small;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;

		/**
		 * Parts are built top-down; pivots are in model units, and each part's boxes are offset
		 * from its pivot.
		 */
		public Modelcharger() {
			field_78090_t = 64;
			field_78089_u = 64;

			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 18.0F, -3.0F);
			addBoxHelper(head, 0, 13, -4.0F, -3.0F, -6.0F, 8, 6, 6, 0.0F, false);

			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 19.0F, -3.0F);
			// -0.0873 rad is about -5 degrees, tipping the body slightly.
			setRotationAngle(body, -0.0873F, 0.0F, 0.0F);
			addBoxHelper(body, 0, 0, -4.0F, -3.0F, 0.0F, 8, 5, 8, 0.0F, false);

			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(3.0F, 21.0F, -2.0F);
			addBoxHelper(leg0, 0, 0, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);

			tail = new ModelRenderer(this);
			tail.func_78793_a(0.0F, 20.0F, 5.0F);
			setRotationAngle(tail, -0.1745F, 0.0F, 0.0F);
			addBoxHelper(tail, 23, 23, -3.0F, -2.0F, 0.0F, 6, 4, 5, 0.0F, false);

			tail_scale = new ModelRenderer(this);
			tail_scale.func_78793_a(0.0F, 0.0F, 5.0F);
			setRotationAngle(tail_scale, 0.0873F, 0.0F, 0.0F);
			// tail_scale is a child of tail, so its pivot (0, 0, 5) is relative to the tail and it
			// inherits the tail's rotation.
			tail.func_78792_a(tail_scale);
			addBoxHelper(tail_scale, 24, 0, -2.0F, -1.0F, 0.0F, 4, 3, 5, 0.0F, false);

			tail_scale_small = new ModelRenderer(this);
			tail_scale_small.func_78793_a(0.0F, 1.0F, 5.0F);
			setRotationAngle(tail_scale_small, 0.1745F, 0.0F, 0.0F);
			// Nested again under tail_scale, so the three tail rotations add up: -10° + 5° + 10°
			// gives the small segment about +5° overall.
			tail_scale.func_78792_a(tail_scale_small);
			addBoxHelper(tail_scale_small, 0, 25, -1.0F, -1.0F, 0.0F, 2, 2, 5, 0.0F, false);

			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(-3.0F, 21.0F, -2.0F);
			addBoxHelper(leg1, 0, 0, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);

			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(3.0F, 21.0F, 3.0F);
			addBoxHelper(leg2, 0, 0, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);

			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(-3.0F, 21.0F, 3.0F);
			addBoxHelper(leg3, 0, 0, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			// Only `tail` is rendered directly; its children are drawn through it, so rendering
			// them here too would draw them twice.
			tail.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		/**
		 * Writes the three rotation fields directly; the animation method below overwrites some of
		 * them every frame.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Dividing by 180/π converts degrees to radians, e.g. a yaw of 90 gives about 1.571.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// leg0 and leg2 (x = 3) get the negated value and leg1 and leg3 (x = -3) the positive
			// one, so the two sides swing opposite each other; with limbSwingAmount 0 every leg
			// rests at 0.
			this.leg0.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.leg1.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			this.leg2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.leg3.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
		// This overload keeps whatever mirror flag the part already has.
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {
		// The flag is set before the box is added so that the new box picks it up; it also stays
		// set for any later boxes on this part.
		renderer.field_78809_i = mirror;
		// The box is added with an empty name, and the texture offsets go last in this call rather
		// than first as in the helper's signature.
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}

}
