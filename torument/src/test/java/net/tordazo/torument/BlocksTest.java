/*
 * Tests the mod's blocks through the standin Game's text commands. Each test places blocks at
 * height 100, breaks them, and matches the printed drops, block states and placement checks; one
 * test instead reads render layers from the lookup. All tests share one static game and world, so
 * each test keeps to its own z row, 101 to 107, and its blocks never sit beside another test's.
 */
package net.tordazo.torument;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.tordazo.torument.block.BlaziumDoorBlock;
import net.tordazo.torument.block.BlaziumFungusBlock;
import net.tordazo.torument.block.BlaziumPlanksBlock;
import net.tordazo.torument.block.BlaziumTrapDoorBlock;
import standin.Game;

class BlocksTest {
	static final Game game = Game.load();

	/**
	 * Returns only the break command's output, which names the removed state and its drops.
	 */
	static String placeAndBreak(String block, int x, int z) {
		game.run("setblock " + x + " 100 " + z + " " + block);
		return game.run("break " + x + " 100 " + z);
	}

	@Test
	void plainBlocksDropThemselves() {
		String[] blocks = {"pearl_block", "magmatite_block", "blazium_planks", "blazium_stem", "blazium_wart_block"};
		// Using the index as x gives each block its own column along the row.
		for (int i = 0; i < blocks.length; i++)
			assertTrue(placeAndBreak("torument:" + blocks[i], i, 101).contains(", drops [1 torument:" + blocks[i] + "]"), blocks[i]);
		assertTrue(game.run("give torument:pearl_block").contains("block item: block torument:pearl_block"));
	}

	@Test
	void oreDropsAnIngotAndNyliumNetherrack() {
		assertTrue(placeAndBreak("torument:magmatite_ore", 0, 102).contains(", drops [1 torument:magmatite_ingot]"));
		assertTrue(placeAndBreak("torument:blazium_nylium", 1, 102).contains(", drops [1 minecraft:netherrack]"));
	}

	@Test
	void doorDropsOneFromEitherHalfTrapdoorAndStairsThemselves() {
		// The loop first breaks the lower half (y 100), then the upper half (y 101) of a freshly
		// placed door. Either way both halves must go, and only the lower half drops the door.
		for (int y : new int[] {100, 101}) {
			assertTrue(game.run("setblock 0 100 103 torument:blazium_door").contains("0 101 103: torument:blazium_door[half=upper]"));
			String out = game.run("break 0 " + y + " 103");
			assertTrue(out.contains("removed torument:blazium_door[half=lower], drops [1 torument:blazium_door]"), out);
			assertTrue(out.contains("removed torument:blazium_door[half=upper], drops []"), out);
		}
		assertTrue(placeAndBreak("torument:blazium_trapdoor", 1, 103).contains(", drops [1 torument:blazium_trapdoor]"));
		assertTrue(placeAndBreak("torument:blazium_stairs", 2, 103).contains(", drops [1 torument:blazium_stairs]"));
	}

	@Test
	void slabDropsOneAndADoubleSlabTwo() {
		assertTrue(placeAndBreak("torument:blazium_slab", 0, 104).contains(", drops [1 torument:blazium_slab]"));
		// The extra type=double token sets the slab's type property, and a double slab drops two.
		assertTrue(placeAndBreak("torument:blazium_slab type=double", 1, 104).contains(", drops [2 torument:blazium_slab]"));
		assertTrue(game.run("setblock 2 100 104 torument:blazium_slab type=triple").contains("bad value for type: triple"));
	}

	@Test
	void fenceConnectsToAFenceOrASolidBlockBesideItAndNotToAir() {
		// A fence with nothing beside it has all four sides false.
		assertTrue(game.run("setblock 0 100 105 torument:blazium_fence").contains("0 100 105: torument:blazium_fence[north=false,east=false,south=false,west=false]"));
		String out = game.run("setblock 1 100 105 torument:blazium_fence");
		// Placing a second fence east of the first also reprints the first fence, whose east side
		// now connects.
		assertTrue(out.contains("1 100 105: torument:blazium_fence[north=false,east=false,south=false,west=true]"), out);
		assertTrue(out.contains("0 100 105: torument:blazium_fence[north=false,east=true,south=false,west=false]"), out);
		// Planks at z 106 sit south of the second fence, so its south side turns true; breaking
		// them turns it back.
		assertTrue(game.run("setblock 1 100 106 torument:blazium_planks").contains("1 100 105: torument:blazium_fence[north=false,east=false,south=true,west=true]"));
		assertTrue(game.run("break 1 100 106").contains("1 100 105: torument:blazium_fence[north=false,east=false,south=false,west=true]"));
	}

	@Test
	void fungusStandsOnlyOnSoulSandBurnsAndDropsItself() {
		game.run("setblock 0 100 107 minecraft:stone");
		// The fungus refuses stone beneath it, and the same spot accepts it once soul sand
		// replaces the stone.
		assertTrue(game.run("setblock 0 101 107 torument:blazium_fungus").contains("cannot stand at 0 101 107 on minecraft:stone"));
		game.run("setblock 0 100 107 minecraft:soul_sand");
		String out = game.run("setblock 0 101 107 torument:blazium_fungus");
		assertTrue(out.contains("flammability 100, fire spread 60, plant type nether"), out);
		assertTrue(game.run("break 0 101 107").contains(", drops [1 torument:blazium_fungus]"));
	}

	@Test
	void doorTrapdoorAndFungusGetTheCutoutLayerFromClientLoad() {
		assertEquals(RenderType.func_228643_e_(), RenderTypeLookup.getRenderLayer(BlaziumDoorBlock.block));
		assertEquals(RenderType.func_228643_e_(), RenderTypeLookup.getRenderLayer(BlaziumTrapDoorBlock.block));
		assertEquals(RenderType.func_228643_e_(), RenderTypeLookup.getRenderLayer(BlaziumFungusBlock.block));
		// No layer is set for the planks, so the lookup gives null.
		assertNull(RenderTypeLookup.getRenderLayer(BlaziumPlanksBlock.block));
	}
}
