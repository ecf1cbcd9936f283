// Stand-in for the NPC host mod's EnumMenuType: which NPC data a menu packet saves.
package noppes.npcs.constants;

public enum EnumMenuType { DISPLAY, MODEL }
