package com.bririvik.bsq;

/**
 * Declares no members, so no array constant is reachable through it.
 */
public final class R$array {
}
