package dev.dorvitix;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A named set of enabled resource-pack ids. Persisted as one JSON file per profile.
 *
 * <p>enabledIds holds the pack ids in the order the user activated them.
 */
public final class Profile {
	public String id;
	public String name;
	/**
	 * LinkedHashSet keeps activation order and ignores duplicate ids.
	 */
	public Set<String> enabledIds = new LinkedHashSet<>();
}
