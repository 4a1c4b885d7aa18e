// Stand-in game (not Minecraft): the give, use, tab and stop commands.
package standin;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.item.SwordItem;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemCommands {
	static void register(Game game) {
		game.commands.put("give", (g, a, out) -> give(item(a), out));
		game.commands.put("use", (g, a, out) -> use(g, item(a), a, out));
		game.commands.put("tab", (g, a, out) -> tab(out));
		game.commands.put("stop", (g, a, out) -> out.append("stopped\n"));
	}

	static Item item(String[] args) {
		if (args.length < 2)
			throw new Game.Fail("usage: " + args[0] + " <item>");
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(args[1]));
		if (item == null)
			throw new Game.Fail("unknown item: " + args[1]);
		return item;
	}

	/**
	 * This only prints the facts of a one-item stack. Unlike the game's give, nothing goes into
	 * the player's inventory.
	 */
	static void give(Item item, StringBuilder out) {
		ItemStack stack = new ItemStack(item, 1);
		out.append(item.getRegistryName()).append(": tab ").append(item.func_77640_w() == null ? "none" : item.func_77640_w().func_200300_c());
		out.append(", stack ").append(item.getItemStackLimit(stack)).append(", rarity ").append(item.func_77613_e(stack));
		out.append(", use ").append(item.func_77661_b(stack)).append('\n');
		Food food = item.func_219967_s();
		if (food != null)
			out.append("  food: hunger ").append(food.func_221466_a()).append(", saturation ").append(food.func_221469_b()).append('\n');
		if (item instanceof SpawnEggItem)
			out.append("  spawn egg: entity ").append(((SpawnEggItem) item).getEntityType()).append('\n');
		if (item instanceof BlockItem)
			out.append("  block item: block ").append(((BlockItem) item).func_179223_d()).append('\n');
		if (item instanceof SwordItem) {
			SwordItem sword = (SwordItem) item;
			out.append("  sword: attack damage ").append(sword.func_200894_d()).append(", attack speed ").append(round(4.0F + sword.getAttackSpeedModifier()));
			out.append(", durability ").append(item.func_77612_l()).append('\n');
		}
	}

	static void use(Game game, Item item, String[] args, StringBuilder out) {
		PlayerEntity player = game.world.player;
		if (item instanceof SpawnEggItem) {
			out.append("Player used ").append(item.getRegistryName()).append(":\n");
			EntityCommands.summon(game.world, ((SpawnEggItem) item).getEntityType(), player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), out);
			return;
		}
		if (item instanceof SwordItem) {
			LivingEntity target = EntityCommands.living(game.world, new String[] {"use " + args[1], args.length > 2 ? args[2] : ""}, 2, "#n");
			// The player's own attack damage (1) plus the sword's.
			float amount = (float) (player.func_233637_b_(Attributes.field_233823_f_) + ((SwordItem) item).func_200894_d());
			// A real player attack also scales with the attack cooldown and adds critical and
			// enchantment bonuses. None of these apply to this amount.
			EntityCommands.hit(game.world, target, DamageSource.func_76365_a(player), amount, "hit by Player with " + item.getRegistryName() + " for " + round(amount), out);
			return;
		}
		Food food = item.func_219967_s();
		if (food == null)
			throw new Game.Fail(item.getRegistryName() + " has no use here");
		FoodStats stats = game.world.player.func_71024_bL();
		// The food takes effect at once and the item is not used up. In the game, eating runs over
		// several ticks and shrinks the stack.
		stats.func_75122_a(food.func_221466_a(), food.func_221469_b());
		out.append("Player ate ").append(item.getRegistryName()).append(" (").append(item.func_77661_b(new ItemStack(item, 1))).append("): food level ")
				.append(stats.func_75116_a()).append(", saturation ").append(stats.func_75115_e()).append('\n');
	}

	static void tab(StringBuilder out) {
		for (ItemGroup group : ItemGroup.GROUPS) {
			ItemStack icon = group.func_78016_d();
			out.append("tab ").append(group.func_200300_c()).append(", icon ").append(icon.func_77973_b()).append('\n');
			for (Item item : ForgeRegistries.ITEMS.getValues())
				if (item.func_77640_w() == group)
					out.append("  ").append(item.getRegistryName()).append('\n');
		}
	}

	static String round(float f) {
		return String.valueOf(Math.round(f * 1000) / 1000.0);
	}
}
