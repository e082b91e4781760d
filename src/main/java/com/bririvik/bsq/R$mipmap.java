package com.bririvik.bsq;

/**
 * Declares no members, so no mipmap constant is reachable through it.
 */
public final class R$mipmap {
}
