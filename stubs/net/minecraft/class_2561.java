package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in of the game's Text: a literal, or a translation key with %s arguments; then what is appended. */
public class class_2561 {
	static final Map<String, String> TRANSLATIONS = new HashMap<>();

	private final String content;
	private final Object[] args;
	private final List<class_2561> siblings = new ArrayList<>();

	private class_2561(String content, Object[] args) {
		this.content = content;
		this.args = args;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, null);
	}

	public static class_2561 method_43471(String key) {
		return method_43469(key);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args);
	}

	public static class_2561 method_43473() {
		return method_43470("");
	}

	public class_2561 method_10852(class_2561 text) {
		this.siblings.add(text);
		return this;
	}

	/**
	 * Arguments go through Java's String.format, which accepts any specifier; the game's own Text
	 * formats only %s, %n$s and %%.
	 */
	public String getString() {
		StringBuilder s = new StringBuilder(this.args == null ? this.content
				: String.format(TRANSLATIONS.getOrDefault(this.content, this.content), this.args));
		this.siblings.forEach(t -> s.append(t.getString()));
		return s.toString();
	}
}
