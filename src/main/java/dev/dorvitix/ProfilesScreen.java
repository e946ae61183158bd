/*
 * Shows saved resource-pack profiles as one button each, in the name order the ProfileManager
 * lists them, with New, Delete and Done buttons to their right. Opening a profile's editor also
 * makes it the selection that Delete removes, and that selection is drawn above the list. New and
 * Delete change the files first, then rebuild rereads the list and lays out every widget again, so
 * the buttons match what is on disk.
 */
package dev.dorvitix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** List-only hub screen. Lists profiles and lets the user create, edit, or delete them. */
public class ProfilesScreen extends class_437 {
	private static final int LIST_X = 20;
	private static final int LIST_Y = 40;
	private static final int LIST_WIDTH = 160;
	private static final int ROW_HEIGHT = 20;

	private final class_437 parent;
	private final ProfileManager manager;
	private final List<Profile> profiles = new ArrayList<>();
	/**
	 * Set only by openEditor and cleared after a delete, so it is the last profile opened, not one
	 * picked separately.
	 */
	private Profile lastEdited;
	private class_2561 message = class_2561.method_43473();

	public ProfilesScreen(class_437 parent) {
		super(class_2561.method_43471("dorvitix.title"));
		this.parent = parent;
		this.manager = ProfileManager.resourcePacks();
		this.profiles.addAll(this.manager.list());
	}

	@Override
	protected void method_25426() {
		this.method_37067();

		int y = LIST_Y;
		for (Profile p : this.profiles) {
			this.method_37063(class_4185.method_46430(class_2561.method_43470(p.name), b -> openEditor(p))
					.method_46434(LIST_X, y, LIST_WIDTH, ROW_HEIGHT)
					.method_46431());
			// Rows sit 22 pixels apart, so the first three start at y 40, 62 and 84.
			y += ROW_HEIGHT + 2;
		}

		// The action column starts at x 200: the list's 20 plus its width of 160 plus a 20-pixel
		// gap.
		int ax = LIST_X + LIST_WIDTH + 20;
		this.method_37063(class_4185.method_46430(class_2561.method_43471("dorvitix.new"), b -> createProfile())
				.method_46434(ax, LIST_Y, 110, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("dorvitix.delete"), b -> deleteProfile())
				.method_46434(ax, LIST_Y + 26, 110, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("dorvitix.done"), b -> this.method_25419())
				.method_46434(ax, LIST_Y + 52, 110, 20).method_46431());
	}

	private void openEditor(Profile p) {
		this.lastEdited = p;
		// Pass `this` (the Profiles hub) as the editor's parent so Close/Done returns here.
		class_310.method_1551().method_1507(new ProfileEditScreen(this, this.manager, p));
	}

	private void createProfile() {
		String name = uniqueName("Profile");
		Profile p = new Profile();
		p.name = name;
		p.id = ProfileManager.sanitize(name);
		this.manager.save(p);
		rebuild(class_2561.method_43473());
		// Edit the hub's own copy, so the list shows what the editor saves.
		openEditor(this.profiles.stream().filter(q -> q.id.equals(p.id)).findFirst().orElse(p));
	}

	private void deleteProfile() {
		// With nothing opened yet there is no target, so only the message changes and nothing is
		// deleted.
		if (this.lastEdited == null) {
			this.message = class_2561.method_43471("dorvitix.no_selection");
			return;
		}
		this.manager.delete(this.lastEdited.id);
		this.lastEdited = null;
		rebuild(class_2561.method_43473());
	}

	/**
	 * Compares sanitized ids, because that is what names the file: "Profile 1" becomes id
	 * "Profile_1", and if that id is in the list, "Profile 2" is tried next.
	 */
	private String uniqueName(String base) {
		int n = 1;
		while (true) {
			String candidate = base + " " + n;
			String id = ProfileManager.sanitize(candidate);
			boolean taken = this.profiles.stream().anyMatch(p -> p.id.equals(id));
			if (!taken) return candidate;
			n++;
		}
	}

	/**
	 * Rereads from disk rather than patching the list, so a new profile's hub copy is the one the
	 * editor gets.
	 */
	private void rebuild(class_2561 newMessage) {
		this.message = newMessage;
		this.profiles.clear();
		this.profiles.addAll(this.manager.list());
		this.method_37067();
		this.method_25426();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_25420(context);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFF);
		if (this.lastEdited != null) {
			context.method_27535(this.field_22793,
					class_2561.method_43469("dorvitix.selected", this.lastEdited.name),
					LIST_X, LIST_Y - 18, 0xFFFF55);
		}
		// The message starts empty and is drawn only once a call sets non-empty text.
		if (!this.message.getString().isEmpty()) {
			context.method_27534(this.field_22793, this.message, this.field_22789 / 2, this.field_22790 - 24, 0x55FF55);
		}
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		class_310.method_1551().method_1507(this.parent);
	}
}
