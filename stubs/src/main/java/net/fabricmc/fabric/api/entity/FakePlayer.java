// Stands in for the host (Fabric API's FakePlayer): only its default UUID is used.
package net.fabricmc.fabric.api.entity;

import java.util.UUID;

public class FakePlayer {
    public static final UUID DEFAULT_UUID = UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77");
}
