package net.minecraft;

/** Stand-in of the game's DrawContext: draws each text as a line on standard output. */
public class class_332 {
	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		this.method_27535(textRenderer, text, centerX, y, color);
	}

	public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		System.out.println(text.getString());
		// Six per character here; the game measures each glyph.
		return x + 6 * text.getString().length();
	}
}
