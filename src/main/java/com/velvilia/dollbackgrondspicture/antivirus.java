package com.velvilia.dollbackgrondspicture;

/**
 * Plain data holder pairing a dominance record with a long value; it has no behavior.
 */
public class antivirus {
    public dominance senses;
    public long cassidy;

}
