/*
 * Runs the game in a child JVM, feeds button labels to its stdin and checks the printed screens
 * and the files left in a temporary game dir. A test must call play() before querying
 * ProfileManager, since only then does FabricLoader.gameDir in this JVM point at the dir the child
 * wrote.
 */
package dev.dorvitix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JobsTest {
	private static final String HUB = "== ProfilesScreen\nResource Pack Profiles\n";

	@TempDir
	Path dir;

	/** Types the lines into the stand-in game, with the packs b.zip and a; returns what it printed. */
	private String play(String... lines) throws Exception {
		// The dir a and the empty b.zip give the child two packs, with ids file/a and file/b.zip.
		Files.createDirectories(this.dir.resolve("resourcepacks/a"));
		Files.writeString(this.dir.resolve("resourcepacks/b.zip"), "");
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher",
				"--gameDir", this.dir.toString()).redirectErrorStream(true).start();
		// Closing stdin ends the game's line loop; left open, the child would wait for input and
		// waitFor would never return.
		try (OutputStream in = game.getOutputStream()) {
			in.write(String.join("\n", lines).getBytes());
		}
		// Reading all output before waitFor keeps the child from blocking on a full pipe, and the
		// merged stderr puts a crash into the assertion message.
		String out = new String(game.getInputStream().readAllBytes());
		assertEquals(0, game.waitFor(), out);
		FabricLoader.gameDir = this.dir;
		return out;
	}

	@Test
	void profilesButtonOpensTheHubAndDoneReturns() throws Exception {
		assertEquals("== class_5375\n[Profiles]\n" + HUB + "[New Profile] [Delete] [Done]\n== class_5375\n[Profiles]\n",
				this.play("Profiles", "Done"));
	}

	@Test
	void newProfileOpensItsEditorAndEachToggleSaves() throws Exception {
		// The last command presses the saved profile's button in the hub, so the final editor
		// shows what Done kept.
		String out = this.play("Profiles", "New Profile", "[ ] b.zip", "[ ] a", "Done", "Profile 1");
		assertTrue(out.contains("Edit: Profile 1\nEnabled: 0 packs\n<Profile 1> [Rename] [[ ] a] [[ ] b.zip] [Apply & Done] [Done]\n"));
		assertTrue(out.endsWith("Enabled: 2 packs\n<Profile 1> [Rename] [[x] a] [[x] b.zip] [Apply & Done] [Done]\n"));
		// The id swaps the space for an underscore, and the packs keep toggle order, b.zip before
		// a, not screen order.
		assertEquals(List.of("file/b.zip", "file/a"), List.copyOf(ProfileManager.resourcePacks().load("Profile_1").enabledIds));
	}

	@Test
	void renameMovesTheFileAndAnEmptyNameChangesNothing() throws Exception {
		// "type " with no text empties the field, so the second Rename must keep the name My Set.
		String out = this.play("Profiles", "New Profile", "type My Set", "Rename", "type ", "Rename", "Done");
		assertTrue(out.contains("Edit: My Set\nEnabled: 0 packs\n<> [Rename]"));
		assertTrue(out.endsWith("Selected: My Set\n[My Set] [New Profile] [Delete] [Done]\n"));
		assertEquals(List.of("My_Set"), ProfileManager.resourcePacks().list().stream().map(p -> p.id).toList());
	}

	@Test
	void applyAndDoneEnablesThePacksInOrderAndReloads() throws Exception {
		String out = this.play("Profiles", "New Profile", "[ ] b.zip", "[ ] a", "Apply & Done");
		assertTrue(out.endsWith("Reloading resources with packs: [file/b.zip, file/a]\n" + HUB + "Selected: Profile 1\n[Profile 1] [New Profile] [Delete] [Done]\n"));
		assertEquals("resourcePacks:[\"file/b.zip\",\"file/a\"]\n", Files.readString(this.dir.resolve("options.txt")));
	}

	@Test
	void deleteRemovesTheProfileLastOpened() throws Exception {
		String out = this.play("Profiles", "Delete", "New Profile", "Done", "Delete");
		assertTrue(out.contains("No profile selected: open one first.\n"));
		assertTrue(out.endsWith(HUB + "[New Profile] [Delete] [Done]\n"));
		assertTrue(ProfileManager.resourcePacks().list().isEmpty());
	}
}
