// Stand-in for Minecraft 1.20.1's Clearable: something whose content can be emptied.
package net.minecraft.world;

public interface Clearable {
    void m_6211_(); // clearContent
}
