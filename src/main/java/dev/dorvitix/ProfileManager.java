package dev.dorvitix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads/writes profile JSON files in one directory.
 *
 * <p>File name is the sanitized display name; display name is stored separately so it can contain
 * anything.
 */
public final class ProfileManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private final Path dir;

	/**
	 * Instances come only from resourcePacks.
	 */
	private ProfileManager(Path dir) {
		this.dir = dir;
	}

	public static ProfileManager resourcePacks() {
		// Not created here; the first save creates it.
		return new ProfileManager(FabricLoader.getInstance().getConfigDir().resolve("dorvitix").resolve("resourcepacks"));
	}

	/** Sanitizes a display name into a safe file id (alphanumeric, dot, underscore, dash). */
	public static String sanitize(String name) {
		// Each other character becomes one underscore: "My Pack!" gives "My_Pack_". Different
		// names can share an id, e.g. "a b" and "a?b".
		return name.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	public List<Profile> list() {
		List<Profile> result = new ArrayList<>();
		// A missing directory yields an empty list and is not created.
		if (!Files.isDirectory(this.dir)) return result;
		try (DirectoryStream<Path> stream = Files.newDirectoryStream(this.dir, "*.json")) {
			for (Path file : stream) {
				try {
					Profile p = GSON.fromJson(Files.readString(file), Profile.class);
					// Unparsable files or ones lacking id or name are skipped without notice.
					if (p != null && p.id != null && p.name != null) result.add(p);
				} catch (Exception ignored) {}
			}
		} catch (IOException ignored) {}
		// Case-sensitive String order of display names.
		result.sort(Comparator.comparing(p -> p.name));
		return result;
	}

	public Profile load(String id) {
		Path file = this.dir.resolve(id + ".json");
		if (!Files.exists(file)) return null;
		try {
			Profile p = GSON.fromJson(Files.readString(file), Profile.class);
			// The file name wins over any id stored in the JSON.
			if (p != null) p.id = id; // id follows the file name
			return p;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Renames a profile: updates its display name and moves its file to a new id derived from the
	 * new name (collision-safe: appends {@code _2}, {@code _3}, ... if taken). Keeps the same enabled
	 * list. Returns the updated profile, or {@code null} if the source does not exist.
	 */
	public Profile rename(String oldId, String newName) {
		Profile p = load(oldId);
		if (p == null) return null;

		String base = sanitize(newName);
		// Only reached for an empty name, since sanitize maps each character to exactly one.
		if (base.isEmpty()) base = "profile";
		String newId = base;
		int n = 2;
		// Only avoid colliding with a *different* existing file.
		while (!newId.equals(oldId) && Files.exists(this.dir.resolve(newId + ".json"))) {
			newId = base + "_" + n;
			n++;
		}

		p.name = newName;
		p.id = newId;
		save(p);
		if (!newId.equals(oldId)) delete(oldId);
		return p;
	}

	public void save(Profile profile) {
		try {
			Files.createDirectories(this.dir);
			// Overwrites any file with the same id.
			Files.writeString(this.dir.resolve(profile.id + ".json"), GSON.toJson(profile));
		} catch (IOException e) {
			DorviTixClient.LOGGER.error("[dorvitix] Failed to save profile {}", profile.id, e);
		}
	}

	public void delete(String id) {
		try {
			// A file already gone is not an error.
			Files.deleteIfExists(this.dir.resolve(id + ".json"));
		} catch (IOException e) {
			DorviTixClient.LOGGER.error("[dorvitix] Failed to delete profile {}", id, e);
		}
	}
}
