/*
 * Defines a jellyfish mob for the mod and hooks it into the game. The constructor registers the
 * handlers, initElements builds the EntityType and spawn egg, and init registers attributes and
 * spawn placement. Every other part reads the type from the static field entity, so initElements
 * has to run before them. On the client, a renderer pairs the seven-tentacle model with a
 * full-bright copy of the same model. CustomEntity holds the mob's swimming movement, goals,
 * drops, sounds and the procedure calls it makes when damaged or killed.
 */
package net.tordazo.torument.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.HashMap;
import java.util.Map;

import net.tordazo.torument.TorumentModElements;
import net.tordazo.torument.itemgroup.TorumentItemGroup;
import net.tordazo.torument.procedures.JellyfishIsSmokesProcedure;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.passive.SquidEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.pathfinding.SwimmerPathNavigator;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.gen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.ForgeMod;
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
public class JellyfishEntity extends TorumentModElements.ModElement {
    /**
     * Shared by every other member; it is null until initElements assigns it, so any lookup that
     * runs earlier gets null.
     */
    public static EntityType entity = null;

    public JellyfishEntity(TorumentModElements instance) {
        // 43 is passed to the ModElement superclass unchanged.
        super(instance, 43);
        // The model handler goes on the mod event bus, while this instance goes on the Forge bus
        // so that addFeatureToBiomes receives BiomeLoadingEvent.
        FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
        MinecraftForge.EVENT_BUS.register(this);
    }

    public void initElements() {
        // Tracking range 64 and update interval 3 control how often and how far position updates
        // reach clients. The custom client factory lets the packet constructor of CustomEntity
        // build the entity on the client.
        entity = EntityType.Builder.<CustomEntity>func_220322_a(JellyfishEntity.CustomEntity::new, EntityClassification.WATER_CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(JellyfishEntity.CustomEntity::new).func_220321_a(0.6F, 0.9F).func_206830_a("jellyfish").setRegistryName("jellyfish");
        // Both suppliers read the static field when they are called, not when they are added, so
        // they see the type assigned on the line above.
        this.elements.entities.add(() -> {
            return entity;
        });
        this.elements.items.add(() -> {
            // The two ints are the egg's colour arguments to SpawnEggItem. The egg is listed under
            // the mod's own item group.
            return new SpawnEggItem(entity, -8431837, -1992809, (new Item.Properties()).func_200916_a(TorumentItemGroup.tab)).setRegistryName("jellyfish_spawn_egg");
        });
    }

    /**
     * Runs once per biome as biomes load.
     */
    @SubscribeEvent
    public void addFeatureToBiomes(BiomeLoadingEvent event) {
        // The four checks are independent. A name that matches any one of them sets the flag, and
        // a name that matches none leaves it false and adds nothing. Names without a namespace
        // resolve to the minecraft namespace, so only the vanilla oceans qualify.
        boolean biomeCriteria = false;
        if (new ResourceLocation("warm_ocean").equals(event.getName())) {
            biomeCriteria = true;
        }

        if (new ResourceLocation("lukewarm_ocean").equals(event.getName())) {
            biomeCriteria = true;
        }

        if (new ResourceLocation("ocean").equals(event.getName())) {
            biomeCriteria = true;
        }

        if (new ResourceLocation("deep_ocean").equals(event.getName())) {
            biomeCriteria = true;
        }

        if (biomeCriteria) {
            // Weight 20 with a minimum and maximum group size of 4, so each spawn attempt that
            // succeeds places exactly four jellyfish.
            event.getSpawns().getSpawner(EntityClassification.WATER_CREATURE).add(new MobSpawnInfo.Spawners(entity, 20, 4, 4));
        }
    }

    @Override
    public void init(FMLCommonSetupEvent event) {
        // Attribute registration is queued on the deferred work queue instead of running here
        // during parallel setup.
        DeferredWorkQueue.runLater(this::setupAttributes);
        // The squid's static predicate serves as the placement test, so jellyfish pass or fail the
        // same in-water spawn checks that squid do.
        EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.IN_WATER, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SquidEntity::func_223365_b);
    }

    private static class ModelRegisterHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // Each renderer built by this factory gets its own Modeljellyfish and a 0.5 shadow
            // size.
            RenderingRegistry.registerEntityRenderingHandler(JellyfishEntity.entity, (renderManager) -> {
                return new MobRenderer(renderManager, new Modeljellyfish(), 0.5F) {
                    {
                        // The instance initializer adds the glowing layer, so every renderer
                        // carries it from construction on.
                        this.func_177094_a(new JellyfishEntity.GlowingLayer<>(this));
                    }

                    public ResourceLocation func_110775_a(Entity entity) {
                        // This is the same texture the glowing layer draws, so the bright pass
                        // covers the whole base model instead of a separate glow mask.
                        return new ResourceLocation("torument:textures/jellyfish.png");
                    }
                };
            });
        }
    }

    /**
     * Starts from the MobEntity base map and overrides five attributes, with each call returning
     * the builder it continues on. Attributes.field_233821_d_ (1.0 here) is also the value the
     * movement controller multiplies its requested speed by.
     */
    private void setupAttributes() {
        AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
        attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 1.0D);
        attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 10.0D);
        attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0.0D);
        attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 3.0D);
        attributes = attributes.func_233815_a_(ForgeMod.SWIM_SPEED.get(), 1.0D);
        GlobalEntityTypeAttributes.put(entity, attributes.func_233813_a_());
    }

    @OnlyIn(Dist.CLIENT)
    private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
        public GlowingLayer(IEntityRenderer<T, M> er) {
            super(er);
        }

        public void func_225628_a_(MatrixStack ms, IRenderTypeBuffer buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            IVertexBuilder vb = buffer.getBuffer(RenderType.func_228652_i_(new ResourceLocation("torument:textures/jellyfish.png")));
            // Rendered at full brightness so the jellyfish glows
            this.func_215332_c().func_225598_a_(ms, vb, 15728640, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Hand-built box model on a 48 by 48 texture, made of a stacked bell and seven flat tentacles.
     */
    public static class Modeljellyfish extends EntityModel<Entity> {
        private final ModelRenderer body;
        private final ModelRenderer tentacle0;
        private final ModelRenderer tentacle1;
        private final ModelRenderer tentacle2;
        private final ModelRenderer tentacle3;
        private final ModelRenderer tentacle4;
        private final ModelRenderer tentacle5;
        private final ModelRenderer tentacle6;

        public Modeljellyfish() {
            this.field_78090_t = 48;
            this.field_78089_u = 48;
            // The bell has its pivot at y 15, and its three boxes narrow as they rise: 10x3x10 at
            // y 0, 8x3x8 at y -1 and 6x3x6 at y -2, with each layer centred by starting at minus
            // half its width.
            this.body = new ModelRenderer(this);
            this.body.func_78793_a(0.0F, 15.0F, 0.0F);
            JellyfishEntity.addBoxHelper(this.body, 0, 0, -5.0F, 0.0F, -5.0F, 10, 3, 10, 0.0F, false);
            JellyfishEntity.addBoxHelper(this.body, 0, 13, -4.0F, -1.0F, -4.0F, 8, 3, 8, 0.0F, false);
            JellyfishEntity.addBoxHelper(this.body, 0, 24, -3.0F, -2.0F, -3.0F, 6, 3, 6, 0.0F, false);
            // Tentacle pivots sit at y 18, which is the body pivot 15 plus the 3-high bottom box,
            // so they hang from the bell's underside. Each tentacle box is 5 tall with one size of
            // 0, making it a flat 2-wide plane. That plane is 2x5x0 facing along z or 0x5x2 facing
            // along x, and the two kinds alternate around the rim.
            this.tentacle0 = new ModelRenderer(this);
            this.tentacle0.func_78793_a(-1.0F, 18.0F, -3.0F);
            JellyfishEntity.addBoxHelper(this.tentacle0, 4, 13, -1.0F, 0.0F, 0.0F, 2, 5, 0, 0.0F, false);
            this.tentacle1 = new ModelRenderer(this);
            this.tentacle1.func_78793_a(4.0F, 18.0F, -1.0F);
            JellyfishEntity.addBoxHelper(this.tentacle1, 4, 0, 0.0F, 0.0F, -1.0F, 0, 5, 2, 0.0F, false);
            this.tentacle2 = new ModelRenderer(this);
            this.tentacle2.func_78793_a(3.0F, 18.0F, 3.0F);
            JellyfishEntity.addBoxHelper(this.tentacle2, 0, 13, -1.0F, 0.0F, 0.0F, 2, 5, 0, 0.0F, false);
            this.tentacle3 = new ModelRenderer(this);
            this.tentacle3.func_78793_a(-4.0F, 18.0F, 1.0F);
            JellyfishEntity.addBoxHelper(this.tentacle3, 0, 0, 0.0F, 0.0F, -1.0F, 0, 5, 2, 0.0F, false);
            this.tentacle4 = new ModelRenderer(this);
            this.tentacle4.func_78793_a(3.0F, 18.0F, -4.0F);
            JellyfishEntity.addBoxHelper(this.tentacle4, 0, 13, -1.0F, 0.0F, 0.0F, 2, 5, 0, 0.0F, false);
            this.tentacle5 = new ModelRenderer(this);
            this.tentacle5.func_78793_a(-1.0F, 18.0F, 3.0F);
            JellyfishEntity.addBoxHelper(this.tentacle5, 4, 0, 0.0F, 0.0F, -1.0F, 0, 5, 2, 0.0F, false);
            this.tentacle6 = new ModelRenderer(this);
            this.tentacle6.func_78793_a(-3.0F, 18.0F, -2.0F);
            JellyfishEntity.addBoxHelper(this.tentacle6, 0, 0, 0.0F, 0.0F, -1.0F, 0, 5, 2, 0.0F, false);
        }

        /**
         * Left empty, so no part is ever rotated and the tentacles stay still.
         */
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        }

        /**
         * The parts are separate roots, not children of body, so each one has to be drawn here
         * explicitly. A part added in the constructor stays invisible until it is added to this
         * list.
         */
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            this.body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.tentacle0.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.tentacle1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.tentacle2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.tentacle3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.tentacle4.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.tentacle5.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.tentacle6.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }

        /**
         * Stores x, y and z into the renderer's three fields in that order.
         */
        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }
    }

    public static class CustomEntity extends CreatureEntity {
        /**
         * Client-side path used by the custom client factory; it ignores the packet contents and
         * takes the type from the static field.
         */
        public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
            this(JellyfishEntity.entity, world);
        }

        public CustomEntity(EntityType<JellyfishEntity.CustomEntity> type, World world) {
            super(type, world);
            this.field_70728_aV = 2;
            this.func_94061_f(false);
            // Swimming movement: drifts upward in water and steers toward the move target
            this.field_70765_h = new MovementController(this) {
                public void func_75641_c() {
                    if (CustomEntity.this.func_208600_a(FluidTags.field_206959_a)) {
                        CustomEntity.this.func_213317_d(CustomEntity.this.func_213322_ci().func_72441_c(0.0D, 0.005D, 0.0D));
                    }

                    // Steering happens only while the action is MOVE_TO and the navigator reports
                    // it is not done. Otherwise the else branch sets speed to 0 so the mob stops
                    // driving itself.
                    if (this.field_188491_h == Action.MOVE_TO && !CustomEntity.this.func_70661_as().func_75500_f()) {
                        double dx = this.field_75646_b - CustomEntity.this.func_226277_ct_();
                        double dy = this.field_75647_c - CustomEntity.this.func_226278_cu_();
                        double dz = this.field_75644_d - CustomEntity.this.func_226281_cx_();
                        // Dividing by the distance turns dy into the vertical share of the
                        // direction. For example, a target 3 blocks across and 4 up gives 4/5 =
                        // 0.8.
                        dy /= MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
                        // The heading is atan2(dz, dx) converted from radians to degrees, minus
                        // 90. It is passed to func_75639_a with a 90 limit, starting from the
                        // current yaw, and the body yaw is then copied from it.
                        CustomEntity.this.field_70177_z = this.func_75639_a(CustomEntity.this.field_70177_z, (float) (MathHelper.func_181159_b(dz, dx) * 57.2957763671875D) - 90.0F, 90.0F);
                        CustomEntity.this.field_70761_aq = CustomEntity.this.field_70177_z;
                        // The new speed is blended with factor 0.125 from the current speed toward
                        // the requested speed times the movement attribute. That is 1.0 times 1.0
                        // = 1.0 when both are at their defaults.
                        CustomEntity.this.func_70659_e(MathHelper.func_219799_g(0.125F, CustomEntity.this.func_70689_ay(), (float) (this.field_75645_e * CustomEntity.this.func_233637_b_(Attributes.field_233821_d_))));
                        // Vertical motion adds speed times dy times 0.1. With speed 1.0 and dy
                        // 0.8, the motion gains 0.08 upward.
                        CustomEntity.this.func_213317_d(CustomEntity.this.func_213322_ci().func_72441_c(0.0D, CustomEntity.this.func_70689_ay() * dy * 0.1D, 0.0D));
                    } else {
                        CustomEntity.this.func_70659_e(0.0F);
                    }

                }
            };
            // Replaced after the controller so that paths are computed by the swimming navigator.
            this.field_70699_by = new SwimmerPathNavigator(this, this.field_70170_p);
        }

        public IPacket<?> func_213297_N() {
            return NetworkHooks.getEntitySpawningPacket(this);
        }

        /**
         * Lower numbers take precedence within a selector. Melee attack at speed 1.2 outranks both
         * wandering goals, and retaliation sits in the second selector on its own.
         */
        protected void func_184651_r() {
            super.func_184651_r();
            this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2D, true));
            this.field_70714_bg.func_75776_a(2, new RandomWalkingGoal(this, 1.0D));
            this.field_70714_bg.func_75776_a(3, new WaterAvoidingRandomWalkingGoal(this, 3.0D));
            // With no excluded classes, no attacker type is left out of retaliation.
            this.field_70715_bh.func_75776_a(4, new HurtByTargetGoal(this));
            this.field_70714_bg.func_75776_a(5, new LookRandomlyGoal(this));
        }

        public CreatureAttribute func_70668_bt() {
            return CreatureAttribute.field_223222_a_;
        }

        protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
            super.func_213333_a(source, looting, recentlyHitIn);
            // Added after the superclass drops, so one extra stack of this item drops on top of
            // whatever the superclass produces.
            this.func_199701_a_(new ItemStack(Items.field_151123_aH, 1));
        }

        public SoundEvent func_184601_bQ(DamageSource ds) {
            // Both sounds are looked up in the registry by vanilla names on every call.
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.squid.hurt"));
        }

        public SoundEvent func_184615_bR() {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
        }

        /**
         * The map keys entity, x, y, z and world are what the procedure receives. It runs on every
         * call before the source check, so even damage this method refuses triggers it.
         */
        public boolean func_70097_a(DamageSource source, float amount) {
            Map<String, Object> dependencies = new HashMap<>();
            dependencies.put("entity", this);
            dependencies.put("x", this.func_226277_ct_());
            dependencies.put("y", this.func_226278_cu_());
            dependencies.put("z", this.func_226281_cx_());
            dependencies.put("world", this.field_70170_p);
            JellyfishIsSmokesProcedure.executeProcedure(dependencies);
            // Identity comparison against the static DamageSource instance. For that source the
            // method returns false and the superclass is never consulted.
            if (source == DamageSource.field_76369_e) {
                return false;
            } else {
                return super.func_70097_a(source, amount);
            }
        }

        public void func_70645_a(DamageSource source) {
            // Called after the superclass handling, so the procedure sees the entity in its
            // post-death state.
            super.func_70645_a(source);
            Map<String, Object> dependencies = new HashMap<>();
            dependencies.put("entity", this);
            dependencies.put("x", this.func_226277_ct_());
            dependencies.put("y", this.func_226278_cu_());
            dependencies.put("z", this.func_226281_cx_());
            dependencies.put("world", this.field_70170_p);
            JellyfishIsSmokesProcedure.executeProcedure(dependencies);
        }

        public boolean func_70648_aU() {
            return true;
        }

        public boolean func_205019_a(IWorldReader worldreader) {
            // Passes the entity and the shape from its own bounding box to the reader's check. No
            // fluid or block-type condition is applied here.
            return worldreader.func_195585_a(this, VoxelShapes.func_197881_a(this.func_174813_aQ()));
        }

        public boolean func_96092_aw() {
            return false;
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
        addBoxHelper(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.field_78809_i);
    }

    @OnlyIn(Dist.CLIENT)
    public static void addBoxHelper(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {
        // The flag stays set on the renderer after this call and applies to boxes added later
        // unless it is set again. The box name is empty, and the texture offsets move to the end
        // of the argument list.
        renderer.field_78809_i = mirror;
        renderer.func_217178_a("", x, y, z, dx, dy, dz, delta, texU, texV);
    }
}
