// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.block;

import java.util.List;

import net.minecraft.state.EnumProperty;
import net.minecraft.state.Property;
import net.minecraft.util.Direction;

/** A fence gate, facing the way it opens; the stand-in registers none. */
public class FenceGateBlock extends Block {
	private static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);

	public FenceGateBlock(AbstractBlock.Properties properties) {
		super(properties);
	}

	@Override
	protected void fillStateContainer(List<Property<?>> properties) {
		properties.add(FACING);
	}

	/** Whether the gate's wall runs along direction, that is, it faces across it. */
	public static boolean func_220253_a(BlockState state, Direction direction) {
		return (state.func_177229_b(FACING).func_82601_c() == 0) != (direction.func_82601_c() == 0);
	}
}
