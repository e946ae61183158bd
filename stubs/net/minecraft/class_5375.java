package net.minecraft;

/** Stand-in of the game's PackScreen ("Select Resource Packs"); its own pack lists are not stood in. */
public class class_5375 extends class_437 {
	public class_5375() {
		super(class_2561.method_43470("Select Resource Packs"));
	}

	/**
	 * Adds no widgets, not even the game's Done button.
	 */
	@Override
	protected void method_25426() {
	}
}
