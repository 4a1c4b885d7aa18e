// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.block;

import net.minecraft.potion.Effect;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.IPlantable;

/** A plant: it stands only where the block below sustains its plant type. */
public class FlowerBlock extends Block implements IPlantable {
	public FlowerBlock(Effect stewEffect, int stewEffectDuration, AbstractBlock.Properties properties) {
		super(properties);
	}

	@Override
	public boolean isValidPosition(BlockState state, IBlockReader world, BlockPos pos) {
		BlockPos below = pos.func_177977_b();
		BlockState soil = world.func_180495_p(below);
		return soil.func_177230_c().canSustainPlant(soil, world, below, Direction.UP, this);
	}
}
