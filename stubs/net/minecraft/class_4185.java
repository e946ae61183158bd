package net.minecraft;

/** Stand-in of the game's ButtonWidget: a label and a press action, drawn as {@code [label]}. */
public class class_4185 {
	private class_2561 message;
	private final class_4241 onPress;

	private class_4185(class_2561 message, class_4241 onPress) {
		this.message = message;
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(new class_4185(message, onPress));
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	/** onPress() */
	void method_25306() {
		this.onPress.onPress(this);
	}

	@Override
	public String toString() {
		return "[" + this.message.getString() + "]";
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	/** Builder; draws no pixels, so keeps no dimensions. */
	public record class_7840(class_4185 method_46431) {
		public class_7840 method_46434(int x, int y, int width, int height) {
			return this;
		}
	}
}
