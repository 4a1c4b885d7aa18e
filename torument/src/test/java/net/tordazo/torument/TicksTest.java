/*
 * Checks per-tick movement and boss bars by summoning mobs at fixed spots, seeding their random
 * source, running tick and parsing that mob's output line. summon returns the entity looked up by
 * the printed id. tick returns the text after "#id " on the mob's line. round cuts values to four
 * decimals to match the printed form. The tests cover swimmers rising in water and falling outside
 * it, fly and moon_jelly staying without gravity while picking a wander target, and boss bar
 * progress and player lists.
 */
package net.tordazo.torument;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.server.ServerBossInfo;
import standin.EntityCommands;
import standin.Game;

class TicksTest {
	static final Game game = Game.load();

	/** Summons it there; returns it. */
	static MobEntity summon(String name, int x, int y, int z) {
		Matcher m = Pattern.compile("\n#(\\d+) ").matcher(game.run("summon torument:" + name + " " + x + " " + y + " " + z));
		assertTrue(m.find(), name);
		return (MobEntity) game.world.func_73045_a(Integer.parseInt(m.group(1)));
	}

	/** Runs the ticks; returns the mob's line. */
	static String tick(String ticks, MobEntity mob) {
		// The trailing space after the id keeps, for example, #4 from matching #40. The assertion
		// fails if the tick output has no line for this mob.
		Matcher m = Pattern.compile("\n#" + mob.id + " (.*)\n").matcher(game.run("tick " + ticks));
		assertTrue(m.find(), ticks);
		return m.group(1);
	}

	@Test
	void swimmersDriftUpInWaterAndSteerTowardTheirNavigatorsOrder() {
		String[][] swimmers = {{"jellyfish", "1.0"}, {"sea_slug", "0.3"}};
		for (int i = 0; i < swimmers.length; i++) {
			int x = 40 + 3 * i;
			game.run("setblock " + x + " 64 40 minecraft:water");
			MobEntity mob = summon(swimmers[i][0], x, 64, 40);
			mob.func_70681_au().setSeed(1);
			// 4 across and 3 up: dy 0.6, yaw -90, speed an eighth of the attribute, push speed x 0.6 x 0.1.
			mob.func_70661_as().func_75492_a(x + 4, 67, 40, 1.0);
			// For jellyfish, speed is 0.125 × 1.0 = 0.125 and motion is 0.005 + 0.125 × 0.6 × 0.1
			// = 0.0125. For sea_slug, speed is 0.0375 and motion is 0.005 + 0.00225 = 0.00725.
			float speed = 0.125F * Float.parseFloat(swimmers[i][1]);
			double motion = 0.005 + speed * 0.6 * 0.1;
			assertTrue(tick("", mob).startsWith("torument:" + swimmers[i][0] + " at " + x + ".0 " + round(64 + motion) + " 40.0, motion 0.0 " + round(motion) + " 0.0, no gravity false"));
			assertEquals(-90, mob.field_70177_z, 1e-4);
			assertEquals(speed, mob.func_70689_ay(), 1e-6);
			mob.func_70661_as().func_75499_g();
			// Once the navigator is cleared, speed must be 0 and only the 0.005 drift is added to
			// the motion already present.
			assertTrue(tick("", mob).contains(", motion 0.0 " + round(motion + 0.005) + " 0.0"));
			assertEquals(0, mob.func_70689_ay());
		}
		MobEntity dry = summon("jellyfish", 40, 80, 50);
		dry.func_70681_au().setSeed(1);
		// At y 80 with no water set, the first tick leaves the position unchanged and gives motion
		// -0.08.
		assertTrue(tick("", dry).endsWith("at 40.0 80.0 50.0, motion 0.0 -0.08 0.0, no gravity false"));
		assertTrue(game.run("tick 0").endsWith("usage: tick [n], n a count of 1 or more\n"));
	}

	@Test
	void flyAndMoonJellyKeepNoGravityAndWalkToTheirOwnSpotsWithin16Blocks() {
		for (String name : new String[] {"fly", "moon_jelly"}) {
			MobEntity mob = summon(name, 60, 90, 60);
			// Seed 0: the first walking goal's 1 in 20 comes up on the first tick.
			mob.func_70681_au().setSeed(0);
			Random random = new Random(0);
			assertEquals(0, random.nextInt(20));
			// Replays the mob's seeded random source: after the nextInt(20) roll, three floats
			// each pick an offset in [-16, 16) around the summon point, for x, y and z in turn.
			String spot = round(60 + (random.nextFloat() * 2 - 1) * 16.0) + " " + round(90 + (random.nextFloat() * 2 - 1) * 16.0) + " " + round(60 + (random.nextFloat() * 2 - 1) * 16.0);
			assertTrue(tick("", mob).endsWith(" at 60.0 90.0 60.0, motion 0.0 0.0 0.0, no gravity true, path to " + spot), name);
			// After 40 more ticks, position and motion must still be unchanged and a path target
			// must still be set.
			assertTrue(tick("40", mob).contains(" at 60.0 90.0 60.0, motion 0.0 0.0 0.0, no gravity true, path to "), name);
		}
	}

	@Test
	void bossBarsShowThePlayerFollowHealthAndLoseThePlayerOnDeath() {
		// Each row holds the mob, the bar colour, and the damage expected to halve the bar from
		// 1.0 to 0.5.
		String[][] bosses = {{"king_crab", "RED", "125"}, {"king_slime", "GREEN", "175"}};
		for (String[] b : bosses) {
			MobEntity boss = summon(b[0], 30, 64, 30);
			String bar = ", boss bar entity.torument." + b[0] + " " + b[1] + " ";
			assertTrue(tick("", boss).endsWith(bar + "1.0, players: Player"));
			game.run("damage #" + boss.id + " " + b[2]);
			assertTrue(tick("", boss).endsWith(bar + "0.5, players: Player"));
			game.run("kill #" + boss.id);
			// After the kill, the bar's player list must be empty.
			assertTrue(((ServerBossInfo) EntityCommands.bossBar(boss)).getPlayers().isEmpty());
		}
	}

	/**
	 * For example, 64.0125 gives round(640125.0) / 10000.0 = 64.0125, while digits past the fourth
	 * decimal are rounded off.
	 */
	static String round(double value) {
		return String.valueOf(Math.round(value * 10000) / 10000.0);
	}
}
