/*
 * Lets a player object hand out its KarmaTracker through a cast.
 */
package com.renmenix.macysendegg.karma;

public interface IHasKarma {
    KarmaTracker getKarmaTracker();
}
