// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class DeferredWorkQueue {
	private static final List<Runnable> QUEUE = new ArrayList<>();

	public static CompletableFuture<Void> runLater(Runnable work) {
		QUEUE.add(work);
		return new CompletableFuture<>();
	}

	/** The loader runs the queued work after common setup. */
	public static void runAll() {
		List<Runnable> work = new ArrayList<>(QUEUE);
		QUEUE.clear();
		work.forEach(Runnable::run);
	}
}
