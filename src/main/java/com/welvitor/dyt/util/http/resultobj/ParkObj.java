package com.welvitor.dyt.util.http.resultobj;

/**
 * A map item handed to MapEventListener when selected; nothing reads a member yet.
 */
public class ParkObj {
}
