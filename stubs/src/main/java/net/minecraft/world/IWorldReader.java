// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.fluid.Fluid;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;

public interface IWorldReader extends IBlockReader {
	/** checkNoEntityCollision: no living entity but this one overlaps the shape. */
	boolean func_195585_a(Entity entity, VoxelShape shape);

	/** The fluid at the position: water where a block of water material stands, else none. */
	Fluid getFluid(BlockPos pos);
}
