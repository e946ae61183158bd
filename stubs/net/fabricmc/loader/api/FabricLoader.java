package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in of Fabric Loader's FabricLoader: the config dir is {@code <game dir>/config}. */
public final class FabricLoader {
	/** The dir the game was started with (--gameDir), the working dir by default. */
	public static Path gameDir = Path.of("");

	public static FabricLoader getInstance() {
		// A new instance per call, unlike Fabric Loader, which keeps one.
		return new FabricLoader();
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}
}
