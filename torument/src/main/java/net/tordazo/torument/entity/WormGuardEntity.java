/*
 * Defines a worm-shaped guard mob that attacks hostile mobs and slimes, flees from snakes,
 * retaliates when hurt and drops one WormFoodItem on death, together with its spawn egg, renderer
 * and model. Setup follows the plain worm's pattern: the constructor hooks client renderer
 * registration onto the mod bus, initElements stores the built type in the static entity field and
 * queues suppliers that read it, and init defers attribute setup. CustomEntity holds the
 * behaviour, with goals split between two separate goal selector fields. Modelworm here is its own
 * nested class, drawing a head and four chained body segments.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.item.WormFoodItem;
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
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.MagmaCubeEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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
public class WormGuardEntity extends TorumentModElements.ModElement {
	/**
	 * Null until initElements runs; the suppliers, renderer factory, setupAttributes and packet
	 * constructor all read it at call time.
	 */
	public static EntityType entity = null;
	public WormGuardEntity(TorumentModElements instance) {
		// The 76 is passed unchanged to the element base; the handler registration lets
		// registerModels receive ModelRegistryEvent.
		super(instance, 76);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// The builder settings match the plain worm's apart from the names, and both constructors
		// serve as factories, so the server and client each create CustomEntity.
		entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 0.8f)).func_206830_a("worm_guard")
						.setRegistryName("worm_guard");
		elements.entities.add(() -> entity);
		// The suppliers read entity only when invoked; the egg uses the same two colour values as
		// the worm's egg, so the two eggs look alike.
		elements.items.add(() -> new SpawnEggItem(entity, -2848375, -9092285,
				new Item.Properties().func_200916_a(TorumentItemGroup.tab)).setRegistryName("worm_guard_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Deferring setupAttributes through DeferredWorkQueue keeps it out of this event; entity
		// is already set by then.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// The renderer reuses this file's Modelworm geometry with a 0.5 shadow, and only the
			// texture differs from the plain worm's, always worm_guard.png.
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				return new MobRenderer(renderManager, new Modelworm(), 0.5f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("torument:textures/worm_guard.png");
					}
				};
			});
		}
	}

	private void setupAttributes() {
		// Builder calls return the builder, so the reassignments keep the chain. Compared with the
		// worm, the first two values match, while the last two are larger: 1.2000000000000002
		// instead of 0, and 7 instead of 3.
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.5);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 15);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 1.2000000000000002);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 7);
		// Stored under this entity type, so entity must be non-null here.
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}
	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// Called by the client factory; the packet's contents are ignored and the static type
			// is used.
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
			// Forge's spawn packet sends the client through the custom client factory and the
			// packet constructor.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// Priorities are compared only within one selector: field_70714_bg gets 1, 5, 6, 8 and
			// 9, and field_70715_bh gets 2, 3, 4 and 7. Melee at 1 therefore ranks above avoiding
			// snakes and wandering, and it chases at speed 1.2 whatever target the other selector
			// picks.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			// SlimeEntity is not a MonsterEntity subclass, so slimes need their own entries; both
			// worm kinds extend CreatureEntity, so the MonsterEntity entry matches neither guards
			// nor worms. The first flag turns off the line-of-sight requirement.
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, MonsterEntity.class, false, true));
			this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, MagmaCubeEntity.class, false, true));
			this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal(this, SlimeEntity.class, false, true));
			// Flees from snakes within 6 blocks at speed 1, then 1.2 when close.
			this.field_70714_bg.func_75776_a(5, new AvoidEntityGoal(this, SnakeEntity.CustomEntity.class, 6, 1, 1.2));
			this.field_70714_bg.func_75776_a(6, new RandomWalkingGoal(this, 1));
			// No attacker types are excluded from retaliation.
			this.field_70715_bh.func_75776_a(7, new HurtByTargetGoal(this).func_220794_a(this.getClass()));
			this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(9, new SwimGoal(this));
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
			// Always adds one WormFoodItem after the base drops, regardless of source, looting or
			// the recent-hit flag.
			this.func_199701_a_(new ItemStack(WormFoodItem.item, 1));
		}

		@Override
		public SoundEvent func_184639_G() {
			// Looked up by name from Forge's registry on each call; with no namespace these
			// resolve to the vanilla small-slime sounds.
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.slime.squish_small"));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.slime.hurt_small"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("entity.slime.death_small"));
		}	
	}
	/**
	 * Identical geometry to the worm's model: the head and body0 share a pivot, and body1 to body3
	 * chain behind body0 at 4-unit steps along z.
	 */
	public static class Modelworm extends EntityModel<Entity> {
		private final ModelRenderer head;
		private final ModelRenderer body0;
		private final ModelRenderer body1;
		private final ModelRenderer body2;
		private final ModelRenderer body3;
		public Modelworm() {
			field_78090_t = 32;
			field_78089_u = 32;
			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 22.0F, -6.0F);
			// The head box spans z -4 to 0 of the pivot and each body box spans 0 to 4, so
			// unrotated the head covers -10 to -6 and the body covers -6 to 10.
			head.func_78784_a(0, 9).func_228303_a_(-4.0F, -3.0F, -4.0F, 8.0F, 5.0F, 4.0F, 0.0F, false);
			body0 = new ModelRenderer(this);
			body0.func_78793_a(0.0F, 22.0F, -6.0F);
			body0.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 4.0F, 0.0F, false);
			body1 = new ModelRenderer(this);
			body1.func_78793_a(0.0F, 0.0F, 4.0F);
			body0.func_78792_a(body1);
			body1.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 4.0F, 0.0F, false);
			body2 = new ModelRenderer(this);
			body2.func_78793_a(0.0F, 0.0F, 4.0F);
			body1.func_78792_a(body2);
			body2.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 4.0F, 0.0F, false);
			body3 = new ModelRenderer(this);
			body3.func_78793_a(0.0F, 0.0F, 4.0F);
			body2.func_78792_a(body3);
			body3.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 4.0F, 0.0F, false);
		}
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			// body1 to body3 are drawn through body0 as its children; the colour arguments go
			// unused.
			head.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			body0.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		}
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
			// Degrees divided by 180/π give radians, so a pitch of -45 becomes about -0.785.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Each segment gets the same MathHelper value times limbSwingAmount with alternating
			// sign, relative to its parent. With a value of -1 and an amount of 0.3, the local
			// angles are 0.3, -0.3, 0.3, -0.3 and the net angles are 0.3, 0, 0.3, 0, giving a
			// zigzag; an amount of 0 keeps the body straight.
			this.body0.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * -1 * limbSwingAmount;
			this.body1.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * 1 * limbSwingAmount;
			this.body2.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * -1 * limbSwingAmount;
			this.body3.field_78796_g = MathHelper.func_76134_b(limbSwing * 1f) * 1 * limbSwingAmount;
		}
	}
}
