package net.minecraft;

/** Stand-in of the game's ResourcePackProfile: an entry of the game dir's resourcepacks/. */
public class class_3288 {
	private final String name;

	class_3288(String name) {
		this.name = name;
	}

	public String method_14463() {
		return "file/" + this.name;
	}

	public class_2561 method_14457() {
		return class_2561.method_43470(this.name);
	}
}
