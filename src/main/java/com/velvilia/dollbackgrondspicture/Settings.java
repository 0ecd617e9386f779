/*
 * Plain data holder with five public long fields and twelve public String fields. It has no
 * methods or validation, so each value stays 0 or null until something assigns it.
 */
package com.velvilia.dollbackgrondspicture;

public class Settings {
    public long meru;
    public long received;
    public long nabhij;
    public long markers;
    public long ammar;
    public String stevens;
    public String radios;
    public String meantime;
    public String physically;
    public String foreword11;
    public String foreword12;
    public String foreword21;
    public String foreword22;
    public String foreword31;
    public String foreword32;
    public String foreword41;
    public String foreword42;

}
