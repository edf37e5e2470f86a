// Stand-in for Minecraft's Text. No language is loaded here, so a translatable text reads as its fallback.
package net.minecraft;

public interface class_2561 {
	String getString();

	static class_5250 method_43470(String text) {
		return new class_5250(text);
	}

	static class_5250 method_48321(String key, String fallback) {
		return new class_5250(fallback);
	}
}
