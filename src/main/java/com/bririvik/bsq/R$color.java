package com.bririvik.bsq;

/**
 * Declares no members, so no color constant is reachable through it.
 */
public final class R$color {
}
