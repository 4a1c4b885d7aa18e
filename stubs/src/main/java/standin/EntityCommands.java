// Stand-in game (not Minecraft): the Entity commands.
package standin;

public class EntityCommands {
	static void register(Game game) {
	}
}
