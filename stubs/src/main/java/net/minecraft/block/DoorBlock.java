// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.block;

import java.util.List;

import net.minecraft.state.Property;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A two-block-high door: a lower and an upper half that stand and go together. */
public class DoorBlock extends Block {
	private static final Property<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;

	protected DoorBlock(AbstractBlock.Properties properties) {
		super(properties);
		setDefaultState(func_176223_P().with(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	protected void fillStateContainer(List<Property<?>> properties) {
		properties.add(HALF);
	}

	/** Placing the lower half puts the upper half above it. */
	@Override
	public void onBlockPlacedBy(World world, BlockPos pos, BlockState state) {
		if (state.func_177229_b(HALF) == DoubleBlockHalf.LOWER)
			world.setBlockState(pos.func_177984_a(), state.with(HALF, DoubleBlockHalf.UPPER));
	}

	/** A half whose other half is no longer there goes too. */
	@Override
	public BlockState updatePostPlacement(BlockState state, Direction facing, BlockState facingState) {
		DoubleBlockHalf half = state.func_177229_b(HALF);
		if (facing != (half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN))
			return state;
		return facingState.func_177230_c() == this && facingState.func_177229_b(HALF) != half ? state : Blocks.field_150350_a.func_176223_P();
	}
}
