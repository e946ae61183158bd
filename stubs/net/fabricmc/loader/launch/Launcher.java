package net.fabricmc.loader.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in of Fabric Loader's launcher: sets up the real Mixin with the mixin configs of each
 * fabric.mod.json, then loads game and mod classes through itself and the Mixin transformer.
 */
public final class Launcher extends ClassLoader {
	public static final List<JsonObject> MODS = new ArrayList<>();
	private static IMixinTransformer transformer;

	private Launcher() {
		super(Launcher.class.getClassLoader());
	}

	/** {@code --gameDir DIR}: the game dir, the working dir by default. */
	public static void main(String[] args) throws Exception {
		int gameDir = Arrays.asList(args).indexOf("--gameDir");
		if (gameDir >= 0) FabricLoader.gameDir = Path.of(args[gameDir + 1]);
		MixinBootstrap.init();
		for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (InputStream in = url.openStream()) {
				JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
				MODS.add(mod);
				if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		transformer = MixinService.transformerFactory.createTransformer();
		ClassLoader game = new Launcher();
		Thread.currentThread().setContextClassLoader(game);
		game.loadClass("net.minecraft.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (name.matches("(java|javax|jdk|sun|com|org|net\\.fabricmc)\\..*")) return super.loadClass(name, resolve);
		synchronized (this.getClassLoadingLock(name)) {
			Class<?> loaded = this.findLoadedClass(name);
			if (loaded != null) return loaded;
			try (InputStream in = this.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) throw new ClassNotFoundException(name);
				byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
				return this.defineClass(name, bytes, 0, bytes.length);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}
}
