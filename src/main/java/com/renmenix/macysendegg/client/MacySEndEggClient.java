/*
 * Client-side initializer, loaded only in the client environment; it registers nothing at startup.
 */
package com.renmenix.macysendegg.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MacySEndEggClient implements ClientModInitializer
{
    @Override
    public void onInitializeClient() { }
}
