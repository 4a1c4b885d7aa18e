// Stand-in game (not Minecraft): the setblock and break commands.
package standin;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.loot.LootContext;
import net.minecraft.state.Property;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockCommands {
	static void register(Game game) {
		game.commands.put("setblock", (g, a, out) -> setblock(g.world, a, out));
		game.commands.put("break", (g, a, out) -> breakBlock(g.world, a, out));
	}

	/**
	 * Coordinates must be plain integers here. The game's own commands also take relative forms
	 * such as ~ and ^, but this refuses them as a bad position.
	 */
	static BlockPos pos(String[] args, int count, String usage) {
		if (args.length < count)
			throw new Game.Fail("usage: " + args[0] + " " + usage);
		try {
			return new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
		} catch (NumberFormatException e) {
			throw new Game.Fail("bad position: " + args[1] + " " + args[2] + " " + args[3]);
		}
	}

	/** Places the block's state with the given properties; prints every changed position and the block's facts. */
	static void setblock(World world, String[] args, StringBuilder out) {
		BlockPos pos = pos(args, 5, "<x> <y> <z> <block> [prop=value...]");
		Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(args[4]));
		if (block == null)
			throw new Game.Fail("unknown block: " + args[4]);
		BlockState state = block.func_176223_P();
		for (int i = 5; i < args.length; i++)
			state = with(state, args[i]);
		if (!block.isValidPosition(state, world, pos))
			throw new Game.Fail(block + " cannot stand at " + pos + " on " + world.func_180495_p(pos.func_177977_b()).func_177230_c());
		world.changed.clear();
		world.setBlockState(pos, block.getStateForPlacement(state, world, pos));
		// The game's own setblock does not run the placer hook onBlockPlacedBy. Here it runs after
		// the state is set, so any neighbours it changes show up in the printed positions.
		block.onBlockPlacedBy(world, pos, world.func_180495_p(pos));
		for (BlockPos changed : world.changed.keySet())
			out.append(changed).append(": ").append(world.func_180495_p(changed)).append('\n');
		facts(world, pos, world.func_180495_p(pos), out);
	}

	static BlockState with(BlockState state, String assignment) {
		String[] kv = assignment.split("=", 2);
		for (Property<?> property : state.getProperties())
			if (property.getName().equals(kv[0]))
				return with(state, property, kv.length < 2 ? "" : kv[1]);
		throw new Game.Fail(state.func_177230_c() + " has no property " + kv[0]);
	}

	static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
		T v = property.parseValue(value).orElseThrow(() -> new Game.Fail("bad value for " + property.getName() + ": " + value + ", one of " + property.getAllowedValues()));
		return state.with(property, v);
	}

	static void facts(World world, BlockPos pos, BlockState state, StringBuilder out) {
		Block block = state.func_177230_c();
		ToolType tool = block.getHarvestTool(state);
		RenderType layer = RenderTypeLookup.getRenderLayer(block);
		out.append("  material ").append(state.func_185904_a()).append(", sound ").append(block.getSoundType(state)).append(", hardness ").append(block.getHardness())
				.append(", resistance ").append(block.getExplosionResistance()).append(", light ").append(block.getLightValue(state, world, pos)).append(", harvest ")
				.append(tool == null ? "any tool" : tool + " level " + block.getHarvestLevel(state)).append(", render layer ").append(layer == null ? "solid" : layer);
		int flammability = block.getFlammability(state, world, pos, Direction.UP);
		int spread = block.getFireSpreadSpeed(state, world, pos, Direction.UP);
		if (flammability > 0 || spread > 0)
			out.append(", flammability ").append(flammability).append(", fire spread ").append(spread);
		if (block instanceof IPlantable)
			out.append(", plant type ").append(((IPlantable) block).getPlantType(world, pos));
		out.append('\n');
	}

	/** The player breaks the block; prints each removed state's drops from its own func_220076_a, and other changed positions. */
	static void breakBlock(World world, String[] args, StringBuilder out) {
		BlockPos pos = pos(args, 4, "<x> <y> <z>");
		if (world.func_180495_p(pos).func_177230_c() == Blocks.field_150350_a)
			throw new Game.Fail("nothing to break at " + pos);
		world.changed.clear();
		world.setBlockState(pos, Blocks.field_150350_a.func_176223_P());
		for (Map.Entry<BlockPos, BlockState> e : world.changed.entrySet()) {
			BlockState now = world.func_180495_p(e.getKey()), old = e.getValue();
			if (now.func_177230_c() == Blocks.field_150350_a)
				out.append(e.getKey()).append(": removed ").append(old).append(", drops ").append(old.func_177230_c().func_220076_a(old, new LootContext.Builder())).append('\n');
			else
				out.append(e.getKey()).append(": ").append(now).append('\n');
		}
	}
}
