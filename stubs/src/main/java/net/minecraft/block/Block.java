// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.state.Property;
import net.minecraft.util.Direction;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

/** A block; its states carry the properties its class declares in fillStateContainer. */
public class Block extends AbstractBlock implements IItemProvider {
	private BlockState defaultState;

	public Block(AbstractBlock.Properties properties) {
		super(properties);
		List<Property<?>> declared = new ArrayList<>();
		fillStateContainer(declared);
		Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
		for (Property<?> property : declared)
			values.put(property, property.getAllowedValues().get(0));
		defaultState = new BlockState(this, values);
	}

	/** Adds the properties the states of this block have. */
	protected void fillStateContainer(List<Property<?>> properties) {
	}

	protected final void setDefaultState(BlockState state) {
		defaultState = state;
	}

	public final BlockState func_176223_P() {
		return defaultState;
	}

	/** The block's item once a BlockItem has been made for it, else null. */
	@Override
	public Item func_199767_j() {
		return BlockItem.BLOCK_TO_ITEM.get(this);
	}

	/** Blocks that nothing attaches to; the stand-in has none of them (leaves, pumpkins, shulker boxes...). */
	public static boolean func_220073_a(Block block) {
		return false;
	}

	/** The state to place at pos, worked out from its neighbours. */
	public BlockState getStateForPlacement(BlockState state, IBlockReader world, BlockPos pos) {
		return state;
	}

	/** Runs after the block was placed at pos. */
	public void onBlockPlacedBy(World world, BlockPos pos, BlockState state) {
	}

	/** This block's new state after the neighbour on side facing changed to facingState. */
	public BlockState updatePostPlacement(BlockState state, Direction facing, BlockState facingState) {
		return state;
	}

	public boolean isValidPosition(BlockState state, IBlockReader world, BlockPos pos) {
		return true;
	}

	/** Whether the plant on side facing of this block can grow here: NETHER on soul sand, PLAINS on grass. */
	public boolean canSustainPlant(BlockState state, IBlockReader world, BlockPos pos, Direction facing, IPlantable plantable) {
		PlantType type = plantable.getPlantType(world, pos.func_177972_a(facing));
		return type == PlantType.NETHER ? this == Blocks.field_150425_aM : type == PlantType.PLAINS && this == Blocks.field_196658_i;
	}

	/** Only the blocks listed in the fire's table burn; none of the stand-in's blocks are. */
	public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
		return 0;
	}

	public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
		return 0;
	}

	@Override
	public String toString() {
		return String.valueOf(getRegistryName());
	}
}
