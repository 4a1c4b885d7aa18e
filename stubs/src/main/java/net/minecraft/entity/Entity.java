// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.entity;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SSpawnObjectPacket;
import net.minecraft.tags.ITag;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public abstract class Entity {
	private final EntityType<?> type;
	public World field_70170_p;
	/** The id the world gives it when it is added (#1, #2, ...); 0 before. */
	public int id;
	/** rotationYaw */
	public float field_70177_z;
	/** removed: set once it has left the world. */
	public boolean field_70128_L;
	private double x, y, z;
	private Vector3d motion = Vector3d.field_186680_a;
	private boolean noGravity;

	protected Entity(EntityType<?> type, World world) {
		this.type = type;
		this.field_70170_p = world;
	}

	public EntityType<?> func_200600_R() {
		return type;
	}

	public int func_145782_y() {
		return id;
	}

	public double func_226277_ct_() {
		return x;
	}

	public double func_226278_cu_() {
		return y;
	}

	public double func_226281_cx_() {
		return z;
	}

	/** setPosition */
	public void func_70107_b(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** setLocationAndAngles */
	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		func_70107_b(x, y, z);
		this.field_70177_z = yaw;
	}

	public Vector3d func_213322_ci() {
		return motion;
	}

	public void func_213317_d(Vector3d motion) {
		this.motion = motion;
	}

	public void func_189654_d(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean func_189652_ae() {
		return noGravity;
	}

	/** The box of the type's size standing at the position. */
	public AxisAlignedBB func_174813_aQ() {
		double w = type.getWidth() / 2.0;
		return new AxisAlignedBB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
	}

	/** areEyesInFluid: the fluid at eye height (0.85 of the height) is in the tag. */
	public boolean func_208600_a(ITag<Fluid> tag) {
		BlockPos eyes = new BlockPos(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y + type.getHeight() * 0.85), MathHelper.func_76128_c(z));
		return tag.func_230235_a_(field_70170_p.getFluid(eyes));
	}

	/** entityDropItem: an item entity at the position, added to the world. */
	public ItemEntity func_199701_a_(ItemStack stack) {
		ItemEntity item = new ItemEntity(field_70170_p, x, y, z, stack);
		field_70170_p.func_217376_c(item);
		return item;
	}

	/** playSound: the world records it. */
	public void func_184185_a(SoundEvent sound, float volume, float pitch) {
		if (sound != null)
			field_70170_p.playSound(this, sound, volume, pitch);
	}

	public ITextComponent func_145748_c_() {
		return new StringTextComponent(type.func_210760_d());
	}

	public IPacket<?> func_213297_N() {
		return new SSpawnObjectPacket(this);
	}

	/** remove: it leaves the world. */
	public void func_70106_y() {
		field_70128_L = true;
		field_70170_p.removeEntity(this);
	}

	/** updateFallState: the stand-in's fall command calls func_225503_b_ directly instead. */
	protected void func_184231_a(double y, boolean onGround, BlockState state, BlockPos pos) {
	}

	/** playStepSound: the stand-in has no block sounds. */
	protected void func_180429_a(BlockPos pos, BlockState state) {
	}

	public boolean func_96092_aw() {
		return true;
	}

	public boolean func_184222_aU() {
		return true;
	}

	/** addTrackingPlayer: the world calls it when the entity is added. */
	public void func_184178_b(ServerPlayerEntity player) {
	}

	/** removeTrackingPlayer: the world calls it when the entity is removed. */
	public void func_184203_c(ServerPlayerEntity player) {
	}
}
