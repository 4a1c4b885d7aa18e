/*
 * Registers a creature entity type, its spawn egg and its attribute values, and on the client a
 * renderer with a box model. The constructor puts the model handler on the mod event bus.
 * initElements builds the EntityType into the static entity field and queues suppliers for it and
 * the egg. init defers setupAttributes, which reads that same field, so initElements must have run
 * first. CustomEntity sets the creature's goals, drops, sounds and damage handling, while
 * Modelcreepling and the addBoxHelper overloads build and pose the parts the renderer draws.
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
public class PinkCreeplingEntity extends TorumentModElements.ModElement {
	/**
	 * Read by the registration suppliers, the renderer factory, setupAttributes and the packet
	 * constructor. It stays null until initElements assigns it, so each reader has to run after
	 * that.
	 */
	public static EntityType entity = null;
	public PinkCreeplingEntity(TorumentModElements instance) {
		super(instance, 48);
		// registerModels is an instance method, so an instance of the handler is registered rather
		// than the class itself.
		FMLJavaModLoadingContext.get().getModEventBus().register(new PinkCreeplingEntity.ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// CustomEntity::new resolves to a different constructor at each use: the (EntityType,
		// World) one for the main factory and the (SpawnEntity, World) one for the client factory,
		// because each method reference matches the parameter list of the slot it fills.
		entity = (EntityType.Builder.<PinkCreeplingEntity.CustomEntity>func_220322_a(PinkCreeplingEntity.CustomEntity::new, EntityClassification.CREATURE)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(PinkCreeplingEntity.CustomEntity::new).func_220321_a(0.6f, 1f))
				.func_206830_a("pink_creepling").setRegistryName("pink_creepling");
		// The lambda reads the static field when the supplier is called, not when it is created,
		// so it yields the built type even though it is queued inside the method that assigns it.
		elements.entities.add(() -> entity);
		// Each supplier call builds a new SpawnEggItem from the current entity value; the two
		// negative ints are passed as the egg's two colours.
		elements.items
				.add(() -> new SpawnEggItem(entity, -10092493, -10066432, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
						.setRegistryName("pink_creepling_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// runLater queues setupAttributes to run on the main thread after the parallel setup work,
		// rather than on the thread delivering this event.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}
	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Every entity of this type gets a MobRenderer with a new Modelcreepling and a 0.5f
			// shadow size. The overridden method returns the same texture location whichever
			// entity is passed.
			RenderingRegistry.registerEntityRenderingHandler(PinkCreeplingEntity.entity,
	                renderManager -> new MobRenderer(renderManager, new PinkCreeplingEntity.Modelcreepling(), 0.5f) {
	                    @Override
	                    public ResourceLocation func_110775_a(Entity entity) {
	                        return new ResourceLocation("torument:textures/pink_creepling.png");
	                    }
	                });
		}
	}
	/**
	 * Starts from the default mob attribute set and sets four values in turn (0.3, 12, 0 and 0).
	 * Each call returns the builder, so the chain can be reassigned step by step. The built map is
	 * stored in the global table under entity, so that field must be non-null when this deferred
	 * task runs.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 12);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 0);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}

	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet's contents are ignored and the static entity type is used instead, so
			// client-side creation depends on initElements having set it.
			this(entity, world);
		}

		public CustomEntity(EntityType<PinkCreeplingEntity.CustomEntity> type, World world) {
			super(type, world);
			field_70728_aV = 0;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Forge's spawn packet is what lets the client build this entity through the custom
			// client factory and the SpawnEntity constructor.
			return NetworkHooks.getEntitySpawningPacket(this);
		}
		@Override
		protected void func_184651_r() {
			// The base goals are registered first. The three added goals take priorities 1 to 3,
			// and lower numbers win when goals compete, so wandering ranks above looking around
			// and looking around above swimming.
			super.func_184651_r();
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
			// False for every distance, so the distance to the closest player never makes this
			// creature despawn.
			return false;
		}
		@Override
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			super.func_213333_a(source, looting, recentlyHitIn);
			// The drops from super come first, then one more stack of a single vanilla item is
			// added on every call, whatever the looting level or damage source.
			this.func_199701_a_(new ItemStack(Items.field_151016_H, 1));
		}
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Both sounds are looked up by id in the Forge registry on each call rather than
			// cached, and the hurt sound is the same whatever the damage source.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.hurt"));
		}
		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// immune to fall damage
			if (source == DamageSource.field_76379_h)
				return false;
			// Every source other than the one checked above goes to the base handling unchanged.
			return super.func_70097_a(source, amount);
		}
	}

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
			head.func_78793_a(0.0F, 16.0F, 0.0F);
			// Every part passes mirror false explicitly, so the ten-argument overload runs and
			// each renderer's mirror flag is cleared rather than inherited.
			PinkCreeplingEntity.addBoxHelper(head, 0, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F, false);
			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 15.0F, 0.0F);
			PinkCreeplingEntity.addBoxHelper(body, 16, 16, -4.0F, 1.0F, -2.0F, 8, 2, 4, 0.0F, false);
			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(2.0F, 18.0F, -2.0F);
			// Boxes sit relative to the pivot. Leg0 with pivot (2, 18, -2) and box offsets (-2, 0,
			// -3) spans x 0 to 4 and z -5 to -1. Leg2 with pivot z 2 and offset -1 spans z 1 to 5,
			// which leaves a gap between front and back legs.
			PinkCreeplingEntity.addBoxHelper(leg0, 0, 16, -2.0F, 0.0F, -3.0F, 4, 6, 4, 0.0F, false);
			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(-2.0F, 18.0F, -2.0F);
			PinkCreeplingEntity.addBoxHelper(leg1, 0, 16, -2.0F, 0.0F, -3.0F, 4, 6, 4, 0.0F, false);
			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(2.0F, 18.0F, 2.0F);
			PinkCreeplingEntity.addBoxHelper(leg2, 0, 16, -2.0F, 0.0F, -1.0F, 4, 6, 4, 0.0F, false);
			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(-2.0F, 18.0F, 2.0F);
			PinkCreeplingEntity.addBoxHelper(leg3, 0, 16, -2.0F, 0.0F, -1.0F, 4, 6, 4, 0.0F, false);
		}
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			// All six parts are drawn separately with the caller's colour and alpha, because none
			// is attached to another.
			head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Dividing by 180/π turns degrees into radians; a netHeadYaw of 90 gives about 1.571.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Legs 0 and 2 (x 2) take the negated swing and legs 1 and 3 (x -2) the positive one, so
			// the legs on one side move together; limbSwingAmount = 0 gives no swing.
			this.leg0.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.leg1.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			this.leg2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.leg3.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx,
			int dy, int dz, float delta) {
		// Passes the renderer's current field_78809_i as mirror, so the assignment in the
		// ten-argument overload writes back the same value and leaves the flag unchanged.
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx,
			int dy, int dz, float delta, boolean mirror) {
		// The value is written onto the renderer itself, so it stays set for any later box added
		// to the same renderer.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}
}
