package net.minecraft;

/** Stand-in of the game's TextRenderer: only passed around. */
public class class_327 {
}
