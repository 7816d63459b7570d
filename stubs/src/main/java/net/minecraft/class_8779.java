// Stands in for the host (Minecraft's AdvancementEntry): its id and criteria names.
package net.minecraft;

import java.util.Set;

public record class_8779(class_2960 id, Set<String> criteria) {}
