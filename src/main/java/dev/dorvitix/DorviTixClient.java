package dev.dorvitix;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DorviTixClient implements ClientModInitializer {
	public static final String MOD_ID = "dorvitix";
	/**
	 * Shared by ProfileManager to log save and delete failures, under the mod id as logger name.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		// Screen entry point is the PackScreenMixin (injects into the vanilla pack screen's init).
	}

	/** Opens the Profiles screen. {@code parent} is the screen to return to. */
	public static void open(class_437 parent) {
		class_310.method_1551().method_1507(new ProfilesScreen(parent));
	}
}
