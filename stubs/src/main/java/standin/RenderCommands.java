// Stand-in game (not Minecraft): the Render commands.
package standin;

public class RenderCommands {
	static void register(Game game) {
	}
}
