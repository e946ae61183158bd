package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launcher;

/** Stand-in of the game's main: loads the mods, opens the pack screen, runs the commands (README). */
public final class Main {
	public static void main(String[] args) throws Exception {
		class_310 client = new class_310(new class_3283(FabricLoader.gameDir.resolve("resourcepacks")));
		for (JsonObject mod : Launcher.MODS) {
			String lang = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
			try (InputStream in = Main.class.getClassLoader().getResourceAsStream(lang)) {
				if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
						.entrySet().forEach(e -> class_2561.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
			}
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			// Only client entrypoints run here; Fabric Loader also runs each mod's main
			// entrypoints, before the client ones.
			if (entrypoints == null || !entrypoints.has("client")) continue;
			for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
				((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
			}
		}
		client.method_1507(new class_5375());
		print(client.currentScreen);
		// Unlike the game, this reads stdin: each line presses the button with that label, or
		// after "type " fills the first text field.
		new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(line -> {
			Object widget = client.currentScreen.children.stream().filter(w -> line.startsWith("type ")
					? w instanceof class_342 : w instanceof class_4185 && w.toString().equals("[" + line + "]")).findFirst().orElse(null);
			if (widget instanceof class_342 field) field.method_1852(line.substring(5));
			else if (widget instanceof class_4185 button) button.method_25306();
			else System.out.println("No button or text field for: " + line);
			print(client.currentScreen);
		});
	}

	private static void print(class_437 screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		screen.method_25394(new class_332(), 0, 0, 0);
	}
}
