// Stands in for Fabric Loader's EnvType: the two environments a mod can run in.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
