// Stand-in game (not Minecraft): the Block commands.
package standin;

public class BlockCommands {
	static void register(Game game) {
	}
}
