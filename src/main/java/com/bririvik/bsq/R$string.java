package com.bririvik.bsq;

/**
 * Declares no members, so no string constant is reachable through it.
 */
public final class R$string {
}
