/*
 * Calls ProfileManager directly on a temporary game dir and checks how rename picks ids and how
 * list and load read the JSON files that file() locates. manager() sets FabricLoader.gameDir, so
 * it must run before any save.
 */
package dev.dorvitix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProfileManagerTest {
	@TempDir
	Path dir;

	private ProfileManager manager() {
		FabricLoader.gameDir = this.dir;
		return ProfileManager.resourcePacks();
	}

	private Path file(String id) {
		return this.dir.resolve("config/dorvitix/resourcepacks/" + id + ".json");
	}

	private void save(ProfileManager manager, String name, String... packs) {
		Profile p = new Profile();
		p.id = name;
		p.name = name;
		p.enabledIds.addAll(List.of(packs));
		manager.save(p);
	}

	@Test
	void renameMovesToAFreeIdAndKeepsThePacksInOrder() {
		ProfileManager manager = this.manager();
		this.save(manager, "Top");
		this.save(manager, "one", "file/z", "file/a");
		this.save(manager, "two");
		// Top is taken, so one becomes Top_2; for two both Top and Top_2 are taken, giving Top_3.
		assertEquals("Top_2", manager.rename("one", "Top").id);
		assertEquals("Top_3", manager.rename("two", "Top").id);
		assertEquals(List.of("file/z", "file/a"), List.copyOf(manager.load("Top_2").enabledIds));
		// Renaming a profile to its own name does not count as a collision with itself, so the id
		// stays Top.
		assertEquals("Top", manager.rename("Top", "Top").id);
		assertTrue(Files.exists(this.file("Top")));
		assertNull(manager.rename("none", "Other"));
	}

	@Test
	void listSkipsBrokenFilesAndSortsByNameWhileLoadTakesTheIdFromTheFileName() throws Exception {
		ProfileManager manager = this.manager();
		this.save(manager, "b");
		this.save(manager, "a");
		Files.writeString(this.file("broken"), "{not json");
		Files.writeString(this.file("nameless"), "{\"id\": \"nameless\"}");
		Files.writeString(this.file("moved"), "{\"id\": \"old\", \"name\": \"c\"}");
		// The broken and the nameless files are skipped, and moved is listed by its stored name c.
		assertEquals(List.of("a", "b", "c"), manager.list().stream().map(p -> p.name).toList());
		// The id stored in the file, old, gives way to the file name.
		assertEquals("moved", manager.load("moved").id);
	}
}
