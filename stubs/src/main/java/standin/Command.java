// Stand-in game (not Minecraft): one typed command.
package standin;

public interface Command {
	/** args[0] is the command's name. Throw Game.Fail for a one-line refusal. */
	void run(Game game, String[] args, StringBuilder out);
}
