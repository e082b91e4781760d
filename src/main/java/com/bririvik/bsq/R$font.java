package com.bririvik.bsq;

/**
 * Declares no members, so no font constant is reachable through it.
 */
public final class R$font {
}
