// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.pathfinding;

import net.minecraft.entity.MobEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** Holds the destination the mob was sent to and hands it to the move controller; no path is planned in the stand-in. */
public abstract class PathNavigator {
	protected final MobEntity field_75515_a;
	protected Vector3d destination;

	public PathNavigator(MobEntity mob, World world) {
		this.field_75515_a = mob;
	}

	/** tryMoveToXYZ: the destination, and the mob's move controller told to move there. */
	public boolean func_75492_a(double x, double y, double z, double speed) {
		this.destination = new Vector3d(x, y, z);
		field_75515_a.func_70605_aq().func_75642_a(x, y, z, speed);
		return true;
	}

	/** Where the path goes; null with no path. */
	public Vector3d getDestination() {
		return destination;
	}

	/** noPath */
	public boolean func_75500_f() {
		return destination == null;
	}

	/** clearPath */
	public void func_75499_g() {
		destination = null;
	}
}
