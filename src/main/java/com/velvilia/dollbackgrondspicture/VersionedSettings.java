package com.velvilia.dollbackgrondspicture;

/**
 * Plain data holder pairing a Settings record with its version number; it has no behavior.
 */
public class VersionedSettings {
    public Settings senses;
    public long cassidy;

}
