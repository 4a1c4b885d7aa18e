// Stand-in game (not Minecraft): loads the mod through the stand-in loader and runs typed commands.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.World;

public class Game {
	private static Game instance;
	public final Map<String, Command> commands = new LinkedHashMap<>();
	public final World world = new World();
	public final String loaded;

	/** A command refused with one line; the game goes on. */
	public static class Fail extends RuntimeException {
		public Fail(String message) {
			super(message);
		}
	}

	private Game() {
		instance = this;
		loaded = Loader.load();
		ItemCommands.register(this);
		BlockCommands.register(this);
		EntityCommands.register(this);
		SpawnCommands.register(this);
		RenderCommands.register(this);
	}

	/** Loads the game and the mod once per JVM; the start command and the tests share this entry. */
	public static synchronized Game load() {
		return instance != null ? instance : new Game();
	}

	public static Game get() {
		return instance;
	}

	public String run(String line) {
		StringBuilder out = new StringBuilder("> ").append(line).append('\n');
		String[] args = line.trim().split("\\s+");
		Command command = commands.get(args[0]);
		try {
			if (command == null)
				throw new Fail("unknown command: " + args[0]);
			command.run(this, args, out);
		} catch (Fail e) {
			out.append(e.getMessage()).append('\n');
		}
		return out.toString();
	}

	public static void main(String[] argv) throws Exception {
		Game game = load();
		System.out.println(game.loaded);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank())
				continue;
			System.out.print(game.run(line));
			System.out.flush();
			if (line.trim().equals("stop"))
				break;
		}
	}
}
