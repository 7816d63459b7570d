/*
 * Four predicates that decide whether a karma type applies between an egg holder and another
 * player; all but KILL require the holder's method_49107() to be that player.
 */
package com.renmenix.macysendegg.karma;

import net.minecraft.class_3222;

public interface KarmaType {
    KarmaType HIT = (holder, other) -> holder.method_49107() == other;
    KarmaType REVENGE_HIT = (holder, other) -> holder.method_49107() == other && other.method_49107() != holder;
    KarmaType KILL = (holder, other) -> other.method_29504();
    /**
     * INSTIGATEE also requires the other's method_49107() to be null, with field_6012 -
     * method_6117() strictly between 10 and 180.
     */
    KarmaType INSTIGATEE = (holder, other) -> holder.method_49107() == other && other.method_49107() == null && holder.field_6012 - holder.method_6117() > 10 && holder.field_6012 - holder.method_6117() < 180;

    boolean apply(class_3222 holder, class_3222 other);
}
