// Stand-in for Minecraft 1.20.1's MutableComponent: text with appended siblings.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) { this.text = new StringBuilder(text); }

    @Override
    public String getString() { return text.toString(); }

    @Override
    public String toString() { return getString(); }
}
