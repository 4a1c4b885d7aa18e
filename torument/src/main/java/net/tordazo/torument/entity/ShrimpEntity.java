/*
 * Defines a shrimp mob and wires it into mod loading: initElements builds an ambient EntityType
 * and spawn egg, setup attaches a base attribute map, and the client renderer draws a jointed box
 * model. The static entity field, written in initElements, is read by attribute setup, renderer
 * registration and the spawn-packet constructor, so initElements must come first. The model chains
 * body, tail and tail tip as parent and children, and on each frame it turns the head toward the
 * look direction and swings six legs in a wave driven by walking progress.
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
public class ShrimpEntity extends TorumentModElements.ModElement {
	/**
	 * Null until initElements stores the built type; the other paths here depend on that having
	 * happened.
	 */
	public static EntityType entity = null;
	public ShrimpEntity(TorumentModElements instance) {
		super(instance, 11);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// Client spawns go through the packet constructor via setCustomClientFactory, server
		// spawns through the two-argument one; "shrimp" is both the built type's id and its
		// registry name.
		entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.AMBIENT).setShouldReceiveVelocityUpdates(true)
				.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 0.9f).func_206830_a("shrimp")
				.setRegistryName("shrimp");
		// Read when the supplier is called, so it yields the type stored just above.
		elements.entities.add(() -> entity);
		elements.items.add(() -> new SpawnEggItem(entity, -6750208, -10092544, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
				.setRegistryName("shrimp_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Deferred instead of run inside the event; it keys the map by the entity field, which
		// initElements must already have set.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}
	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// A new Modelshrimp per factory call, shadow size 0.7, and one texture for every
			// shrimp since the argument is ignored.
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				return new MobRenderer(renderManager, new Modelshrimp(), 0.7f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/shrimp.png");
					}
				};
			});
		}
	}

	private void setupAttributes() {
		// Four base mob values are overridden with 0.3, 6, 0 and 0; the reassigned builder is then
		// built and stored under this type.
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 6);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 0);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}
	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// Ignores the packet's contents and takes the type from the static field.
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
			super.func_184651_r();
			// Wandering at priority 1 with speed modifier 1 outranks random looking at priority 2;
			// parent goals are added first.
			this.field_70714_bg.func_75776_a(1, new RandomWalkingGoal(this, 1));
			this.field_70714_bg.func_75776_a(2, new LookRandomlyGoal(this));
		}
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}
		/**
		 * No distance makes the distance-based despawn check return true.
		 */
		public boolean func_213397_c(double distanceToClosestPlayer) {
			return false;
		}
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
		}
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// That one shared source is refused before super sees it; any other source goes
			// through normally.
			if (source == DamageSource.field_76369_e)
				return false;
			return super.func_70097_a(source, amount);
		}
	}

	public static class Modelshrimp extends EntityModel<Entity> {
		private final ModelRenderer head;
		private final ModelRenderer body;
		private final ModelRenderer tail;
		private final ModelRenderer tail_scale;
		private final ModelRenderer leg0;
		private final ModelRenderer leg1;
		private final ModelRenderer leg2;
		private final ModelRenderer leg3;
		private final ModelRenderer leg4;
		private final ModelRenderer leg5;
		public Modelshrimp() {
			// Set before parts are created, as each ModelRenderer made from this model takes these
			// sizes for its 48 by 48 texture offsets.
			field_78090_t = 48;
			field_78089_u = 48;
			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 20.0F, -4.0F);
			addBoxHelper(head, 0, 9, -3.0F, -2.0F, -3.0F, 6, 4, 5, 0.0F, false);
			// Both boxes have zero height, so they are flat planes stretching forward from z -3 to
			// -8 on either side of the head's centre.
			addBoxHelper(head, 13, 0, -3.0F, 1.0F, -8.0F, 2, 0, 5, 0.0F, false);
			addBoxHelper(head, 12, 9, 1.0F, 1.0F, -8.0F, 2, 0, 5, 0.0F, false);
			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 19.0F, -2.0F);
			// A tilt of about 5 degrees about x; the tail and tip inherit it because they are
			// added as children.
			setRotationAngle(body, -0.0873F, 0.0F, 0.0F);
			addBoxHelper(body, 13, 24, -3.0F, -1.0F, 0.0F, 6, 3, 7, 0.0F, false);
			tail = new ModelRenderer(this);
			// Child pivots are relative to the parent, so the tail starts near z 7, the far end of
			// the body box, which spans z 0 to 7.
			tail.func_78793_a(0.0F, -0.0872F, 6.9962F);
			setRotationAngle(tail, -0.1745F, 0.0F, 0.0F);
			// Once added as a child, the tail is drawn through body, which is why render never
			// draws tail or tail_scale itself.
			body.func_78792_a(tail);
			addBoxHelper(tail, 17, 17, -2.0F, -1.0F, 0.0F, 4, 2, 5, 0.0F, false);
			tail_scale = new ModelRenderer(this);
			// z 5 is the far end of the tail box, which spans 0 to 5; the tip adds its own 15
			// degree tilt on top of the tail's 10 and the body's 5.
			tail_scale.func_78793_a(0.0F, 0.0F, 5.0F);
			setRotationAngle(tail_scale, -0.2618F, 0.0F, 0.0F);
			tail.func_78792_a(tail_scale);
			addBoxHelper(tail_scale, 0, 18, -1.0F, -1.0F, 0.0F, 2, 2, 5, 0.0F, false);
			// All six legs share one 2 by 3 by 2 box and texture offset; pivots sit at x plus or
			// minus 2 and z -2, 1 and 4, with each box hanging from y 21 to 24.
			leg0 = new ModelRenderer(this);
			leg0.func_78793_a(-2.0F, 21.0F, -2.0F);
			addBoxHelper(leg0, 9, 18, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);
			leg1 = new ModelRenderer(this);
			leg1.func_78793_a(2.0F, 21.0F, -2.0F);
			addBoxHelper(leg1, 9, 18, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);
			leg2 = new ModelRenderer(this);
			leg2.func_78793_a(-2.0F, 21.0F, 1.0F);
			addBoxHelper(leg2, 9, 18, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);
			leg3 = new ModelRenderer(this);
			leg3.func_78793_a(2.0F, 21.0F, 1.0F);
			addBoxHelper(leg3, 9, 18, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);
			leg4 = new ModelRenderer(this);
			leg4.func_78793_a(-2.0F, 21.0F, 4.0F);
			addBoxHelper(leg4, 9, 18, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);
			leg5 = new ModelRenderer(this);
			leg5.func_78793_a(2.0F, 21.0F, 4.0F);
			addBoxHelper(leg5, 9, 18, -1.0F, 0.0F, -1.0F, 2, 3, 2, 0.0F, false);
		}
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Dividing by 180/pi turns degrees into radians, so a netHeadYaw of 90 gives about 1.571.
			head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Legs 0, 1, 4 and 5 take the negative and legs 2 and 3 the positive of the same wave,
			// so the middle pair swings opposite the front and rear pairs. When limbSwingAmount is 0, every leg
			// rests at angle 0.
			leg0.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			leg1.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			leg4.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			leg5.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			// With limbSwing 0 and limbSwingAmount 0.5 the cosine is 1, so legs 0, 1, 4 and 5 get
			// -0.5 and legs 2 and 3 get 0.5.
			leg2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * 1f * limbSwingAmount;
			leg3.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * 1f * limbSwingAmount;
		}
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue,
				float alpha) {
			head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg4.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			leg5.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
		// Reuses the renderer's current mirror flag.
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {

		// The flag stays on the renderer afterwards, so later nine-argument calls inherit it; the
		// box gets an empty name and the texture offset last.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}

}
