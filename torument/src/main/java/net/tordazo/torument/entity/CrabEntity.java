/*
 * Registers an ambient crab mob: its entity type and spawn egg, its base attribute values, its
 * client-side model and texture, and the mob class itself. The element's constructor subscribes
 * ModelRegisterHandler to the mod event bus. initElements builds the type into the static entity
 * field and queues suppliers for the type and the egg, and init defers setupAttributes to
 * DeferredWorkQueue. Every later step reads that static field, so initElements must have run
 * before attributes, rendering or the packet constructor use it. The mob wanders and looks around,
 * uses the generic hurt and death sounds, and refuses two kinds of damage.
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
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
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
public class CrabEntity extends TorumentModElements.ModElement {
	/**
	 * Null until initElements assigns it; the renderer registration, setupAttributes and the
	 * packet constructor all read it at the time they run.
	 */
	public static EntityType entity = null;
	public CrabEntity(TorumentModElements instance) {
		super(instance, 1);
		// Registering an instance here lets registerModels receive ModelRegistryEvent on the mod
		// bus without a static subscriber.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// setCustomClientFactory points at the packet constructor, so clients build the mob
		// through the spawn packet returned by func_213297_N rather than through the type
		// constructor.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.AMBIENT)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 0.9f)).func_206830_a("crab")
						.setRegistryName("crab");
		// A supplier is stored, so the lambda reads entity when the list is consumed, not when it
		// is added.
		elements.entities.add(() -> entity);
		// The egg is created only when this supplier is called and takes whatever entity holds
		// then; the two negative ints are passed unchanged to SpawnEggItem.
		elements.items.add(() -> new SpawnEggItem(entity, -6750208, -10092544,
				new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName("crab_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Queued instead of run inline; by the time it runs, initElements must already have set
		// entity, or the attributes would be stored for null.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Client-only; the anonymous MobRenderer pairs a new Modelcrab with 0.5f and returns
			// the same texture location for every crab, whatever entity is passed.
			RenderingRegistry.registerEntityRenderingHandler(entity,
					renderManager -> new MobRenderer(renderManager, new Modelcrab(), 0.5f) {
						@Override
						public ResourceLocation func_110775_a(Entity entity) {
							return new ResourceLocation("torument:textures/crab.png");
						}
					});
		}
	}

	/**
	 * Starts from MobEntity.func_233666_p_, sets four attributes on it by reassigning the builder
	 * after each func_233815_a_ call, and func_233813_a_ builds the map stored for entity.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 4.0);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0.0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 0.0);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}
	/**
	 * Both constructors end in the type constructor, so the three settings there apply whether the
	 * mob is made on the server or from a spawn packet on the client.
	 */
	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet's contents are not read; the type always comes from the static entity
			// field.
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
			// Returning Forge's spawning packet is what lets clients reach the custom client
			// factory set in initElements, and through it the packet constructor.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// super runs first so any goals it adds are kept; walking is then added with 1 and
			// looking with 2.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new RandomWalkingGoal(this, 1.0));
			this.field_70714_bg.func_75776_a(2, new LookRandomlyGoal(this));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			// Returns false for every distance, so the argument has no effect.
			return false;
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// No namespace is given, so ResourceLocation resolves the name under minecraft.
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.generic.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.generic.death"));
		}

		/**
		 * Two DamageSource constants are turned away with false before super sees them; the check
		 * is by reference, and every other source goes to super unchanged.
		 */
		public boolean func_70097_a(DamageSource source, float amount) {
			if (source == DamageSource.field_76379_h)
				return false;
			if (source == DamageSource.field_76369_e)
				return false;
			return super.func_70097_a(source, amount);
		}
	}

	/**
	 * Nine parts are built, but only body and the six legs are drawn directly by func_225598_a_.
	 */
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

		public Modelcrab() {
			field_78090_t = 32;
			field_78089_u = 32;
			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 22.0F, 0.0F);
			addBoxHelper(body, 0, 0, -4.0F, -5.0F, -3.0F, 8, 5, 6, 0.0F, false);
			claw0 = new ModelRenderer(this);
			claw0.func_78793_a(-3.0F, -1.0F, -3.0F);
			// claw0 and claw1 are passed to body.func_78792_a and get no render call of their own;
			// their small pivots (±3, -1, -3) contrast with the legs, which are separate top-level
			// parts at height 21.
			body.func_78792_a(claw0);
			addBoxHelper(claw0, 0, 11, -3.0F, -1.0F, -4.0F, 5, 1, 4, 0.0F, false);
			claw1 = new ModelRenderer(this);
			claw1.func_78793_a(3.0F, -1.0F, -3.0F);
			body.func_78792_a(claw1);
			addBoxHelper(claw1, 0, 16, -2.0F, -1.0F, -4.0F, 5, 1, 4, 0.0F, false);
			leg0 = new ModelRenderer(this);
			// Left legs (pivot x -4) use box x -5 with width 5, so the box ends at 0; right legs
			// (pivot x 4) start at 0 and reach 5. All six share texture offset (14, 11).
			leg0.func_78793_a(-4.0F, 21.0F, -2.0F);
			// Only the x and z given here persist, since func_225597_a_ rewrites field_78796_g on
			// every call; z is -0.3491 on the left legs and 0.4363 on the right.
			setRotationAngle(leg0, 0.0F, -0.3491F, -0.3491F);
			addBoxHelper(leg0, 14, 11, -5.0F, -1.0F, -1.0F, 5, 2, 2, 0.0F, false);
			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(4.0F, 21.0F, -2.0F);
			setRotationAngle(leg1, 0.0F, 0.3491F, 0.4363F);
			addBoxHelper(leg1, 14, 11, 0.0F, -1.0F, -1.0F, 5, 2, 2, 0.0F, false);
			leg2 = new ModelRenderer(this);
			// The middle pair sits at z 0, between the front pair at -2 and the back pair at 2,
			// and gets 0 for y, while front and back use ±0.3491 with opposite signs on each side.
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
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			// claw0 and claw1 get no call here; they are drawn only through body.
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg4.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg5.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			// Writes the three angles straight into the renderer fields, replacing any earlier
			// values.
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Overwrites the yaw set in the constructor on every call, so with limbSwingAmount = 0 all six legs
			// sit at yaw 0. The middle pair, legs 2 and 3, gets the opposite sign to the front and
			// back pairs.
			this.leg0.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.leg1.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.leg4.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.leg5.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			// Worked case: with limbSwingAmount 0.5 and a func_76134_b result of 1, legs 0, 1, 4
			// and 5 get -0.5 and legs 2 and 3 get 0.5.
			this.leg2.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			this.leg3.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
		}
	}
	/**
	 * Client-only; in this file it is reached only from Modelcrab's constructor, and that model is
	 * built only inside registerModels.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texOffX, int texOffY, float x, float y,
			float z, int dx, int dy, int dz, float delta) {
		// Passes the renderer's current field_78809_i back in, so a flag left by an earlier
		// ten-argument call carries over.
		addBoxHelper(renderer, texOffX, texOffY, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texOffX, int texOffY,
			float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {
		// The flag is written into the renderer and stays set after this call, so later boxes
		// added through the nine-argument overload inherit it; every call in this file passes
		// false.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texOffX, texOffY);
	}

}
