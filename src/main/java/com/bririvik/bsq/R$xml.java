package com.bririvik.bsq;

/**
 * Declares no members, so no xml constant is reachable through it.
 */
public final class R$xml {
}
