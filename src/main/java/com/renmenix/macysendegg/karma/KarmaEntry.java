/*
 * Bundles a karma type, a damage source and an amount for calculateFavor; each Type constant
 * forwards apply to the KarmaType predicate of the same name, so a switch can branch on it.
 */
package com.renmenix.macysendegg.karma;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

public record KarmaEntry(Type type, class_1282 source, float damage) {
    public static enum Type implements KarmaType {
        INSTIGATEE(KarmaType.INSTIGATEE),
        REVENGE_HIT(KarmaType.REVENGE_HIT),
        HIT(KarmaType.HIT),
        KILL(KarmaType.KILL)
        ;

        private final KarmaType check;
        Type(KarmaType pass) {
            this.check = pass;
        }

        @Override
        public boolean apply(class_3222 holder, class_3222 other) {
            return this.check.apply(holder, other);
        }
    }
}
