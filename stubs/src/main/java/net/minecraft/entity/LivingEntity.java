// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
	/** renderYawOffset: the body's rotation. */
	public float field_70761_aq;
	/** rotationYawHead: the head's rotation. */
	public float field_70759_as;
	/** dead: set once onDeath has run. */
	protected boolean field_70729_aU;
	private final AttributeModifierMap attributes;
	private final Random rand = new Random();
	private float health;
	private float aiMoveSpeed;

	/** Its attributes are the ones registered for its type; it starts at full health. */
	protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
		super(type, world);
		attributes = GlobalEntityTypeAttributes.func_233835_a_(type);
		if (attributes == null)
			throw new IllegalStateException("no attributes registered for " + type);
		health = func_110138_aP();
	}

	/** registerAttributes: the base every living entity has. */
	public static AttributeModifierMap.MutableAttribute func_233639_cI_() {
		return new AttributeModifierMap.MutableAttribute().func_233814_a_(Attributes.field_233818_a_).func_233814_a_(Attributes.field_233821_d_).func_233814_a_(Attributes.field_233826_i_);
	}

	public double func_233637_b_(Attribute attribute) {
		return attributes.getValue(attribute);
	}

	public float func_110143_aJ() {
		return health;
	}

	public void func_70606_j(float health) {
		this.health = Math.max(0, Math.min(health, func_110138_aP()));
	}

	public float func_110138_aP() {
		return (float) func_233637_b_(Attributes.field_233818_a_);
	}

	public Random func_70681_au() {
		return rand;
	}

	public float func_70689_ay() {
		return aiMoveSpeed;
	}

	public void func_70659_e(float speed) {
		this.aiMoveSpeed = speed;
	}

	/**
	 * attackEntityFrom: lowers health by the amount (no armour here), plays the hurt sound and,
	 * at 0 health, runs onDeath.
	 */
	public boolean func_70097_a(DamageSource source, float amount) {
		if (field_70128_L || field_70729_aU)
			return false;
		func_70606_j(health - amount);
		func_184185_a(func_184601_bQ(source), 1.0F, 1.0F);
		if (health <= 0)
			func_70645_a(source);
		return true;
	}

	/** onLivingFall: a fall of more than 3 blocks hurts by the blocks beyond 3, rounded up. */
	public boolean func_225503_b_(float distance, float damageMultiplier) {
		int damage = MathHelper.func_76123_f((distance - 3.0F) * damageMultiplier);
		if (damage <= 0)
			return false;
		func_70097_a(DamageSource.field_76379_h, damage);
		return true;
	}

	/** onDeath: the death sound, the drops, the experience, then it leaves the world. */
	public void func_70645_a(DamageSource source) {
		if (field_70729_aU)
			return;
		field_70729_aU = true;
		func_184185_a(func_184615_bR(), 1.0F, 1.0F);
		Entity killer = source.func_76346_g();
		func_213333_a(source, 0, killer instanceof PlayerEntity);
		int xp = func_70693_a(killer instanceof PlayerEntity ? (PlayerEntity) killer : null);
		if (xp > 0)
			field_70170_p.func_217376_c(new ExperienceOrbEntity(field_70170_p, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), xp));
		func_70106_y();
	}

	/** dropSpecialItems: nothing beyond what subclasses drop. */
	protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
	}

	/** getExperiencePoints */
	public int func_70693_a(PlayerEntity player) {
		return 0;
	}

	public boolean func_70648_aU() {
		return false;
	}

	/** livingTick */
	public void func_70636_d() {
	}

	protected SoundEvent func_184601_bQ(DamageSource source) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	protected SoundEvent func_184615_bR() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public CreatureAttribute func_70668_bt() {
		return CreatureAttribute.field_223222_a_;
	}
}
