package dev.dorvitix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Edits a single profile: one toggle button per installed pack. Changes auto-save to the profile
 * JSON and are applied to the real enabled pack list only with Apply & Done.
 */
public class ProfileEditScreen extends class_437 {
	private final class_437 parent;
	private final ProfileManager manager;
	private final Profile profile;
	private final List<ToggleEntry> entries = new ArrayList<>();
	private class_342 nameField;

	/**
	 * Kept apart from the constructor title so a rename can change the heading drawn in render.
	 */
	private class_2561 editTitle;

	private record ToggleEntry(String packId, class_2561 displayName, class_4185 button) {}

	public ProfileEditScreen(class_437 parent, ProfileManager manager, Profile profile) {
		super(class_2561.method_43470("Edit: " + profile.name));
		this.parent = parent;
		this.manager = manager;
		this.profile = profile;
		this.editTitle = class_2561.method_43470("Edit: " + profile.name);
	}

	@Override
	protected void method_25426() {
		this.method_37067();
		// Cleared so a repeated init does not keep entries for buttons from an earlier layout.
		this.entries.clear();

		// 40 px margin on both sides, e.g. width 400 gives 320 px buttons.
		final int btnWidth = this.field_22789 - 80;
		// Starts below the name row, which spans y 24 to 44, plus an 8 px gap.
		int y = 52;

		// Profile name at the top; Rename applies it to the file on disk.
		this.nameField = new class_342(this.field_22793, 40, 24, 200, 20, class_2561.method_43470("Profile name"));
		this.nameField.method_1880(32);
		this.nameField.method_1852(this.profile.name);
		this.method_37063(this.nameField);
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Rename"), b -> renameProfile())
				.method_46434(40 + 206, 24, 70, 20).method_46431());

		// One toggle button per installed pack, sorted by pack id.
		class_3283 repository = class_310.method_1551().method_1520();
		List<class_3288> packs = new ArrayList<>(repository.method_14441());
		// Sorted by id so the order does not depend on the repository's order.
		packs.sort(Comparator.comparing(class_3288::method_14463));
		for (class_3288 pack : packs) {
			String id = pack.method_14463();
			class_4185 button = class_4185.method_46430(buttonText(id, pack.method_14457()), b -> toggle(id))
					.method_46434(40, y, btnWidth, 20)
					.method_46431();
			this.method_37063(button);
			this.entries.add(new ToggleEntry(id, pack.method_14457(), button));
			// 20 px button plus 2 px gap.
			y += 22;
		}

		// Apply & Done / Done at the bottom, clamped so they never render offscreen at small GUI scales.
		int by = Math.min(y + 8, this.field_22790 - 40);
		// E.g. 10 packs end at y 272; on a 240 px tall screen by = min(280, 200) = 200.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("dorvitix.apply_done"), b -> applyAndClose())
				.method_46434(this.field_22789 / 2 - 115, by, 110, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("dorvitix.done"), b -> this.method_25419())
				.method_46434(this.field_22789 / 2 + 5, by, 110, 20).method_46431());
	}

	/** Renames this profile: updates the display name and the file id (sanitised, collision-safe). */
	private void renameProfile() {
		// Blank or whitespace-only names are ignored and the old name stays.
		String newName = this.nameField.method_1882().trim();
		if (newName.isEmpty()) return;
		// Null when the profile file can no longer be loaded; then nothing here changes.
		var renamed = this.manager.rename(this.profile.id, newName);
		if (renamed != null) {
			// Copy the new id back so later toggle saves write to the renamed file instead of
			// recreating the old one.
			this.profile.id = renamed.id;
			this.profile.name = renamed.name;
			this.editTitle = class_2561.method_43470("Edit: " + this.profile.name);
			this.nameField.method_1852(this.profile.name);
		}
	}

	private class_2561 buttonText(String id, class_2561 displayName) {
		boolean on = this.profile.enabledIds.contains(id);
		return class_2561.method_43470(on ? "[x] " : "[ ] ").method_10852(displayName);
	}

	private void toggle(String id) {
		// remove returns false when absent, so one call flips the state; a re-added id moves to
		// the end of the order.
		if (!this.profile.enabledIds.remove(id)) {
			this.profile.enabledIds.add(id);
		}
		// Saved on every click; a failed save is only logged.
		this.manager.save(this.profile);
		for (ToggleEntry e : this.entries) {
			// Only the clicked pack's label is rebuilt.
			if (e.packId.equals(id)) e.button.method_25355(buttonText(id, e.displayName));
		}
	}

	private void applyAndClose() {
		// Set the profile's enabledIds as the enabled packs, store them in the options, then reload resources.
		class_310.method_1551().method_1520().method_14447(this.profile.enabledIds);
		// A new ArrayList, so the options hold a copy detached from the profile's set.
		class_310.method_1551().field_1690.field_1887 = new ArrayList<>(this.profile.enabledIds);
		class_310.method_1551().field_1690.method_1640();
		class_310.method_1551().method_1521();
		this.method_25419();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_25420(context);
		// Uses editTitle, not the screen title, so renames show at once.
		context.method_27534(this.field_22793, this.editTitle, this.field_22789 / 2, 12, 0xFFFFFF);
		context.method_27535(this.field_22793,
				class_2561.method_43470("Enabled: " + this.profile.enabledIds.size() + " packs"),
				330, 30, 0xFFFF55);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		// Toggles are already saved; leaving this way does not apply them.
		class_310.method_1551().method_1507(this.parent);
	}
}
