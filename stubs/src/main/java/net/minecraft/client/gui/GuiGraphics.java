// Stand-in for Minecraft's GuiGraphics: there is no window, so nothing is drawn.
package net.minecraft.client.gui;

public class GuiGraphics {
}
