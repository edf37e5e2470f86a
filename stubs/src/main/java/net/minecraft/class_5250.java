// Stand-in for Minecraft's MutableText; formatting is not shown in the stand-in's plain output.
package net.minecraft;

public class class_5250 implements class_2561 {
	private final StringBuilder text;

	public class_5250(String text) {
		this.text = new StringBuilder(text);
	}

	public class_5250 method_10852(class_2561 sibling) {
		text.append(sibling.getString());
		return this;
	}

	public class_5250 method_27692(class_124 formatting) {
		return this;
	}

	@Override
	public String getString() {
		return text.toString();
	}
}
