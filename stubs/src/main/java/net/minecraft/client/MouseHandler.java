// Stand-in for Minecraft 1.20.1's MouseHandler: only whether the mouse is grabbed (it is, while in game).
package net.minecraft.client;

public class MouseHandler {
    boolean grabbed;

    public boolean m_91600_() { // isMouseGrabbed
        return grabbed;
    }
}
