// Stand-in game (not Minecraft): the Spawn commands.
package standin;

public class SpawnCommands {
	static void register(Game game) {
	}
}
