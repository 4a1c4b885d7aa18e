// Stand-in game (not Minecraft): the biome, spawnable, time and dungeon commands.
package standin;

import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraftforge.common.DungeonHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.MobSpawnInfoBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class SpawnCommands {
	private static final Random RANDOM = new Random();

	static void register(Game game) {
		game.commands.put("biome", (g, a, out) -> biome(a, out));
		game.commands.put("spawnable", SpawnCommands::spawnable);
		game.commands.put("time", SpawnCommands::time);
		game.commands.put("dungeon", (g, a, out) -> dungeon(out));
	}

	/** Posts the biome's loading event with empty spawn lists; prints what each classification got. */
	static void biome(String[] args, StringBuilder out) {
		if (args.length != 2)
			throw new Game.Fail("usage: biome <name>");
		ResourceLocation name = new ResourceLocation(args[1]);
		// This spawn builder starts empty from a no-argument constructor, unlike Forge's, which is
		// built from the biome's existing MobSpawnInfo.
		MobSpawnInfoBuilder spawns = new MobSpawnInfoBuilder();
		// This event is built from just the biome name and the spawn builder, unlike Forge's,
		// which also carries the biome's climate, category, effects and generation settings.
		MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(name, spawns));
		int count = 0;
		for (EntityClassification classification : spawns.getSpawnerTypes()) {
			List<MobSpawnInfo.Spawners> list = spawns.getSpawner(classification);
			for (MobSpawnInfo.Spawners spawner : list)
				out.append(name).append(' ').append(classification).append(": ").append(spawner).append('\n');
			count += list.size();
		}
		if (count == 0)
			out.append(name).append(": no spawners\n");
	}

	/** Runs the type's registered placement type and rule at the position, as a natural spawn. */
	static void spawnable(Game game, String[] args, StringBuilder out) {
		if (args.length != 5)
			throw new Game.Fail("usage: spawnable <entity> <x> <y> <z>");
		EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(args[1]));
		if (type == null)
			throw new Game.Fail("unknown entity: " + args[1]);
		EntitySpawnPlacementRegistry.Entry entry = EntitySpawnPlacementRegistry.getEntry(type);
		if (entry == null)
			throw new Game.Fail(type + " has no spawn placement rule");
		BlockPos pos = BlockCommands.pos(new String[] {args[0], args[2], args[3], args[4]}, 4, "<entity> <x> <y> <z>");
		boolean can = EntitySpawnPlacementRegistry.canSpawnAt(type, game.world, SpawnReason.NATURAL, pos, RANDOM);
		out.append(type).append(' ').append(entry.placementType).append(" at ").append(args[2]).append(' ').append(args[3]).append(' ').append(args[4])
				.append(", light ").append(game.world.light).append(": ").append(can).append('\n');
	}

	static void time(Game game, String[] args, StringBuilder out) {
		if (args.length != 2 || !args[1].equals("day") && !args[1].equals("night"))
			throw new Game.Fail("usage: time day|night");
		game.world.light = args[1].equals("day") ? 15 : 0;
		out.append(args[1]).append(": light ").append(game.world.light).append('\n');
	}

	static void dungeon(StringBuilder out) {
		Map<EntityType<?>, Integer> mobs = DungeonHooks.getDungeonMobs();
		if (mobs.isEmpty())
			out.append("no dungeon mobs\n");
		for (Map.Entry<EntityType<?>, Integer> mob : mobs.entrySet())
			out.append(mob.getKey()).append(", weight ").append(mob.getValue()).append('\n');
	}
}
