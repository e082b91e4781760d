package com.bririvik.bsq;

/**
 * Declares no members, so no attribute constant is reachable through it.
 */
public final class R$attr {
}
