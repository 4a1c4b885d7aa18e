// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

/** A fence: its north, east, south and west properties say which neighbours it connects to. */
public class FenceBlock extends Block {
	private static final Map<Direction, BooleanProperty> SIDES = new LinkedHashMap<>();

	static {
		for (Direction side : new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST})
			SIDES.put(side, BooleanProperty.create(side.toString()));
	}

	public FenceBlock(AbstractBlock.Properties properties) {
		super(properties);
		BlockState state = func_176223_P();
		for (BooleanProperty side : SIDES.values())
			state = state.with(side, false);
		setDefaultState(state);
	}

	@Override
	protected void fillStateContainer(List<Property<?>> properties) {
		properties.addAll(SIDES.values());
	}

	/** Whether this fence connects to the neighbour state, whose side toward the fence is direction. */
	public boolean func_220111_a(BlockState state, boolean isSideSolid, Direction direction) {
		return state.func_177230_c() instanceof FenceBlock && state.func_185904_a() == field_149764_J;
	}

	/** Asks func_220111_a about each of the four neighbours. */
	@Override
	public BlockState getStateForPlacement(BlockState state, IBlockReader world, BlockPos pos) {
		for (Direction side : SIDES.keySet())
			state = updatePostPlacement(state, side, world.func_180495_p(pos.func_177972_a(side)));
		return state;
	}

	/** The side toward a changed neighbour asks func_220111_a again; its side counts as solid when its material is (the stand-in has no shapes). */
	@Override
	public BlockState updatePostPlacement(BlockState state, Direction facing, BlockState facingState) {
		BooleanProperty side = SIDES.get(facing);
		return side == null ? state : state.with(side, func_220111_a(facingState, facingState.func_185904_a().func_76220_a(), facing.func_176734_d()));
	}
}
