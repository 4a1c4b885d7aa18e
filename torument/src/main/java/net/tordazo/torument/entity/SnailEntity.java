/*
 * Registers a small ambient creature with the mod's element list, along with its spawn egg, its
 * attribute set and, on the client, a renderer built from a two-part box model. The constructor
 * puts a model handler on the mod event bus. initElements then builds the static entity type that
 * the renderer, the attribute setup and the packet constructor all read, so it must run before
 * setup queues setupAttributes or the client registers the renderer. CustomEntity holds the
 * in-world behaviour (wandering, looking around, swimming), while Modelsnail and the addBoxHelper
 * overloads describe its shape and turn its head.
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
public class SnailEntity extends TorumentModElements.ModElement {
	/**
	 * Shared by the renderer registration, the attribute setup and the packet constructor of
	 * CustomEntity; it stays null until initElements assigns it.
	 */
	public static EntityType entity = null;
	public SnailEntity(TorumentModElements instance) {
		super(instance, 2);
		// Registering in the constructor puts the handler on the mod bus before any lifecycle
		// event can reach it.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// The regular constructor serves spawns in the world and the packet constructor serves the
		// client factory; "snail" is used both as the builder id and as the registry name.
		entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.AMBIENT)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 0.9f).func_206830_a("snail")
				.setRegistryName("snail");
		// Suppliers rather than values are stored, so the lists read entity when they call them,
		// after this method has assigned it.
		elements.entities.add(() -> entity);
		// The egg wraps the same type object; the two int arguments are the egg colours, passed to
		// SpawnEggItem unchanged.
		elements.items
				.add(() -> new SpawnEggItem(entity, -10079488, -11197918, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
						.setRegistryName("snail_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// The attribute map is not built during the setup event itself but queued on
		// DeferredWorkQueue, so the global put happens on the deferred pass.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Each call builds a fresh renderer with its own Modelsnail and a shadow radius of
			// 0.5f.
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				return new MobRenderer(renderManager, new Modelsnail(), 0.5f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						// Every snail gets the same texture path, whichever entity is passed in.
						return new ResourceLocation("torument:textures/snail.png");
					}
				};
			});
		}
	}

	// movement speed, max health, armor, attack damage
	private void setupAttributes() {
		// Each call returns the builder, so reassigning attributes keeps the chain; in the order
		// the comment above gives, the snail gets speed 0.3, health 6 and no armor or attack
		// damage.
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 6);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 0);
		// The finished map is keyed by the static type, so initElements must already have run or
		// the key is null.
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texOffX, int texOffY, float originX, float originY, float originZ, int width, int height, int depth, float delta) {
		// Passes the renderer's current mirror flag back in, so boxes added this way keep whatever
		// mirroring is already set.
		addBoxHelper(renderer, texOffX, texOffY, originX, originY, originZ, width, height, depth, delta, renderer.field_78809_i);
	}

	@OnlyIn(Dist.CLIENT)
	public static void addBoxHelper(ModelRenderer renderer, int texOffX, int texOffY, float originX, float originY, float originZ, int width, int height, int depth, float delta, boolean mirrored) {
		// The flag is written onto the renderer before the box is added and stays set afterwards
		// for any later box.
		renderer.field_78809_i = mirrored;
		// The texture offsets go last here, after origin, size and delta, the reverse of the order
		// this helper takes them in.
		renderer.func_217178_a("", originX, originY, originZ, width, height, depth, delta, texOffX, texOffY);
	}

	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet is not read; the instance is built from the static type, so client-side
			// creation depends on initElements having run.
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// These three settings run for every instance, whether it was created from a packet or
			// in the world.
			field_70728_aV = 0;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Forge's spawn packet is what lets the client build the entity through the custom
			// client factory set in initElements.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// The base goals are kept and these three added; lower numbers take precedence, so
			// walking at speed 1 outranks looking around and swimming.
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
			return false;
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Both sounds are looked up by name in the Forge registry on every call rather than
			// held in fields.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.slime.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.slime.death"));
		}
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// immune to fall damage
			if (source == DamageSource.field_76379_h)
				return false;
			return super.func_70097_a(source, amount);
		}
	}

	public static class Modelsnail extends EntityModel<Entity> {
		private final ModelRenderer body;
		private final ModelRenderer head;
		/**
		 * The body is built from two boxes and the head from three, and both pivots sit at y 24.
		 * The head pivot is 5 units forward, at z -5, so head turns swing about that point. Both
		 * antenna boxes reuse texture offset 0,14, the same as the first body box.
		 */
		public Modelsnail() {
			field_78090_t = 48;
			field_78089_u = 48;
			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 24.0F, 0.0F);
			addBoxHelper(body, 0, 14, -3.0F, -4.0F, -4.0F, 6, 4, 9, 0.0F, false);
			addBoxHelper(body, 0, 0, -4.0F, -7.0F, -3.0F, 8, 7, 7, 0.0F, false);
			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 24.0F, -5.0F);
			addBoxHelper(head, 0, 27, -3.0F, -8.0F, -2.0F, 6, 8, 3, 0.0F, false);
			addBoxHelper(head, 0, 14, -3.0F, -11.0F, -1.0F, 2, 3, 2, 0.0F, false);
			addBoxHelper(head, 0, 14, 1.0F, -11.0F, -1.0F, 2, 3, 2, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// Only the two root parts exist, and each passes the caller's colour and alpha
			// straight through.
			body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Angles arrive in degrees and are divided by 180/π to get radians, so a netHeadYaw of
			// 90 gives about 1.571; only the head turns, and the body stays fixed.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
		}
	}
}
