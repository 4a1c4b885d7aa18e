// Stand-in game (not Minecraft): the summon, damage, fall, kill and tick commands.
package standin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.BossInfo;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerBossInfo;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityCommands {
	static void register(Game game) {
		game.commands.put("summon", EntityCommands::summon);
		game.commands.put("damage", EntityCommands::damage);
		game.commands.put("fall", EntityCommands::fall);
		game.commands.put("kill", EntityCommands::kill);
		game.commands.put("tick", EntityCommands::tick);
	}

	static void summon(Game game, String[] args, StringBuilder out) {
		if (args.length != 2 && args.length != 5)
			throw new Game.Fail("usage: summon <entity> [x y z]");
		EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(args[1]));
		if (type == null)
			throw new Game.Fail("unknown entity: " + args[1]);
		World world = game.world;
		if (args.length == 2)
			summon(world, type, world.player.func_226277_ct_(), world.player.func_226278_cu_(), world.player.func_226281_cx_(), out);
		else
			try {
				summon(world, type, Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]), out);
			} catch (NumberFormatException e) {
				throw new Game.Fail("bad position: " + args[2] + " " + args[3] + " " + args[4]);
			}
	}

	/** The type creates it, the world adds it at x y z; prints its facts and how the client built its copy. */
	static Entity summon(World world, EntityType<?> type, double x, double y, double z, StringBuilder out) {
		// The game's summon command gives a newly summoned mob its initial-spawn setup when no
		// extra data is given. Nothing here runs that setup, so whatever it would choose is absent
		// from the entity and its printed facts.
		Entity entity = type.func_200721_a(world);
		entity.func_70012_b(x, y, z, 0, 0);
		world.func_217376_c(entity);
		out.append('#').append(entity.id).append(' ').append(type).append(" (").append(Goal.name(entity.getClass())).append(") at ").append(position(entity)).append('\n');
		out.append("  ").append(type.func_220339_d()).append(", size ").append(type.getWidth()).append(" x ").append(type.getHeight());
		if (entity instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) entity;
			out.append(", health ").append(health(living)).append(", armour ").append(living.func_233637_b_(Attributes.field_233826_i_));
			out.append(", attack ").append(living.func_233637_b_(Attributes.field_233823_f_)).append(", speed ").append(living.func_233637_b_(Attributes.field_233821_d_));
			out.append(", xp ").append(living.func_70693_a(null)).append('\n');
			out.append("  persistent ").append(entity instanceof MobEntity && ((MobEntity) entity).func_104002_bU()).append(", boss ").append(!entity.func_184222_aU());
			out.append(", creature attribute ").append(living.func_70668_bt());
		}
		out.append('\n');
		if (entity instanceof MobEntity) {
			goals("goals", ((MobEntity) entity).getGoalSelector(), out);
			goals("target goals", ((MobEntity) entity).getTargetSelector(), out);
		}
		out.append("  client copy: ").append(clientCopy(world, entity)).append('\n');
		return entity;
	}

	static void goals(String label, GoalSelector selector, StringBuilder out) {
		out.append("  ").append(label).append(':').append(selector.getGoals().isEmpty() ? " none" : "").append('\n');
		for (GoalSelector.PrioritizedGoal goal : selector.getGoals())
			out.append("    ").append(goal).append('\n');
	}

	/** The client's copy: the entity's own spawn packet, handled as the client handles it. */
	static String clientCopy(World world, Entity entity) {
		IPacket<?> packet = entity.func_213297_N();
		if (!(packet instanceof FMLPlayMessages.SpawnEntity))
			return "not built from a Forge spawn packet (" + (packet == null ? "none" : packet.getClass().getSimpleName()) + ")";
		FMLPlayMessages.SpawnEntity spawn = (FMLPlayMessages.SpawnEntity) packet;
		EntityType<?> type = spawn.getEntityType();
		Entity copy = type.customClientSpawn(spawn, world);
		if (copy == null)
			return "none: the client factory built nothing";
		// Only the id and position are applied to the copy, and the packet object is used as
		// built, with no encode or decode. Forge's client handler also applies rotation, UUID,
		// motion and the entity's additional spawn data, and adds the entity to the client world.
		// None of that happens here.
		copy.id = spawn.getEntityId();
		copy.func_70107_b(spawn.getPosX(), spawn.getPosY(), spawn.getPosZ());
		return Goal.name(copy.getClass()) + " #" + copy.id + " " + copy.func_200600_R() + " at " + position(copy) + ", built from its spawn packet through "
				+ (type.hasCustomClientFactory() ? "the custom client factory" : "the type's own factory");
	}

	static float number(String text, String what) {
		try {
			return Float.parseFloat(text);
		} catch (NumberFormatException e) {
			throw new Game.Fail("bad " + what + ": " + text);
		}
	}

	static void damage(Game game, String[] args, StringBuilder out) {
		LivingEntity target = living(game.world, args, 3, "#n <amount> [generic|fall|drown|player]");
		float amount = number(args[2], "amount");
		String kind = args.length > 3 ? args[3] : "generic";
		DamageSource source;
		switch (kind) {
		case "generic":
			source = DamageSource.field_76377_j;
			break;
		case "fall":
			source = DamageSource.field_76379_h;
			break;
		case "drown":
			source = DamageSource.field_76369_e;
			break;
		case "player":
			source = DamageSource.func_76365_a(game.world.player);
			break;
		default:
			throw new Game.Fail("unknown damage source: " + kind + " (generic, fall, drown or player)");
		}
		hit(game.world, target, source, amount, kind + " damage " + amount, out);
	}

	static void fall(Game game, String[] args, StringBuilder out) {
		LivingEntity target = living(game.world, args, 3, "#n <blocks>");
		float blocks = number(args[2], "distance");
		report(game.world, target, "fell " + blocks + " blocks, func_225503_b_", () -> target.func_225503_b_(blocks, 1.0F), out);
	}

	static void kill(Game game, String[] args, StringBuilder out) {
		LivingEntity target = living(game.world, args, 2, "#n");
		hit(game.world, target, DamageSource.field_76380_i, Float.MAX_VALUE, "killed (out of world damage)", out);
	}

	/** Runs n ticks of every mob in the world; prints each living entity's position, motion, no-gravity, path and boss bar. */
	static void tick(Game game, String[] args, StringBuilder out) {
		int n = 0;
		try {
			n = args.length == 1 ? 1 : Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
		}
		if (args.length > 2 || n < 1)
			throw new Game.Fail("usage: tick [n], n a count of 1 or more");
		// Only live MobEntity instances are updated on each tick. A game tick also updates
		// players, item entities, experience orbs, other entities and blocks, so here those stay
		// where they are.
		for (int i = 0; i < n; i++)
			for (Entity entity : new ArrayList<>(game.world.entities.values()))
				if (entity instanceof MobEntity && !entity.field_70128_L)
					((MobEntity) entity).func_70071_h_();
		out.append("after ").append(n).append(n == 1 ? " tick:" : " ticks:").append('\n');
		for (Entity entity : game.world.entities.values()) {
			if (!(entity instanceof LivingEntity))
				continue;
			Vector3d motion = entity.func_213322_ci();
			out.append('#').append(entity.id).append(' ').append(entity.func_200600_R()).append(" at ").append(round(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_()));
			out.append(", motion ").append(round(motion.field_72450_a, motion.field_72448_b, motion.field_72449_c)).append(", no gravity ").append(entity.func_189652_ae());
			Vector3d path = entity instanceof MobEntity ? ((MobEntity) entity).func_70661_as().getDestination() : null;
			if (path != null)
				out.append(", path to ").append(round(path.field_72450_a, path.field_72448_b, path.field_72449_c));
			BossInfo bar = bossBar(entity);
			if (bar != null)
				out.append(", boss bar ").append(bar.getName().getString()).append(' ').append(bar.getColor()).append(' ').append(bar.getPercent());
			if (bar instanceof ServerBossInfo) {
				out.append(", players:");
				for (ServerPlayerEntity player : ((ServerBossInfo) bar).getPlayers())
					out.append(' ').append(player);
			}
			out.append('\n');
		}
	}

	/** The boss bar the entity's own class keeps in a field, or null. */
	public static BossInfo bossBar(Entity entity) {
		for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass())
			for (Field field : type.getDeclaredFields())
				if (BossInfo.class.isAssignableFrom(field.getType()))
					try {
						field.setAccessible(true);
						return (BossInfo) field.get(entity);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
		return null;
	}

	static String round(double x, double y, double z) {
		return Math.round(x * 10000) / 10000.0 + " " + Math.round(y * 10000) / 10000.0 + " " + Math.round(z * 10000) / 10000.0;
	}

	/** Hurts the entity through its own func_70097_a and prints what came of it. */
	static void hit(World world, LivingEntity target, DamageSource source, float amount, String what, StringBuilder out) {
		report(world, target, what + ", func_70097_a", () -> target.func_70097_a(source, amount), out);
	}

	/** Runs the action on the entity; prints its result, the health, the sounds, what joined the world and the particles. */
	static void report(World world, LivingEntity target, String what, BooleanSupplier action, StringBuilder out) {
		world.sounds.clear();
		world.particles.clear();
		Set<Integer> before = new HashSet<>(world.entities.keySet());
		boolean result = action.getAsBoolean();
		out.append('#').append(target.id).append(' ').append(target.func_200600_R()).append(' ').append(what).append(' ').append(result);
		out.append(", health ").append(health(target)).append(target.field_70128_L ? ", dead and removed" : "").append('\n');
		out.append("  sounds: ").append(world.sounds.isEmpty() ? "none" : String.join(", ", world.sounds)).append('\n');
		StringBuilder drops = new StringBuilder();
		int xp = 0;
		for (Entity added : world.entities.values()) {
			if (before.contains(added.id))
				continue;
			if (added instanceof ItemEntity)
				drops.append(drops.length() == 0 ? "" : ", ").append(((ItemEntity) added).func_92059_d());
			else if (added instanceof ExperienceOrbEntity)
				xp += ((ExperienceOrbEntity) added).getXpValue();
			else
				out.append("  added #").append(added.id).append(' ').append(added.func_200600_R()).append(" at ").append(position(added)).append(target(added)).append('\n');
		}
		if (target.field_70128_L)
			out.append("  drops: ").append(drops.length() == 0 ? "none" : drops).append(", xp ").append(xp).append('\n');
		Map<String, Integer> particles = new LinkedHashMap<>();
		for (String particle : world.particles)
			particles.merge(particle, 1, Integer::sum);
		for (Map.Entry<String, Integer> p : particles.entrySet())
			out.append("  particles: ").append(p.getValue()).append(" x ").append(p.getKey()).append('\n');
	}

	static String target(Entity entity) {
		if (!(entity instanceof MobEntity))
			return "";
		LivingEntity target = ((MobEntity) entity).func_70638_az();
		return target == null ? ", no attack target" : ", attack target " + target.func_145748_c_().getString();
	}

	/** The entity #n named by args[1]. */
	static Entity entity(World world, String[] args, int count, String usage) {
		if (args.length < count || !args[1].matches("#\\d+"))
			throw new Game.Fail("usage: " + args[0] + " " + usage);
		Entity entity = world.func_73045_a(Integer.parseInt(args[1].substring(1)));
		if (entity == null)
			throw new Game.Fail("no entity " + args[1]);
		return entity;
	}

	/** The living entity #n named by args[1]. */
	static LivingEntity living(World world, String[] args, int count, String usage) {
		Entity entity = entity(world, args, count, usage);
		if (!(entity instanceof LivingEntity))
			throw new Game.Fail(args[1] + " is not a living entity");
		return (LivingEntity) entity;
	}

	static String health(LivingEntity living) {
		return ItemCommands.round(living.func_110143_aJ()) + "/" + ItemCommands.round(living.func_110138_aP());
	}

	static String position(Entity entity) {
		return entity.func_226277_ct_() + " " + entity.func_226278_cu_() + " " + entity.func_226281_cx_();
	}
}
