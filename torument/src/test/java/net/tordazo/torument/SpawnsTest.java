/*
 * Checks where and when the mod's creatures spawn, using the biome, spawnable and dungeon
 * commands. biome drops the echoed first line and sorts the rest, so expected lists built in any
 * order can be compared. spawnable runs a placement check at a position and returns its true or
 * false verdict. The placement test lays grass, stone and water at x 300 to 302, switches the time
 * of day, and ends on day in finally because the Game is shared.
 */
package net.tordazo.torument;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import standin.Game;

class SpawnsTest {
	static final Game game = Game.load();

	/** Sorted spawner lines that `biome` printed. */
	static List<String> biome(String biome) {
		List<String> lines = new ArrayList<>(Arrays.asList(game.run("biome minecraft:" + biome).split("\n")));
		// The first output line is the echoed command, not a spawner.
		lines.remove(0);
		Collections.sort(lines);
		return lines;
	}

	@Test
	void biomesGetTheCreaturesOwnSpawns() {
		String[][] spawns = {{"WATER_CREATURE", "jellyfish sea_slug", "ocean deep_ocean warm_ocean lukewarm_ocean"}, {"CREATURE", "frog tree_frog", "swamp"},
				{"CREATURE", "tree_frog", "river"}, {"CREATURE", "red_poison_dart_frog yellow_poison_dart_frog blue_poison_dart_frog", "jungle"},
				{"MONSTER", "moon_jelly", "the_end end_midlands end_highlands end_barrens small_end_islands"}, {"MONSTER", "basalt_proud_bug", "basalt_deltas"}};
		Map<String, List<String>> expected = new TreeMap<>();
		// Expands the table into one line per biome and creature. For example, the swamp row
		// yields "minecraft:swamp CREATURE: torument:frog, weight 20, min 4, max 4" plus a
		// matching line for tree_frog. Every spawn is expected with weight 20 and groups of
		// exactly 4.
		for (String[] s : spawns)
			for (String biome : s[2].split(" "))
				for (String entity : s[1].split(" "))
					expected.computeIfAbsent(biome, b -> new ArrayList<>()).add("minecraft:" + biome + " " + s[0] + ": torument:" + entity + ", weight 20, min 4, max 4");
		for (Map.Entry<String, List<String>> e : expected.entrySet()) {
			Collections.sort(e.getValue());
			assertEquals(e.getValue(), biome(e.getKey()));
		}
		// plains must print only its single no-spawners line.
		assertEquals(List.of("minecraft:plains: no spawners"), biome("plains"));
	}

	static boolean spawnable(String entity, String pos) {
		String out = game.run("spawnable torument:" + entity + " " + pos);
		// The output must end in a single verdict; (?s) lets .* run across the earlier echoed
		// lines.
		assertTrue(out.matches("(?s).*: (true|false)\n"), out);
		return out.endsWith(": true\n");
	}

	@Test
	void spawnRulesAskGroundWaterAndLight() {
		game.run("setblock 300 63 0 minecraft:grass_block");
		game.run("setblock 301 63 0 minecraft:stone");
		game.run("setblock 302 64 0 minecraft:water");
		try {
			for (String frog : new String[] {"frog", "tree_frog", "red_poison_dart_frog", "yellow_poison_dart_frog", "blue_poison_dart_frog"}) {
				game.run("time day");
				assertTrue(spawnable(frog, "300 64 0"), frog);
				// x 301 is stone and x 303 gets no block here, so frogs must need the grass at
				// 300, and daytime as well.
				assertTrue(!spawnable(frog, "301 64 0") && !spawnable(frog, "303 64 0"), frog);
				game.run("time night");
				assertTrue(!spawnable(frog, "300 64 0"), frog);
			}
			for (String swimmer : new String[] {"jellyfish", "sea_slug"})
				assertTrue(spawnable(swimmer, "302 64 0") && !spawnable(swimmer, "300 64 0") && !spawnable(swimmer, "303 64 0"), swimmer);
			for (String monster : new String[] {"moon_jelly", "basalt_proud_bug"}) {
				game.run("time night");
				// Monsters must accept both stone and grass at night, but not the spot above the
				// water at 302, not x 303, and not daytime.
				assertTrue(spawnable(monster, "301 64 0") && spawnable(monster, "300 64 0"), monster);
				assertTrue(!spawnable(monster, "302 65 0") && !spawnable(monster, "303 64 0"), monster);
				game.run("time day");
				assertTrue(!spawnable(monster, "301 64 0"), monster);
			}
		} finally {
			game.run("time day");
		}
		// fly has no placement rule, and the command reports that instead of a verdict.
		assertTrue(game.run("spawnable torument:fly 300 64 0").endsWith("\ntorument:fly has no spawn placement rule\n"));
	}

	@Test
	void glowWormAndGreekSilverfishAreDungeonMobs() {
		String out = game.run("dungeon");
		assertTrue(out.contains("\ntorument:glow_worm, weight 180\n") && out.contains("\ntorument:greek_silverfish, weight 180\n"), out);
	}
}
