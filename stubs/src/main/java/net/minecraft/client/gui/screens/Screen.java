// Stand-in for Minecraft's Screen: size, font and widgets, with no window behind it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class Screen {
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_ = new Font();
    public final List<Object> widgets = new ArrayList<>();

    /** init(Minecraft, width, height): sizes the screen, then runs init() */
    public void m_6575_(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** render */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** addWidget */
    protected <T> T m_7787_(T widget) {
        widgets.add(widget);
        return widget;
    }
}
