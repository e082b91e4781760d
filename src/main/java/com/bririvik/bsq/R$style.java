package com.bririvik.bsq;

/**
 * Declares no members, so no style constant is reachable through it.
 */
public final class R$style {
}
