// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

public abstract class MobEntity extends LivingEntity {
	/** experienceValue */
	protected int field_70728_aV;
	protected final GoalSelector field_70714_bg = new GoalSelector();
	protected final GoalSelector field_70715_bh = new GoalSelector();
	protected MovementController field_70765_h;
	protected PathNavigator field_70699_by;
	private boolean persistenceRequired;
	private boolean noAI;
	private LivingEntity attackTarget;

	/** As the game does, the constructor registers the goals (func_184651_r). */
	protected MobEntity(EntityType<? extends MobEntity> type, World world) {
		super(type, world);
		field_70765_h = new MovementController(this);
		field_70699_by = new GroundPathNavigator(this, world);
		func_184651_r();
	}

	/** The base mob attribute builder. */
	public static AttributeModifierMap.MutableAttribute func_233666_p_() {
		return LivingEntity.func_233639_cI_();
	}

	/** registerGoals */
	protected void func_184651_r() {
	}

	public GoalSelector getGoalSelector() {
		return field_70714_bg;
	}

	public GoalSelector getTargetSelector() {
		return field_70715_bh;
	}

	public MovementController func_70605_aq() {
		return field_70765_h;
	}

	public PathNavigator func_70661_as() {
		return field_70699_by;
	}

	public void func_94061_f(boolean noAI) {
		this.noAI = noAI;
	}

	public boolean func_175446_cd() {
		return noAI;
	}

	public void func_110163_bv() {
		persistenceRequired = true;
	}

	public boolean func_104002_bU() {
		return persistenceRequired;
	}

	public void func_70624_b(LivingEntity target) {
		this.attackTarget = target;
	}

	public LivingEntity func_70638_az() {
		return attackTarget;
	}

	@Override
	public int func_70693_a(PlayerEntity player) {
		return field_70728_aV;
	}

	public boolean func_213397_c(double distanceToClosestPlayer) {
		return true;
	}

	protected SoundEvent func_184639_G() {
		return null;
	}

	/** isNotColliding: no other entity's box overlaps its own. */
	public boolean func_205019_a(IWorldReader world) {
		return world.func_195585_a(this, VoxelShapes.func_197881_a(func_174813_aQ()));
	}

	/** livingTick: the goal selector runs, unless it has no AI. */
	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (!noAI)
			field_70714_bg.tick();
	}

	/**
	 * tick, as the stand-in runs a mob: livingTick, the move controller, the motion moves it, then
	 * gravity pulls 0.08 a tick unless it has no gravity or its eyes are in water (water holds it
	 * up), then updateAITasks. Nothing collides.
	 */
	public void func_70071_h_() {
		func_70636_d();
		if (!noAI)
			field_70765_h.func_75641_c();
		Vector3d motion = func_213322_ci();
		func_70107_b(func_226277_ct_() + motion.field_72450_a, func_226278_cu_() + motion.field_72448_b, func_226281_cx_() + motion.field_72449_c);
		if (!func_189652_ae() && !func_208600_a(FluidTags.field_206959_a))
			func_213317_d(motion.func_72441_c(0, -0.08, 0));
		if (!noAI)
			func_70619_bc();
	}

	/** updateAITasks */
	protected void func_70619_bc() {
	}
}
