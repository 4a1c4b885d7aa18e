/*
 * Defines a sea-star mob and wires it into mod loading: initElements builds the EntityType and a
 * spawn egg into the shared element lists, setup later attaches a base attribute map, and on the
 * client a renderer draws a fixed six-part box model with one texture. The static entity field is
 * written only in initElements and read by attribute setup, renderer registration and the
 * spawn-packet constructor, so initElements must run before any of them. The model has no
 * animation, so the star is always drawn in its constructor pose.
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
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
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
public class SeaStarEntity extends TorumentModElements.ModElement {
	/**
	 * Stays null until initElements runs, and every other path in this class reads it.
	 */
	public static EntityType entity = null;
	public SeaStarEntity(TorumentModElements instance) {
		super(instance, 25);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// Server spawns use the two-argument constructor, while setCustomClientFactory sends
		// client spawns through the packet constructor; the id "sea_star" names both the built
		// type and its registry entry.
		entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.WATER_CREATURE).setShouldReceiveVelocityUpdates(true)
				.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1f).func_206830_a("sea_star")
				.setRegistryName("sea_star");
		// The supplier reads the field when it is called, so it returns the type stored just
		// above.
		elements.entities.add(() -> entity);
		elements.items.add(() -> new SpawnEggItem(entity, -12509666, -10738652, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
				.setRegistryName("sea_star_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Queued rather than run inline; it keys the attribute map by the entity field, so
		// initElements must already have run.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}
	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Shadow size 0.8; the texture override ignores its argument, so every sea star shares
			// one image.
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				return new MobRenderer(renderManager, new Modelseastar(), 0.8f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/seastar.png");
					}
				};
			});
		}
	}

	/**
	 * Overrides four values of the base mob set with 0, 15, 0 and 0; each call returns the
	 * builder, which is reassigned before the built map is stored under this type.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 15);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 0);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}
	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet's contents are not read; the type comes from the static field.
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
			// Parent goals are added first; wandering at priority 1 outranks looking around at
			// priority 2.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new WaterAvoidingRandomWalkingGoal(this, 0.8));
			this.field_70714_bg.func_75776_a(2, new LookRandomlyGoal(this));
		}
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}
		/**
		 * False for every distance, so the distance-based despawn check never removes a sea star.
		 */
		public boolean func_213397_c(double distanceToClosestPlayer) {
			return false;
		}
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Looked up in the Forge sound registry on each call, by a name with no namespace.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
		}
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// An identity check against the shared DamageSource instance: that source is refused
			// with false and never reaches super, while every other source is handled normally.
			if (source == DamageSource.field_76369_e)
				return false;
			return super.func_70097_a(source, amount);
		}
	}

	public static class Modelseastar extends EntityModel<Entity> {
		private final ModelRenderer body;
		private final ModelRenderer tentacle0;
		private final ModelRenderer tentacle1;
		private final ModelRenderer tentacle2;
		private final ModelRenderer tentacle3;
		private final ModelRenderer tentacle4;
		public Modelseastar() {
			// Set before any part is made, since each ModelRenderer built from this model takes
			// these sizes; the texture offsets below index into this 80 by 80 sheet.
			field_78090_t = 80;
			field_78089_u = 80;
			body = new ModelRenderer(this);
			// Pivot y 24 with a box from -6 to 0 puts the body between y 18 and 24, centred on x
			// and z.
			body.func_78793_a(0.0F, 24.0F, 0.0F);
			addBoxHelper(body, 0, 0, -5.0F, -6.0F, -5.0F, 10, 6, 10, 0.0F, false);
			// Tentacles 0 and 1 mirror each other: pivots at x -3 and 3, turns of about 30 and 20
			// degrees with opposite signs, and two boxes reaching out end to end, the outer one a
			// unit shorter at the top, such as x -7..0 then -14..-7.
			tentacle0 = new ModelRenderer(this);
			tentacle0.func_78793_a(-3.0F, 22.0F, -1.0F);
			setRotationAngle(tentacle0, 0.0F, -0.5236F, -0.3491F);
			addBoxHelper(tentacle0, 34, 10, -7.0F, -2.0F, -3.0F, 7, 4, 6, 0.0F, false);
			addBoxHelper(tentacle0, 46, 46, -14.0F, -1.0F, -3.0F, 7, 3, 6, 0.0F, false);
			tentacle1 = new ModelRenderer(this);
			tentacle1.func_78793_a(3.0F, 22.0F, -1.0F);
			setRotationAngle(tentacle1, 0.0F, 0.5236F, 0.3491F);
			addBoxHelper(tentacle1, 30, 0, 0.0F, -2.0F, -3.0F, 7, 4, 6, 0.0F, false);
			addBoxHelper(tentacle1, 45, 20, 7.0F, -1.0F, -3.0F, 7, 3, 6, 0.0F, false);
			// The back pair tilts by the same 20 degrees about x, splits by plus and minus 30
			// degrees, and reaches along z from 0 to 6 then 6 to 12.
			tentacle2 = new ModelRenderer(this);
			tentacle2.func_78793_a(2.0F, 22.0F, 3.0F);
			setRotationAngle(tentacle2, -0.3491F, 0.5236F, 0.0F);
			addBoxHelper(tentacle2, 26, 30, -4.0F, -2.0F, 0.0F, 7, 4, 6, 0.0F, false);
			addBoxHelper(tentacle2, 26, 40, -4.0F, -1.0F, 6.0F, 7, 3, 6, 0.0F, false);
			tentacle3 = new ModelRenderer(this);
			tentacle3.func_78793_a(-2.0F, 22.0F, 3.0F);
			setRotationAngle(tentacle3, -0.3491F, -0.5236F, 0.0F);
			addBoxHelper(tentacle3, 0, 30, -4.0F, -2.0F, 0.0F, 7, 4, 6, 0.0F, false);
			addBoxHelper(tentacle3, 0, 40, -4.0F, -1.0F, 6.0F, 7, 3, 6, 0.0F, false);
			// The front tentacle turns only about x and reaches toward negative z, 0 to -7 then -7
			// to -14.
			tentacle4 = new ModelRenderer(this);
			tentacle4.func_78793_a(0.0F, 22.0F, -2.0F);
			setRotationAngle(tentacle4, 0.3491F, 0.0F, 0.0F);
			addBoxHelper(tentacle4, 0, 16, -3.0F, -2.0F, -7.0F, 6, 4, 7, 0.0F, false);
			addBoxHelper(tentacle4, 19, 20, -3.0F, -1.0F, -14.0F, 6, 3, 7, 0.0F, false);
		}
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		}
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue,
				float alpha) {
			// Each part is drawn at top level, as none is added as another's child.
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			tentacle0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			tentacle1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			tentacle2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			tentacle3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			tentacle4.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
		// Keeps the renderer's current mirror flag.
		addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {

		// The flag stays set after the call, so later boxes added through the nine-argument form
		// inherit it; the box gets an empty name and the texture offset last.
		renderer.field_78809_i = mirror;
		renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
	}

}
