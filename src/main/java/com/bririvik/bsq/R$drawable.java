package com.bririvik.bsq;

/**
 * Declares no members, so no drawable constant is reachable through it.
 */
public final class R$drawable {
}
