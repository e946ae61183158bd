package net.minecraft;

import java.util.concurrent.CompletableFuture;

/** Stand-in of the game's MinecraftClient: the open screen and the resource packs. */
public class class_310 {
	private static class_310 instance;

	private final class_3283 resourcePackManager;
	public final class_315 field_1690 = new class_315();
	class_437 currentScreen;

	class_310(class_3283 resourcePackManager) {
		instance = this;
		this.resourcePackManager = resourcePackManager;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		this.currentScreen = screen;
		// Unlike the game, null opens no title screen here.
		if (screen != null) screen.method_25423(this, 427, 240);
	}

	public class_3283 method_1520() {
		return this.resourcePackManager;
	}

	/** Reloads resources: here, prints the packs now enabled. */
	public CompletableFuture<Void> method_1521() {
		System.out.println("Reloading resources with packs: " + this.resourcePackManager.enabled);
		return CompletableFuture.completedFuture(null);
	}
}
