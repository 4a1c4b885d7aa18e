/*
 * Tests the mod's creatures through the standin Game: summoning, spawn eggs, immunities, sounds,
 * drops, boss minions, smoke, fall handling and weapon damage. Each is checked by matching the
 * commands' text output. Expected facts are built from the registries and attribute maps where
 * possible. Ids parsed from summon output let later commands address a creature. All tests share
 * one static game, so creatures pile up in one world.
 */
package net.tordazo.torument;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import net.tordazo.torument.procedures.JellyfishIsSmokesProcedure;
import net.tordazo.torument.procedures.KingCrabEntityIsHurtProcedure;
import standin.Game;

class EntitiesTest {
	static final Game game = Game.load();

	/** Summons it; returns its id. */
	static int summon(String name) {
		// The id is the number after the first "#" that starts a line, so a line beginning "#12 "
		// gives 12.
		Matcher m = Pattern.compile("\n#(\\d+) ").matcher(game.run("summon torument:" + name));
		assertTrue(m.find(), name);
		return Integer.parseInt(m.group(1));
	}

	static String round(double value) {
		// Rounds to three decimals through float, so a double widened from a float, such as
		// 0.30000001192092896, prints as 0.3.
		return String.valueOf(Math.round((float) value * 1000) / 1000.0);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Test
	void everyCreatureSummonsByIdAndEggWithItsOwnSetup() {
		int count = 0;
		for (EntityType<?> type : ForgeRegistries.ENTITIES.getValues()) {
			String name = type.getRegistryName().toString();
			if (!name.startsWith("torument:"))
				continue;
			count++;
			// The raw EntityType cast lets every registered type reach the attribute lookup,
			// whatever its entity class.
			AttributeModifierMap map = GlobalEntityTypeAttributes.func_233835_a_((EntityType) type);
			String health = round(map.getValue(Attributes.field_233818_a_));
			// Health is printed as current/max, and both are the attribute value, since a fresh
			// creature is at full health.
			String facts = type.func_220339_d() + ", size " + type.getWidth() + " x " + type.getHeight() + ", health " + health + "/" + health + ", armour "
					+ map.getValue(Attributes.field_233826_i_) + ", attack " + map.getValue(Attributes.field_233823_f_) + ", speed " + map.getValue(Attributes.field_233821_d_);
			String out = game.run("summon " + name);
			assertTrue(out.contains(facts), out);
			assertTrue(Pattern.compile("\n    \\d+ LookRandomlyGoal\n").matcher(out).find(), out);
			// Group 1 is the id, group 2 the name and group 3 the class. The client copy must
			// repeat the same class, id and name, and DOTALL lets the gap between them span lines.
			Matcher m = Pattern.compile("\n#(\\d+) (\\S+) \\((\\S+)\\).*client copy: \\3 #\\1 \\2 at .*, built from its spawn packet through the custom client factory\n", Pattern.DOTALL).matcher(out);
			assertTrue(m.find(), out);
			Entity entity = game.world.func_73045_a(Integer.parseInt(m.group(1)));
			assertEquals(type, entity.func_200600_R());
			String egg = game.run("use " + name + "_spawn_egg");
			// The egg must spawn the same class at 0.0 64.0 0.0, with the same facts on the next
			// line.
			assertTrue(egg.contains(" " + name + " (" + m.group(3) + ") at 0.0 64.0 0.0\n  " + facts), egg);
		}
		// Exactly 30 torument entity types must be registered and pass the checks above.
		assertEquals(30, count);
		assertTrue(game.run("give torument:frog_spawn_egg").contains("spawn egg: entity torument:frog\n"));
		String crab = game.run("summon torument:king_crab");
		assertTrue(crab.contains("MONSTER, size 0.6 x 1.8, health 250.0/250.0, armour 1.6, attack 20.0, speed 0.3, xp 0\n  persistent true, boss true"), crab);
		assertTrue(crab.contains("  goals:\n    1 MeleeAttackGoal(speed 1.2, long memory true)\n    8 RandomWalkingGoal(speed 1.0, chance 1/120)\n    10 LookRandomlyGoal\n    11 SwimGoal\n"
				+ "  target goals:\n    2 NearestAttackableTargetGoal(IronGolemEntity, sight false, nearby only true)\n"), crab);
		assertTrue(game.run("summon torument:tarantula").contains("creature attribute ARTHROPOD"));
		assertTrue(game.run("summon torument:fly").contains("    1 anonymous RandomWalkingGoal(speed 1.2, chance 1/20)\n    2 RandomWalkingGoal"));
	}

	@Test
	void immunitiesComeFromEachCreaturesOwnCheck() {
		// Column 2 is the hurt result printed after a fall and column 3 the result after drowning.
		// True means damage was taken, as the jellyfish test shows through its health.
		String[][] cases = {{"crab", "false", "false"}, {"sea_star", "true", "false"}, {"charger", "false", "true"}, {"snake", "true", "true"}};
		for (String[] c : cases) {
			int id = summon(c[0]);
			assertTrue(game.run("damage #" + id + " 1 fall").contains("func_70097_a " + c[1]), c[0]);
			assertTrue(game.run("damage #" + id + " 1 drown").contains("func_70097_a " + c[2]), c[0]);
		}
	}

	@Test
	void soundsAndDropsAreEachCreaturesOwn() {
		String[][] sounds = {{"jellyfish", "squid.hurt", "generic.death"}, {"snake", "snow_golem.hurt", "creeper.death"}, {"king_slime", "slime.hurt", "slime.death"},
				{"tarantula", "spider.hurt", "spider.death"}, {"sea_slug", "cod.hurt", "cod.death"}, {"charger", "fox.hurt", "fox.death"}};
		for (String[] s : sounds)
			assertTrue(game.run("kill #" + summon(s[0])).contains("sounds: minecraft:entity." + s[1] + ", minecraft:entity." + s[2] + "\n"), s[0]);
		String[][] drops = {{"jellyfish", "minecraft:slime_ball", "2"}, {"creepling", "minecraft:gunpowder", "0"}, {"blue_creepling", "minecraft:gunpowder", "0"},
				{"pink_creepling", "minecraft:gunpowder", "0"}, {"yellow_creepling", "minecraft:gunpowder", "0"}, {"worm", "torument:worm_food", "0"},
				{"worm_guard", "torument:worm_food", "0"}, {"powerful_worm_guard", "torument:worm_food", "0"}, {"greek_silverfish", "torument:maggot_food", "0"},
				{"glow_worm", "minecraft:glowstone_dust", "0"}, {"optical_crawler", "none", "4"}};
		for (String[] d : drops) {
			String out = game.run("kill #" + summon(d[0]));
			assertTrue(out.contains("dead and removed\n") && out.contains("  drops: " + ("none".equals(d[1]) ? "none" : "1 " + d[1]) + ", xp " + d[2] + "\n"), out);
		}
	}

	@Test
	void bossesCallOneMinionAgainstThePlayerButNotOnAFall() {
		String[][] bosses = {{"king_crab", "torument:hostile_crab"}, {"king_slime", "minecraft:slime"}, {"powerful_worm_guard", "torument:worm_guard"}};
		for (String[] b : bosses) {
			int id = summon(b[0]);
			String hit = game.run("damage #" + id + " 5 player");
			// The minion appears where the boss was summoned, 0.0 64.0 0.0, with the hitting
			// player as its target.
			assertTrue(hit.matches("(?s).*\n  added #\\d+ " + b[1] + " at 0\\.0 64\\.0 0\\.0, attack target Player\n.*"), hit);
			// Splitting on "  added" gives one more piece than there are minions, so this demands
			// exactly one minion per hit.
			assertEquals(1, hit.split("  added").length - 1, hit);
			// A fall has no source entity, so no minion is added.
			assertFalse(game.run("fall #" + id + " 10").contains("added"), b[0]);
		}
	}

	@Test
	void jellyfishPuffsSmokeWhenHurtAndWhenItDiesButDrowningDoesNotHurtIt() {
		int id = summon("jellyfish");
		String drown = game.run("damage #" + id + " 4 drown");
		// Drowning leaves health at 10.0/10.0, yet the hurt procedure still puffs five smoke
		// particles.
		assertTrue(drown.contains("func_70097_a false, health 10.0/10.0\n") && drown.contains("particles: 5 x minecraft:smoke at 0.0 64.0 0.0\n"), drown);
		assertTrue(game.run("damage #" + id + " 4").contains("true, health 6.0/10.0\n  sounds: minecraft:entity.squid.hurt\n  particles: 5 x minecraft:smoke"));
		// Killing gives ten particles: one puff of five for the killing hit and one for the death.
		assertTrue(game.run("kill #" + id).contains("particles: 10 x minecraft:smoke"));
	}

	@Test
	void flyAndMoonJellyTakeNoFallDamageAndTheSnailIgnoresItsFall() {
		for (String name : new String[] {"fly", "moon_jelly"}) {
			String out = game.run("fall #" + summon(name) + " 20");
			assertTrue(out.contains("func_225503_b_ false") && out.contains("sounds: none"), out);
		}
		String snail = game.run("fall #" + summon("snail") + " 20");
		// The snail's fall check returns true, but its health stays 6.0/6.0 and no sound plays.
		assertTrue(snail.contains("func_225503_b_ true, health 6.0/6.0\n  sounds: none"), snail);
		// A 10 block fall takes 7 health from the snake, 25.0 down to 18.0.
		assertTrue(game.run("fall #" + summon("snake") + " 10").contains("func_225503_b_ true, health 18.0/25.0\n"));
	}

	@Test
	void aSwordHitsForThePlayersOnePlusItsDamage() {
		int id = summon("king_slime");
		String out = game.run("use torument:fairy_sword #" + id);
		// 9.2 is the player's 1 plus the sword's 8.2, leaving 350.0 - 9.2 = 340.8.
		assertTrue(out.contains("hit by Player with torument:fairy_sword for 9.2, func_70097_a true, health 340.8/350.0"), out);
		assertTrue(out.contains("attack target Player"), out);
		// The swatter then hits for 1 plus 2.8, taking 340.8 to 337.0.
		assertTrue(game.run("use torument:fly_swatter #" + id).contains("for 3.8, func_70097_a true, health 337.0/350.0"));
	}

	@Test
	void proceduresWithoutSourceOrWorldDoNothingAndANonLivingSourceIsNoTarget() {
		Entity crab = game.world.func_73045_a(summon("king_crab"));
		Map<String, Object> deps = new HashMap<>();
		deps.put("entity", crab);
		deps.put("x", 1.0);
		deps.put("y", 64.0);
		deps.put("z", 1.0);
		int before = game.world.entities.size();
		// Without a world in the map, both procedures return at once.
		KingCrabEntityIsHurtProcedure.executeProcedure(deps);
		JellyfishIsSmokesProcedure.executeProcedure(deps);
		deps.put("world", game.world);
		deps.put("sourceentity", null);
		// With a world but a null source, the crab procedure still returns early, so the entity
		// count is unchanged.
		KingCrabEntityIsHurtProcedure.executeProcedure(deps);
		assertEquals(before, game.world.entities.size());
		// Cleared so that the check below sees only what the crab procedure adds.
		game.world.particles.clear();
		// An item entity is a source but not a living one, so the minion is still added but gets
		// no attack target.
		deps.put("sourceentity", new ItemEntity(game.world, 0, 64, 0, new ItemStack(Items.field_151123_aH, 1)));
		KingCrabEntityIsHurtProcedure.executeProcedure(deps);
		assertEquals(before + 1, game.world.entities.size());
		assertTrue(game.world.particles.isEmpty());
	}
}
