/*
 * Checks how each creature in the torument namespace renders by summoning it and parsing what the
 * render command prints. The output covers the renderer and model classes, the texture lookup, the
 * boxes drawn per render type, and any glow layer. summon pulls the new entity's id from the
 * summon output. GLOW decides which creatures must show an eyes layer and with which texture. One
 * test sets world light to 0 and restores it to 15 in finally, because the Game is shared with
 * other tests.
 */
package net.tordazo.torument;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

class RenderTest {
	static final Game game = Game.load();
	/**
	 * Maps each creature path to its glow texture name; for example, moon_jelly must draw
	 * torument:textures/moon_jelly_glows.png. Any creature not listed must print no "eyes(" pass
	 * at all.
	 */
	static final Map<String, String> GLOW = Map.of("jellyfish", "jellyfish", "moon_jelly", "moon_jelly_glows", "tarantula", "tarantula_eyes", "snake", "snake_eyes",
			"optical_crawler", "crawlers_eyes", "glow_worm", "glow_worm");

	/** Summons it; returns its id. */
	static int summon(String name) {
		// The id follows "#" at the start of an output line; if nothing matches, the assertion
		// fails and names the creature.
		Matcher m = Pattern.compile("\n#(\\d+) ").matcher(game.run("summon torument:" + name));
		assertTrue(m.find(), name);
		return Integer.parseInt(m.group(1));
	}

	@Test
	void everyCreatureRendersItsOwnModelWithItsTextureFound() {
		int count = 0;
		for (EntityType<?> type : ForgeRegistries.ENTITIES.getValues()) {
			String name = type.getRegistryName().getPath();
			if (!type.getRegistryName().getNamespace().equals("torument"))
				continue;
			count++;
			int id = summon(name);
			String out = game.run("render #" + id);
			// The entity's class is nested in an outer class, and that outer class name is the
			// expected prefix of both the renderer and the model. tarantula and greek_silverfish
			// are the exceptions and expect vanilla model classes.
			String owner = game.world.func_73045_a(id).getClass().getEnclosingClass().getName();
			String vanilla = "net.minecraft.client.renderer.entity.model.";
			String model = name.equals("tarantula") ? vanilla + "SpiderModel," : name.equals("greek_silverfish") ? vanilla + "SilverfishModel," : owner + "$Model";
			assertTrue(out.contains("renderer " + owner + "$") && out.contains("\n  model " + model), out);
			Matcher m = Pattern.compile("texture (torument:textures/\\w+\\.png) \\(found\\)\n").matcher(out);
			assertTrue(m.find(), out);
			// The cutout pass must use the same texture that was reported as found above and must
			// draw at least one box.
			assertTrue(Pattern.compile("entity_cutout_no_cull\\(" + m.group(1) + "\\): [1-9]\\d* boxes").matcher(out).find(), out);
			assertEquals(GLOW.containsKey(name), out.contains("eyes("), out);
			assertTrue(!out.contains("missing"), out);
		}
		// Exactly 30 creatures must be registered under the torument namespace.
		assertEquals(30, count);
		assertTrue(game.run("render #99999").endsWith("no entity #99999\n"));
	}

	@Test
	void glowLayersDrawEyesWithTheirGlowTextureAtFullBrightness() {
		game.world.light = 0;
		try {
			for (Map.Entry<String, String> e : GLOW.entrySet()) {
				String out = game.run("render #" + summon(e.getKey()));
				String eyes = "eyes(torument:textures/" + e.getValue() + ".png)";
				assertTrue(out.contains("$GlowingLayer draws [" + eyes + "]"), out);
				// The eyes pass must print the full light value with sky 15 and block 0 even
				// though world light is 0. The next check shows the body pass printed with light
				// 0.
				assertTrue(Pattern.compile("\\Q" + eyes + "\\E: [1-9]\\d* boxes, light 15728640 \\(sky 15, block 0\\), texture \\(found\\)").matcher(out).find(), out);
				assertTrue(out.contains("boxes, light 0 (sky 0, block 0)"), out);
			}
		} finally {
			game.world.light = 15;
		}
	}

	@Test
	void headYawLessBodyYawTurnsTheSnailsHead() {
		int id = summon("snail");
		LivingEntity snail = (LivingEntity) game.world.func_73045_a(id);
		// Head yaw 90 against body yaw 0 turns part #2 by 90 degrees about y, printed as 1.571
		// radians.
		snail.field_70759_as = 90;
		snail.field_70761_aq = 0;
		assertTrue(game.run("render #" + id).contains("turned parts (x y z radians): #2 0.0 1.571 0.0\n"));
		snail.field_70759_as = 10;
		// Here 10 − 280 = −270 degrees, which must come out as the same 1.571 radians. The
		// difference therefore has to be brought back into range rather than used raw.
		snail.field_70761_aq = 280;
		assertTrue(game.run("render #" + id).contains("turned parts (x y z radians): #2 0.0 1.571 0.0\n"));
	}
}
