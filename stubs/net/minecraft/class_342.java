package net.minecraft;

/** Stand-in of the game's TextFieldWidget: holds its text, drawn as {@code <text>}. */
public class class_342 {
	private int maxLength = 32;
	private String text = "";

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
	}

	public void method_1852(String text) {
		this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
	}

	public String method_1882() {
		return this.text;
	}

	@Override
	public String toString() {
		return "<" + this.text + ">";
	}
}
