// Stand-in for the NPC host mod's Packets: there is no server connection, so sent packets are kept.
package noppes.npcs.packets;

import java.util.ArrayList;
import java.util.List;

public class Packets {
    public static final List<Object> SENT = new ArrayList<>();

    public static void sendServer(Object packet) {
        SENT.add(packet);
    }
}
