package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of the game's Screen: a title, a size and its widgets. */
public class class_437 {
	protected final class_2561 field_22785;
	protected int field_22789;
	protected int field_22790;
	protected class_327 field_22793;
	final List<Object> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public void method_25423(class_310 client, int width, int height) {
		this.field_22789 = width;
		this.field_22790 = height;
		this.field_22793 = new class_327();
		this.method_37067();
		this.method_25426();
	}

	protected void method_25426() {
	}

	protected void method_37067() {
		this.children.clear();
	}

	protected <T> T method_37063(T drawableElement) {
		this.children.add(drawableElement);
		return drawableElement;
	}

	/** Draws the widgets, on one line. */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		System.out.println(String.join(" ", this.children.stream().map(String::valueOf).toList()));
	}

	/**
	 * Empty here; the game's Screen draws its background in this method.
	 */
	public void method_25420(class_332 context) {
	}

	public void method_25419() {
		class_310.method_1551().method_1507(null);
	}
}
