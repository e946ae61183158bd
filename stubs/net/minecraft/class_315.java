package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/** Stand-in of the game's GameOptions: the enabled pack ids, written to options.txt. */
public class class_315 {
	public List<String> field_1887 = List.of();

	public void method_1640() {
		try {
			Files.writeString(FabricLoader.gameDir.resolve("options.txt"), "resourcePacks:" + new Gson().toJson(this.field_1887) + "\n");
		} catch (IOException e) {
			// The game logs a failed write; this stub throws.
			throw new UncheckedIOException(e);
		}
	}
}
