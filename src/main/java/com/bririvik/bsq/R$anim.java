package com.bririvik.bsq;

/**
 * Declares no members, so no animation constant is reachable through it.
 */
public final class R$anim {
}
