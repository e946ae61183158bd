package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in of the game's ResourcePackManager: the packs in a resourcepacks/ dir, and the enabled ids in order. */
public class class_3283 {
	private final List<class_3288> profiles = new ArrayList<>();
	final List<String> enabled = new ArrayList<>();

	class_3283(Path dir) {
		String[] names = dir.toFile().list();
		if (names != null) for (String name : names) this.profiles.add(new class_3288(name));
	}

	public Collection<class_3288> method_14441() {
		return this.profiles;
	}

	public void method_14447(Collection<String> enabled) {
		// Unknown ids are kept here; the game drops them.
		this.enabled.clear();
		this.enabled.addAll(enabled);
	}
}
