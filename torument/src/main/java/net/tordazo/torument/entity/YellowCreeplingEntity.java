/*
 * Registers a yellow creepling creature with the mod's element system and supplies its behaviour,
 * client renderer and block model. initElements must run first, because it assigns the static
 * entity type that is then read by the spawn egg supplier, the attribute setup and the renderer
 * registration. Common setup defers setupAttributes to attach base attribute values to that type.
 * On the client, ModelRegisterHandler binds a MobRenderer that draws Modelcreepling with one fixed
 * texture, and Modelcreepling builds its boxes through addBoxHelper.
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
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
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
public class YellowCreeplingEntity extends TorumentModElements.ModElement {
	/**
	 * Stays null until initElements runs; every later use reads this static value rather than
	 * holding its own copy.
	 */
	public static EntityType entity = null;
	public YellowCreeplingEntity(TorumentModElements instance) {
		super(instance, 49);
		// Registers the handler on the mod event bus, so registerModels runs when the
		// ModelRegistryEvent fires.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// CustomEntity::new fills two roles: the builder takes the (EntityType, World)
		// constructor, and the custom client factory takes the packet constructor, which rebuilds
		// the entity from the type in this field.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE).setShouldReceiveVelocityUpdates(true)

				.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1f))
						.func_206830_a("yellow_creepling").setRegistryName("yellow_creepling");
		// The lambda reads entity when the supplier is called, not when it is added, so it returns
		// the type assigned just above.
		elements.entities.add(() -> entity);
		// The egg is built inside the supplier, so it is created only when the element list asks
		// for it, after entity has been set.
		elements.items.add(() -> new SpawnEggItem(entity, -10092493, -10066432, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
				.setRegistryName("yellow_creepling_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Runs setupAttributes later through DeferredWorkQueue instead of directly inside the
		// setup event.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// The anonymous renderer ignores its entity argument and returns the same texture for
			// every instance.
			RenderingRegistry.registerEntityRenderingHandler(entity,
					renderManager -> new MobRenderer(renderManager, new Modelcreepling(), 0.5f) {
						@Override
						public ResourceLocation func_110775_a(Entity entity) {
							return new ResourceLocation("torument:textures/yellow_creepling.png");
						}
					});
		}
	}
	/**
	 * Starts from the base map returned by MobEntity.func_233666_p_, sets four attributes to 0.3,
	 * 12.0, 0.0 and 0.0, and builds the map into GlobalEntityTypeAttributes under entity.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 12.0);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0.0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 0.0);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());

	}
	/**
	 * Runtime creature; its two constructors let both the server and client spawn paths produce
	 * instances of the registered type.
	 */
	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// A packet-spawned instance gets the static entity type, so this path depends on
			// initElements having run.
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
			// Uses Forge's spawning packet, which the custom client factory set in initElements
			// then handles.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// Calling super first keeps the parent's goals, and the three below are added to them.
			super.func_184651_r();
			// Lower numbers take precedence in the goal selector, so walking (1) outranks looking
			// (2), which outranks swimming (3).
			this.field_70714_bg.func_75776_a(1, new RandomWalkingGoal(this, 1));
			this.field_70714_bg.func_75776_a(2, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(3, new SwimGoal(this));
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
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			super.func_213333_a(source, looting, recentlyHitIn);
			// After the parent's drops, one stack holding a single Items.field_151016_H is always
			// added, whatever the looting level or the recentlyHitIn flag.
			this.func_199701_a_(new ItemStack(Items.field_151016_H, 1));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Borrows a sound from the Forge sound registry by its resource name, not by a held
			// reference.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// When the source is DamageSource.field_76379_h, the call returns false and super is
			// never reached, so that source has no effect.
			if (source == DamageSource.field_76379_h)
				return false;
			return super.func_70097_a(source, amount);
		}

	}

	/**
	 * Six-part model; each part is a single box with mirror false, and only the head and the four
	 * legs are posed.
	 */
	public static class Modelcreepling extends EntityModel<Entity> {
		private final ModelRenderer head;
		private final ModelRenderer body;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;

		public Modelcreepling() {
			field_78090_t = 64;
			field_78089_u = 32;

			head = new ModelRenderer(this);
			// Each part receives its position before its box is added, and the box offsets are
			// relative to that position.
			head.func_78793_a(0.0F, 16.0F, 0.0F);
			addBoxHelper(head, 0, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F, false);

			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 15.0F, 0.0F);
			addBoxHelper(body, 16, 16, -4.0F, 1.0F, -2.0F, 8, 2, 4, 0.0F, false);

			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(2.0F, 18.0F, -2.0F);
			// Front legs use a box z offset of -3 with depth 4, ending at +1; rear legs start at
			// -1 and end at +3, so front and rear mirror each other about their own z values.
			addBoxHelper(leg0, 0, 16, -2.0F, 0.0F, -3.0F, 4, 6, 4, 0.0F, false);

			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(-2.0F, 18.0F, -2.0F);
			addBoxHelper(leg1, 0, 16, -2.0F, 0.0F, -3.0F, 4, 6, 4, 0.0F, false);

			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(2.0F, 18.0F, 2.0F);
			addBoxHelper(leg2, 0, 16, -2.0F, 0.0F, -1.0F, 4, 6, 4, 0.0F, false);

			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(-2.0F, 18.0F, 2.0F);
			addBoxHelper(leg3, 0, 16, -2.0F, 0.0F, -1.0F, 4, 6, 4, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// All six parts get the same light, overlay and colour values, and are drawn in
			// declaration order.
			head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		/**
		 * Writes all three angles of a part in one call, overwriting any earlier pose on that
		 * part.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Dividing by 180/π, about 57.30, turns 90 into about 1.571, so yaw and pitch are
			// converted from degrees to radians.
			head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// leg0 and leg2 use -1 and leg1 and leg3 use +1, so each pair swings opposite the
			// other; the swing scales with limbSwingAmount, and limbSwingAmount of 0 leaves every leg at 0.
			leg0.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			leg1.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * 1f * limbSwingAmount;
			leg2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			leg3.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * 1f * limbSwingAmount;
		}

	}

	/**
	 * Shorter overload: it passes the renderer's current flag back in, so the box keeps whatever
	 * mirror setting was used last.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz,
			float delta) {
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz,
			float delta, boolean mirror) {
		// The flag is stored on renderer and not reset, so later boxes added through the shorter
		// overload inherit it.
		renderer.field_78809_i = mirror;
		// texU and texV move from the front of the helper's parameters to the end of this call,
		// after the sizes and delta.
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}

}
