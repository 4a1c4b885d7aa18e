/*
 * Checks the mod's items through a loaded Game. It confirms that loading filled the static item
 * holders, that the creative tab lists the items and its icon, and that eating changes the two
 * FoodStats values by the food's numbers. It also checks that swords report their tier values and
 * that unknown names and commands print error text. Each test sends text commands with game.run
 * and asserts on the printed output. The Game is loaded once per class and shared, so player state
 * carries from one test to the next.
 */
package net.tordazo.torument;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.util.FoodStats;
import net.tordazo.torument.item.CookedFrogLegItem;
import net.tordazo.torument.item.FairySwordItem;
import net.tordazo.torument.item.FrogLegItem;
import net.tordazo.torument.item.WormFoodItem;
import standin.Game;

class ItemsTest {
	static final Game game = Game.load();

	@Test
	void modLoadsAndFillsHolders() {
		// game.loaded doubles as the failure message, so a failed check shows the whole load log.
		assertTrue(game.loaded.contains("Loaded torument:"), game.loaded);
		assertNotNull(FrogLegItem.item);
		assertNotNull(FairySwordItem.item);
		assertEquals("torument:cooked_frog_leg", CookedFrogLegItem.item.getRegistryName().toString());
	}

	@Test
	void tabHasFairyDustIconAndTheModItems() {
		String out = game.run("tab");
		assertTrue(out.contains("tab tabtorument, icon torument:fairy_dust\n"), out);
		for (String item : new String[] {"fairy_dust", "magmatite_ingot", "frog_leg", "fairy_sword", "fly_swatter", "worm_food"})
			assertTrue(out.contains("  torument:" + item + "\n"), item);
	}

	@Test
	void eatingRaisesFoodAndSaturationByTheFoodsOwnValues() {
		FoodStats stats = game.world.player.func_71024_bL();
		int food = stats.func_75116_a();
		float saturation = stats.func_75115_e();
		String out = game.run("use torument:maggot_food");
		assertTrue(out.contains("(EAT)"), out);
		// Expected values are capped, the first at 20 and the second at the new first value. For
		// example, starting at 18 gives min(22, 20) = 20, and saturation 5 rises by 4 × 0.3 × 2 =
		// 2.4 to 7.4, which is under 20.
		assertEquals(Math.min(food + 4, 20), stats.func_75116_a());
		assertEquals(Math.min(saturation + 4 * 0.3f * 2, stats.func_75116_a()), stats.func_75115_e(), 1e-5);
		assertTrue(game.run("give torument:worm_food").contains("use EAT"));
	}

	@Test
	void swordsShowDamageSpeedAndDurabilityFromTheirTier() {
		assertTrue(game.run("give torument:fairy_sword").contains("sword: attack damage 8.2, attack speed 1.9, durability 1526"));
		assertTrue(game.run("give torument:fly_swatter").contains("sword: attack damage 2.8, attack speed 3.5, durability 100"));
	}

	@Test
	void materialItemsAndUnknownNames() {
		assertTrue(game.run("give torument:magmatite_ingot").contains("torument:magmatite_ingot: tab tabtorument, stack 64, rarity COMMON"));
		assertTrue(game.run("give torument:fairy_dust").contains("tab tabtorument, stack 64"));
		// This is an exact match: the output echoes the command after "> " and then prints the
		// single error line.
		assertEquals("> give nothing:here\nunknown item: nothing:here\n", game.run("give nothing:here"));
		assertTrue(game.run("dance").endsWith("unknown command: dance\n"));
		assertNotNull(WormFoodItem.item);
	}
}
