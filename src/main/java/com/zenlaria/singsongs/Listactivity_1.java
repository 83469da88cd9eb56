package com.zenlaria.singsongs;

/**
 * This class declares no fields or methods.
 */
public class Listactivity_1 {}
