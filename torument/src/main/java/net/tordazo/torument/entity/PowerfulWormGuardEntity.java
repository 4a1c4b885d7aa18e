/*
 * Registers a monster entity type, its spawn egg and its attribute values, and on the client a
 * renderer using a chained segment model. Setup runs in the same order as the other entity
 * elements: the constructor puts the model handler on the mod bus, initElements assigns the static
 * entity field and queues suppliers, and the deferred setupAttributes reads that field.
 * CustomEntity targets other monsters, slimes and magma cubes, flees snake entities, drops worm
 * food and hands every damage call to a hurt procedure before the base handling. Modelworm hangs
 * three body segments off a fourth so each turns relative to the one before.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.HashMap;
import java.util.Map;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.item.WormFoodItem;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.tordazo.torument.procedures.PowerfulWormGuardEntityIsHurtProcedure;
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
public class PowerfulWormGuardEntity extends TorumentModElements.ModElement {
	/**
	 * Stays null until initElements runs; the suppliers, the renderer factory, setupAttributes and
	 * the packet constructor all read it afterwards.
	 */
	public static EntityType entity = null;
	public PowerfulWormGuardEntity(TorumentModElements instance) {
		super(instance, 82);
		FMLJavaModLoadingContext.get().getModEventBus().register(new PowerfulWormGuardEntity.ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// As with the other entity elements, CustomEntity::new picks the (EntityType, World)
		// constructor for the factory and the (SpawnEntity, World) one for the client factory,
		// according to the parameter list each slot expects.
		entity = (EntityType.Builder.<PowerfulWormGuardEntity.CustomEntity>func_220322_a(PowerfulWormGuardEntity.CustomEntity::new, EntityClassification.MONSTER)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
				.setCustomClientFactory(PowerfulWormGuardEntity.CustomEntity::new).func_220321_a(0.6f, 0.8f))
				.func_206830_a("powerful_worm_guard").setRegistryName("powerful_worm_guard");
		elements.entities.add(() -> entity);
		elements.items
				.add(() -> new SpawnEggItem(entity, -2848375, -9092285, new Item.Properties().func_200916_a(TorumentItemGroup.tab))
						.setRegistryName("powerful_worm_guard_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Deferred so the attribute map is built on the main thread after parallel setup, by which
		// time initElements has assigned entity.
		DeferredWorkQueue.runLater(this::setupAttributes);
	}
	private static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// A MobRenderer with a new Modelworm and a 0.5f shadow size, whose texture lookup
			// returns the worm_guard texture for every entity.
			RenderingRegistry.registerEntityRenderingHandler(PowerfulWormGuardEntity.entity,
	                renderManager -> new MobRenderer(renderManager, new PowerfulWormGuardEntity.Modelworm(), 0.5f) {
	                    @Override
	                    public ResourceLocation func_110775_a(Entity entity) {
	                        return new ResourceLocation("torument:textures/worm_guard.png");
	                    }
	                });
		}
	}
	/**
	 * Four values are set in turn: 0.5, 500, 1.2000000000000002 and 17, stored as written. The
	 * built map is filed under entity, which must already be non-null.
	 */
	private void setupAttributes() {
		AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
		attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.5);
		attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 500);
		attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 1.2000000000000002);
		attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 17);
		GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
	}

	public static class CustomEntity extends CreatureEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// Ignores the packet's contents and relies on the static type, so the client can only
			// build this entity after initElements has run.
			this(entity, world);
		}

		public CustomEntity(EntityType<PowerfulWormGuardEntity.CustomEntity> type, World world) {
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
			// Goals go to two selectors. Priorities 1, 5, 6, 8 and 9 cover melee attack at speed
			// 1.2, fleeing snake entities within 6 blocks (speed 1 when far, 1.2 when near),
			// wandering, looking around and swimming. Priorities 2, 3, 4 and 7 choose targets
			// among monsters, magma cubes, slimes and whatever hurt it, without requiring line of
			// sight.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, MonsterEntity.class, false, true));
			this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, MagmaCubeEntity.class, false, true));
			this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal(this, SlimeEntity.class, false, true));
			this.field_70714_bg.func_75776_a(5, new AvoidEntityGoal(this, SnakeEntity.CustomEntity.class, 6, 1, 1.2));
			this.field_70714_bg.func_75776_a(6, new RandomWalkingGoal(this, 1));
			// This entity's own class is passed to the hurt-by-target goal.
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
			// Never despawns because of its distance to the closest player, whatever that distance
			// is.
			return false;
		}
		@Override
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			super.func_213333_a(source, looting, recentlyHitIn);
			// After the base drops, exactly one WormFoodItem.item is added on every call,
			// independent of looting and damage source.
			this.func_199701_a_(new ItemStack(WormFoodItem.item, 1));
		}
		@Override
		public SoundEvent func_184639_G() {
			// The ambient, hurt and death sounds are each fetched from the Forge registry by
			// vanilla id on every call, and the hurt sound ignores the damage source.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.slime.squish_small"));
		}
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.slime.hurt_small"));
		}
		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.slime.death_small"));
		}
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// The source entity is null when the damage has no causing entity, so the procedure gets a
			// null sourceentity in that case.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("entity", this);
			dependencies.put("sourceentity", source.func_76346_g());
			dependencies.put("x", this.func_226277_ct_());
			dependencies.put("y", this.func_226278_cu_());
			dependencies.put("z", this.func_226281_cx_());
			dependencies.put("world", this.field_70170_p);
			// The procedure runs before super, so it sees every damage call, including ones the
			// base handling then rejects. Its outcome does not change the value returned here.
			PowerfulWormGuardEntityIsHurtProcedure.executeProcedure(dependencies);
			return super.func_70097_a(source, amount);
		}
	}

	/**
	 * Head and body0 are top-level parts sharing the pivot (0, 22, -6), and body1 to body3 are
	 * each a child of the segment before. With a 4-unit z offset per link, the segments cover z -6
	 * to -2, -2 to 2, 2 to 6 and 6 to 10, and the head covers -10 to -6.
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
			head.func_78784_a(0, 9).func_228303_a_(-4.0F, -3.0F, -4.0F, 8.0F, 5.0F, 4.0F, 0.0F, false);
			body0 = new ModelRenderer(this);
			body0.func_78793_a(0.0F, 22.0F, -6.0F);
			body0.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, 0.0F, 8.0F, 5.0F, 4.0F, 0.0F, false);
			body1 = new ModelRenderer(this);
			body1.func_78793_a(0.0F, 0.0F, 4.0F);
			// Attaching body1 to body0 makes its pivot (0, 0, 4) relative to body0, so body1 is
			// drawn and turned along with body0.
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
			// Only head and body0 are drawn here; body1 to body3 are reached through body0's
			// children. The red, green, blue and alpha arguments are not passed on.
			head.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
			body0.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		}
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Degrees become radians by dividing by 180/π, so a headPitch of -45 gives about
			// -0.785.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Segments turn relative to their parent, so alternating signs give net yaws of -a, 0,
			// -a, 0 down the chain (a = cos(limbSwing) · limbSwingAmount), a zigzag that flattens to 0 when limbSwingAmount is 0.
			this.body0.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.body1.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			this.body2.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			this.body3.field_78796_g = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
		}
	}
}
